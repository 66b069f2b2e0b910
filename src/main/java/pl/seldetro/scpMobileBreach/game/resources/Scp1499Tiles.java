/*
 * A 49 by 49 map: a 47 by 47 floor inside a one-cell wall.
 */
package pl.seldetro.scpMobileBreach.game.resources;

public class Scp1499Tiles implements TilesProvider {

    @Override
    public int[][] getTiles() {
        return new TileGrid(49, 49).floor(1, 1, 47, 47).getTiles();
    }
}
