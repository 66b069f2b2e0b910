/*
 * Holds two coordinate pairs, sx, sy and ex, ey, as doubles.
 */
package pl.seldetro.scpMobileBreach.engine.utils.math;

class Edge {
	double sx, sy;
	double ex, ey;
}
