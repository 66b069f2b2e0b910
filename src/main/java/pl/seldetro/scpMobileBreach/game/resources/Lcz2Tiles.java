package pl.seldetro.scpMobileBreach.game.resources;

import static pl.seldetro.scpMobileBreach.game.resources.TileGrid.FLOOR;
import static pl.seldetro.scpMobileBreach.game.resources.TileGrid.VERTICAL_WALL;
import static pl.seldetro.scpMobileBreach.game.resources.TileGrid.WALL;

/**
 * Lcz2's hall, cut in two by the checkpoint (4..6,41): below it the way back to lcz1, the store
 * room seen through the glass of row 7 with its door (16,12), a room behind (5,19) and one behind
 * (25,13); above it a room behind (14,60), one behind (29,63) and the exits (2,65) and (27,65) to
 * the heavy zone.
 */
public class Lcz2Tiles implements TilesProvider {

    @Override
    public int[][] getTiles() {
        return new TileGrid(33, 66).floor(1, 1, 31, 64).set(2, 65, FLOOR).set(27, 65, FLOOR)
                .fill(0, 41, 32, 41, WALL).set(4, 41, 49).set(5, 41, 2).set(6, 41, 49)
                .set(7, 41, VERTICAL_WALL)
                .fill(11, 7, 21, 7, 157).fill(11, 12, 21, 12, WALL).set(16, 12, 49)
                .fill(11, 8, 11, 11, VERTICAL_WALL).fill(21, 8, 21, 11, VERTICAL_WALL)
                .fill(0, 12, 10, 12, WALL).fill(0, 19, 10, 19, WALL).set(5, 19, 49)
                .fill(10, 13, 10, 18, VERTICAL_WALL)
                .fill(25, 9, 32, 9, WALL).fill(25, 16, 32, 16, WALL)
                .fill(25, 10, 25, 15, VERTICAL_WALL).set(25, 13, 68).set(25, 14, WALL)
                .fill(10, 60, 20, 60, WALL).set(14, 60, 49)
                .fill(10, 61, 10, 64, VERTICAL_WALL).fill(20, 61, 20, 64, VERTICAL_WALL)
                .fill(29, 58, 32, 58, WALL).fill(29, 59, 29, 64, VERTICAL_WALL)
                .set(29, 63, 68).set(29, 64, WALL)
                .getTiles();
    }
}
