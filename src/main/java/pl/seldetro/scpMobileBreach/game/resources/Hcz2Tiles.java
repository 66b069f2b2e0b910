package pl.seldetro.scpMobileBreach.game.resources;

import static pl.seldetro.scpMobileBreach.game.resources.TileGrid.FLOOR;
import static pl.seldetro.scpMobileBreach.game.resources.TileGrid.VERTICAL_WALL;
import static pl.seldetro.scpMobileBreach.game.resources.TileGrid.WALL;

/**
 * The heavy zone's second hall: in from hcz1 at (5,0) and (60,0), with SCP-966's cell behind (7,7),
 * the hazmat room behind (46,8) and SCP-008's room (51,3) past it, the room behind the DNA door
 * (38,11), and the virus checkpoint (15..17,19) up to the elevator (34,20) and the entrance zone
 * (38,32). SCP-079's room (1..9,21..31) lies behind its door (8,20), past the big door (5,16).
 */
public class Hcz2Tiles implements TilesProvider {

    @Override
    public int[][] getTiles() {
        return new TileGrid(62, 33).floor(1, 1, 60, 31).set(5, 0, FLOOR).set(60, 0, FLOOR).set(38, 32, FLOOR)
                .fill(0, 2, 7, 2, WALL).fill(0, 9, 7, 9, WALL).fill(7, 3, 7, 8, VERTICAL_WALL)
                .set(7, 3, 49).set(7, 7, 68).set(7, 8, WALL)
                .fill(43, 1, 43, 8, VERTICAL_WALL).fill(43, 8, 54, 8, WALL).fill(54, 1, 54, 7, VERTICAL_WALL)
                .fill(49, 1, 49, 7, VERTICAL_WALL).set(49, 6, FLOOR).set(46, 8, 49).set(50, 8, 49).set(51, 3, 26)
                .fill(30, 11, 42, 11, WALL).set(37, 11, 92).set(38, 11, 93).set(39, 11, 94)
                .fill(30, 12, 30, 18, VERTICAL_WALL).fill(42, 12, 42, 18, VERTICAL_WALL)
                .fill(0, 16, 10, 16, WALL).set(4, 16, 92).set(5, 16, 93).set(6, 16, 94)
                .fill(10, 17, 10, 32, VERTICAL_WALL)
                .fill(0, 20, 9, 20, WALL).set(7, 20, 92).set(8, 20, 93).set(9, 20, 94)
                .fill(10, 19, 61, 19, WALL).set(15, 19, 49).set(16, 19, 2).set(17, 19, 49).set(18, 19, VERTICAL_WALL)
                .getTiles();
    }
}
