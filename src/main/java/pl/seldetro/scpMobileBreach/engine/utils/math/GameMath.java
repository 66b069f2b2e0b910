/*
 * Static helpers for evenly spaced values, box overlap of two Transforms, rotation about a point
 * and straight-line distance.
 */
package pl.seldetro.scpMobileBreach.engine.utils.math;

import pl.seldetro.scpMobileBreach.engine.component.Transform;

public class GameMath {

	public static float[] interpolate(float x, float y, int extra) {
		// With extra steps there are extra + 1 values, including both ends: interpolate(0, 10, 4)
		// uses step 2.5 and gives 0, 2.5, 5, 7.5, 10.
		float s = (y - x) / extra;

		float[] ints = new float[extra+1];
		for (int i = 0; i < ints.length; i++) {
			ints[i] = i * s + x;
		}

		return ints;
	}

	public static boolean intersects(Transform base1, Transform base2) {
		float deltaX = base2.getX() - base1.getX();
		float deltaY = base2.getY() - base1.getY();

		// Position is read as the box centre and scale as its full size. Boxes overlap only when
		// the centre gap is strictly under half the summed sizes on both axes, so x 0 and 3 with
		// widths 4 and 2 do not overlap.
		boolean xIntersects = (deltaX >= 0 && deltaX < base2.getScaleX() / 2 + base1.getScaleX() / 2)
				|| (deltaX < 0 && -deltaX < base2.getScaleX() / 2 + base1.getScaleX() / 2);

		boolean yIntersects = (deltaY >= 0 && deltaY < base2.getScaleY() / 2 + base1.getScaleY() / 2)
				|| (deltaY < 0 && -deltaY < base2.getScaleY() / 2 + base1.getScaleY() / 2);

		return xIntersects && yIntersects;
	}

	public static Pair<Float, Float> rotatePoint(float cx, float cy, float x, float y, float angle) {
		// The angle is in radians, as Math.sin expects; rotating (1, 0) about the origin by π/2
		// gives about (0, 1).
		double s = Math.sin(angle);
		double c = Math.cos(angle);

		x -= cx;
		y -= cy;

		return new Pair<Float, Float>((float)(c * x - s * y + cx), (float)(s * x + c * y + cy));
	}

	public static float range(float x1, float y1, float x2, float y2) {
		float lsqr = (x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1);
		return (float) Math.sqrt(lsqr);
	}
}
