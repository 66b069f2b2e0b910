/*
 * Maps a look vector to one of four directions by comparing y with x and with -x, which splits the
 * plane along the diagonals; (0,1) gives UP.
 */
package pl.seldetro.scpMobileBreach.engine.utils.enums;

public enum Direction {
	UP,
	DOWN,
	LEFT,
	RIGHT;

	public static Direction getByLookingPoint(float x, float y) {
		float side1y = y;
		float side1x = x;

		float c1x = -x;

		// Points lying exactly on a diagonal fall to RIGHT or DOWN.
		if(side1y > side1x) {
			if(side1y > c1x) {
				return Direction.UP;
			} else {
				return Direction.LEFT;
			}
		} else {
			if(side1y > c1x) {
				return Direction.RIGHT;
			} else {
				return Direction.DOWN;
			}
		}
	}
}
