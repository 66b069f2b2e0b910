package pl.seldetro.scpMobileBreach.game.resources;

/**
 * Gate B: the yard from the elevator (2,20) to the ending button (31,3), and past the wall that
 * SCP-096 breaks at (32,6) the way out east.
 */
public class GateBTiles implements TilesProvider {

    @Override
    public int[][] getTiles() {
        return new TileGrid(40, 22).floor(1, 1, 31, 20).floor(33, 6, 38, 6).getTiles();
    }
}
