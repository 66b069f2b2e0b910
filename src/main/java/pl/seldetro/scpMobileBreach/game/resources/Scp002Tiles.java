/*
 * A 6 by 5 map whose 4 by 3 floor is ringed by wall.
 */
package pl.seldetro.scpMobileBreach.game.resources;

public class Scp002Tiles implements TilesProvider {

    @Override
    public int[][] getTiles() {
        return new TileGrid(6, 5).floor(1, 1, 4, 3).getTiles();
    }
}
