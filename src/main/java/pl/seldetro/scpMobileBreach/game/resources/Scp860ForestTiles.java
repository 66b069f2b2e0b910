package pl.seldetro.scpMobileBreach.game.resources;

/**
 * SCP-860's forest between its doors (32,5) and (23,60), each with its portal behind it.
 */
public class Scp860ForestTiles implements TilesProvider {

    @Override
    public int[][] getTiles() {
        return new TileGrid(49, 61).floor(1, 6, 47, 59).set(32, 5, 53).set(32, 4, TileGrid.FLOOR).set(23, 60, 53)
                .getTiles();
    }
}
