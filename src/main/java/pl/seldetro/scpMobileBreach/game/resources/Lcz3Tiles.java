package pl.seldetro.scpMobileBreach.game.resources;

import static pl.seldetro.scpMobileBreach.game.resources.TileGrid.FLOOR;
import static pl.seldetro.scpMobileBreach.game.resources.TileGrid.VERTICAL_WALL;
import static pl.seldetro.scpMobileBreach.game.resources.TileGrid.WALL;

/**
 * Lcz3's hall, from the exits (27,0) to SCP-970 and (54,15) to the heavy zone up through the
 * checkpoint (37..39,30), the red room (24..33,24..32) between its doors (28,23) and (27,33), or the
 * gas corridor (48..50,24..31). Below lie the airlock (1..9,15..16) between its doors (8,14) and
 * (2,17) with the room beyond it sealed by (9,19), a room behind (11,27), SCP-038's behind (18,26),
 * the six hidden doors of column 31 and a closet sealed by (48,13); above lie the glass room behind
 * (29,36) with SCP-173's cell (31,39) behind the glass (31,38), the tesla and the broken elevator.
 */
public class Lcz3Tiles implements TilesProvider {

    @Override
    public int[][] getTiles() {
        TileGrid grid = new TileGrid(55, 43).floor(1, 1, 53, 41).set(27, 0, FLOOR).set(54, 15, FLOOR)
                .fill(0, 14, 10, 14, WALL).fill(0, 17, 10, 17, WALL).set(8, 14, 83).set(2, 17, 83)
                .fill(10, 15, 10, 16, VERTICAL_WALL).fill(9, 18, 9, 23, VERTICAL_WALL).set(9, 19, 68)
                .fill(0, 24, 11, 24, WALL).fill(11, 25, 11, 29, VERTICAL_WALL).set(11, 27, 68)
                .fill(14, 26, 20, 26, WALL).set(18, 26, 49)
                .fill(14, 27, 14, 29, VERTICAL_WALL).fill(20, 27, 20, 29, VERTICAL_WALL)
                .fill(45, 9, 51, 13, WALL).floor(46, 10, 50, 12).set(48, 13, 49)
                .fill(31, 11, 31, 23, WALL)
                .fill(23, 23, 34, 23, WALL).fill(23, 33, 34, 33, WALL).set(28, 23, 68).set(27, 33, 49)
                .fill(23, 24, 23, 32, VERTICAL_WALL).fill(34, 24, 34, 38, VERTICAL_WALL)
                .fill(0, 30, 22, 30, WALL).fill(35, 30, 47, 30, WALL).fill(51, 30, 53, 30, WALL)
                .set(37, 30, 49).set(38, 30, 2).set(39, 30, 49).set(40, 30, VERTICAL_WALL)
                .fill(29, 34, 29, 38, VERTICAL_WALL).set(29, 36, 68)
                .fill(29, 38, 33, 40, WALL).set(31, 38, 157).set(31, 39, FLOOR);
        for (int y = 12; y <= 22; y += 2)
            grid.set(31, y, 68);
        return grid.getTiles();
    }
}
