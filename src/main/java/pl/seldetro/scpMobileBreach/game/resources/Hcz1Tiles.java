package pl.seldetro.scpMobileBreach.game.resources;

import static pl.seldetro.scpMobileBreach.game.resources.TileGrid.FLOOR;
import static pl.seldetro.scpMobileBreach.game.resources.TileGrid.VERTICAL_WALL;
import static pl.seldetro.scpMobileBreach.game.resources.TileGrid.WALL;

/**
 * The heavy zone's first hall: in from the light zone at (5,0), (27,0) and (0,5), out to hcz2 at
 * (5,32) and (60,32). SCP-096's room (13..19,8..14) opens only through its event; a closet is sealed
 * by (20,22). The east part, with SCP-106's chamber behind (38,15) and keycard 5, lies behind the
 * DNA door (39,27) or, through the tunnels, between the elevators (36,31) and (41,31).
 */
public class Hcz1Tiles implements TilesProvider {

    @Override
    public int[][] getTiles() {
        return new TileGrid(62, 33).floor(1, 1, 60, 31)
                .set(5, 0, FLOOR).set(27, 0, FLOOR).set(0, 5, FLOOR).set(5, 32, FLOOR).set(60, 32, FLOOR)
                // SCP-096: doors (13,7), (16,7) and (19,7) between the windows of row 7
                .fill(12, 7, 12, 15, VERTICAL_WALL).fill(20, 7, 20, 15, VERTICAL_WALL).fill(12, 15, 20, 15, WALL)
                .set(13, 7, 49).fill(14, 7, 18, 7, 157).set(16, 7, 68).set(19, 7, 49).set(20, 7, WALL)
                .fill(17, 18, 25, 18, WALL).fill(17, 22, 25, 22, WALL).set(20, 22, 49)
                .fill(17, 19, 17, 21, VERTICAL_WALL).fill(25, 19, 25, 21, VERTICAL_WALL)
                // SCP-106's chamber and the east part
                .fill(38, 0, 38, 16, VERTICAL_WALL).set(38, 15, 68).set(38, 16, WALL)
                .fill(38, 8, 55, 8, WALL).fill(38, 17, 55, 17, WALL).fill(55, 9, 55, 16, VERTICAL_WALL)
                .fill(39, 18, 39, 32, VERTICAL_WALL).set(39, 26, 89).set(39, 27, 73).set(39, 28, 57)
                .getTiles();
    }
}
