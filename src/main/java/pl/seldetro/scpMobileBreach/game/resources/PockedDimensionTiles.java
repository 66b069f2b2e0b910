package pl.seldetro.scpMobileBreach.game.resources;

import static pl.seldetro.scpMobileBreach.game.resources.TileGrid.FLOOR;

/**
 * The pocket dimension: the arrival room round (28,4) with a fast portal at the end of each arm,
 * the corridor of row 17 from the exit (1,17) to SCP-106 with the way down to the exit (16,2), and
 * the maze (1..32,27..42) round (20,35) with the exits (0,29) and (32,43).
 */
public class PockedDimensionTiles implements TilesProvider {

    @Override
    public int[][] getTiles() {
        return new TileGrid(34, 44)
                .floor(24, 1, 32, 8).set(23, 4, FLOOR).set(33, 4, FLOOR).set(28, 0, FLOOR).set(28, 9, FLOOR)
                .floor(1, 16, 32, 18).floor(16, 2, 16, 15)
                .floor(1, 27, 32, 42).set(0, 29, FLOOR).set(32, 43, FLOOR)
                .getTiles();
    }
}
