package pl.seldetro.scpMobileBreach.game.resources;

public class LizardsTiles implements TilesProvider {

    @Override
    public int[][] getTiles() {
        return new TileGrid(27, 33).floor(1, 1, 25, 31).getTiles();
    }
}
