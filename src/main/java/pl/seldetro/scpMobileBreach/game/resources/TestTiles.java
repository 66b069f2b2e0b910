package pl.seldetro.scpMobileBreach.game.resources;

/**
 * The test scene's hall, with the big door (19,25..27) in the wall of column 19.
 */
public class TestTiles implements TilesProvider {

    @Override
    public int[][] getTiles() {
        return new TileGrid(31, 28).floor(1, 1, 29, 26).fill(19, 21, 19, 24, TileGrid.VERTICAL_WALL)
                .set(19, 25, 89).set(19, 26, 73).set(19, 27, 57)
                .getTiles();
    }
}
