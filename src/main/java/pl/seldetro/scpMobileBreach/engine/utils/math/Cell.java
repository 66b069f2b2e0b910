/*
 * Data holder with four edge ids and their flags, plus existence and shadow flags.
 */
package pl.seldetro.scpMobileBreach.engine.utils.math;

class Cell {
	int[] edgeId = new int[4];
	boolean[] edgeExists = new boolean[4];
	boolean exists = true;
	boolean shadow = true;
}
