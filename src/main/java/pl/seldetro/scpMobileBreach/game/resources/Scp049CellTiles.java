package pl.seldetro.scpMobileBreach.game.resources;

/**
 * SCP-049's cell between its elevators (2,31) and (12,1), with the power lever (12,23).
 */
public class Scp049CellTiles implements TilesProvider {

    @Override
    public int[][] getTiles() {
        return new TileGrid(14, 33).floor(1, 1, 12, 31).getTiles();
    }
}
