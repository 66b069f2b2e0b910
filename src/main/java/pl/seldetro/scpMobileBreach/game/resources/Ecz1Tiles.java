package pl.seldetro.scpMobileBreach.game.resources;

import static pl.seldetro.scpMobileBreach.game.resources.TileGrid.FLOOR;
import static pl.seldetro.scpMobileBreach.game.resources.TileGrid.VERTICAL_WALL;
import static pl.seldetro.scpMobileBreach.game.resources.TileGrid.WALL;

/**
 * The entrance zone: in from hcz2 at (16,0); SCP-860's doors (6,8) and (6,11) round the portals to
 * the forest; the wall of row 11 with the faster passage (16,11) that the lever opens; the wall of
 * row 20 with the door (16,20) up to the door control lever (5,32); and Gate B's big door (27,14)
 * in front of the elevator (30,24).
 */
public class Ecz1Tiles implements TilesProvider {

    @Override
    public int[][] getTiles() {
        return new TileGrid(32, 34).floor(1, 1, 30, 32).set(16, 0, FLOOR)
                .fill(0, 11, 21, 11, WALL).set(16, 11, 49)
                .fill(5, 8, 5, 10, VERTICAL_WALL).fill(7, 8, 7, 10, VERTICAL_WALL).set(6, 8, 53).set(6, 11, 53)
                .fill(0, 20, 21, 20, WALL).set(16, 20, 49)
                .fill(21, 14, 31, 14, WALL).fill(21, 26, 31, 26, WALL).fill(21, 15, 21, 25, VERTICAL_WALL)
                .set(26, 14, 92).set(27, 14, 93).set(28, 14, 94)
                .getTiles();
    }
}
