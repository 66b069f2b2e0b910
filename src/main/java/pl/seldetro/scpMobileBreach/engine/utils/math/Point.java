/*
 * A point with an angle. Sorting orders points by angle alone, while equals compares angle, x and
 * y. hashCode uses only x and y, so equal points share a hash.
 */
package pl.seldetro.scpMobileBreach.engine.utils.math;

class Point implements Comparable<Point> {
	double angle;
	double x;
	double y;

	public Point(double angle, double x, double y) {
		this.angle = angle;
		this.x = x;
		this.y = y;
	}


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Point point = (Point) o;

		if (Double.compare(point.angle, angle) != 0) return false;
		if (Double.compare(point.x, x) != 0) return false;
		return Double.compare(point.y, y) == 0;

	}

	@Override
	public int hashCode() {
		return Double.valueOf(x * 31.0 + y).hashCode();
	}

	@Override
	public int compareTo(Point o) {
		if (angle > o.angle)
			return 1;
		else if (angle < o.angle)
			return -1;
		else
			return 0;
	}
}
