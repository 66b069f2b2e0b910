package pl.seldetro.scpMobileBreach.game.resources;

/**
 * SCP-939's hall under the elevators (8,31) and (14,31), and the room below it behind the door
 * (10,8) that the levers open.
 */
public class LizardsTiles implements TilesProvider {

    @Override
    public int[][] getTiles() {
        return new TileGrid(27, 33).floor(1, 1, 25, 31).fill(0, 8, 26, 8, TileGrid.WALL).set(10, 8, 49)
                .getTiles();
    }
}
