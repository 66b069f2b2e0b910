/*
 * Declares one method that returns a two-dimensional grid of tile ids; Scp970Tiles implements it.
 */
package pl.seldetro.scpMobileBreach.game.resources;

public interface TilesProvider {
    int[][] getTiles();
}
