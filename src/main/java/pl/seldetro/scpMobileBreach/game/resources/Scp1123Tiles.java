package pl.seldetro.scpMobileBreach.game.resources;

import static pl.seldetro.scpMobileBreach.game.resources.TileGrid.VERTICAL_WALL;
import static pl.seldetro.scpMobileBreach.game.resources.TileGrid.WALL;

/**
 * SCP-1123's memory: the room of the arrival (2,17) with the closet behind (8,16), the hidden door
 * (1,12) down to the room of (6,10), and the hidden door (8,8) down to the SS man's room.
 */
public class Scp1123Tiles implements TilesProvider {

    @Override
    public int[][] getTiles() {
        return new TileGrid(12, 19).floor(1, 1, 10, 17)
                .fill(0, 8, 11, 8, WALL).set(8, 8, 53)
                .fill(9, 9, 11, 11, WALL).fill(0, 12, 11, 12, WALL).set(1, 12, 53)
                .fill(8, 13, 8, 18, VERTICAL_WALL).set(8, 16, 68).fill(9, 13, 11, 14, WALL)
                .getTiles();
    }
}
