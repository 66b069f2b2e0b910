package pl.seldetro.scpMobileBreach.game.resources;

import static pl.seldetro.scpMobileBreach.game.resources.TileGrid.FLOOR;
import static pl.seldetro.scpMobileBreach.game.resources.TileGrid.VERTICAL_WALL;
import static pl.seldetro.scpMobileBreach.game.resources.TileGrid.WALL;

/**
 * The light zone's hall, with the exits (16,0) to the intro, (49,0) and (65,17) to lcz2 and
 * (38,32) to SCP-970, and its rooms: SCP-1162's behind (8,7), SCP-1025's behind (2,17),
 * SCP-1499's behind (6,17), SCP-914's behind the big door (16,15), a room behind (35,17), the
 * SCP-205 area behind (49,14) with SCP-205's room behind (48,19), SCP-714's behind (58,17),
 * SCP-002's behind the big door (60,26), SCP-1123's behind (14,30) and the gas room (1..6,27..31).
 */
public class Lcz1Tiles implements TilesProvider {

    @Override
    public int[][] getTiles() {
        return new TileGrid(66, 33).floor(1, 1, 64, 31)
                .set(16, 0, FLOOR).set(49, 0, FLOOR).set(65, 17, FLOOR).set(38, 32, FLOOR)
                // SCP-1162, SCP-1025 and SCP-1499
                .fill(4, 7, 12, 7, WALL).fill(0, 12, 12, 12, WALL).fill(0, 17, 10, 17, WALL)
                .fill(4, 8, 4, 16, VERTICAL_WALL).fill(12, 8, 12, 11, VERTICAL_WALL)
                .fill(10, 13, 10, 16, VERTICAL_WALL)
                .set(8, 7, 49).set(2, 17, 49).set(6, 17, 49)
                // SCP-914: the intake booth west of the machine behind (13,19), the output booth
                // east of it behind (19,19)
                .fill(10, 15, 23, 15, WALL).fill(10, 21, 23, 21, WALL)
                .fill(10, 16, 10, 20, VERTICAL_WALL).fill(23, 16, 23, 20, VERTICAL_WALL)
                .fill(11, 17, 22, 17, WALL).set(16, 17, FLOOR)
                .fill(13, 18, 13, 20, VERTICAL_WALL).fill(19, 18, 19, 20, VERTICAL_WALL)
                .set(13, 19, 39).set(19, 19, 39).set(15, 15, 92).set(16, 15, 93).set(17, 15, 94)
                .fill(33, 17, 39, 17, WALL).fill(33, 21, 39, 21, WALL)
                .fill(33, 18, 33, 20, VERTICAL_WALL).fill(39, 18, 39, 20, VERTICAL_WALL)
                .set(35, 17, 49)
                // SCP-205, seen through the glass of row 17, with its lamp at (51,21)
                .fill(44, 14, 58, 14, WALL).set(49, 14, 49).fill(44, 15, 44, 22, VERTICAL_WALL)
                .fill(44, 22, 54, 22, WALL).fill(54, 15, 54, 21, VERTICAL_WALL)
                .fill(48, 21, 53, 21, WALL).set(51, 21, 6).fill(49, 17, 53, 17, 157)
                .fill(48, 17, 48, 21, VERTICAL_WALL).set(48, 19, 164)
                // SCP-714
                .fill(54, 20, 58, 20, WALL).fill(58, 15, 58, 19, VERTICAL_WALL).set(58, 17, 68)
                // SCP-002
                .fill(56, 26, 64, 26, WALL).fill(56, 27, 56, 31, VERTICAL_WALL)
                .set(59, 26, 92).set(60, 26, 93).set(61, 26, 94)
                // the gas room and SCP-1123
                .fill(0, 26, 7, 26, WALL).set(3, 26, FLOOR).fill(7, 27, 7, 31, VERTICAL_WALL)
                .fill(8, 27, 14, 27, WALL).fill(14, 28, 14, 29, VERTICAL_WALL)
                .set(14, 30, 68).set(14, 31, WALL)
                .getTiles();
    }
}
