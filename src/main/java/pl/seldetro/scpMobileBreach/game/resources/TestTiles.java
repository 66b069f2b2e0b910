package pl.seldetro.scpMobileBreach.game.resources;

public class TestTiles implements TilesProvider {

    @Override
    public int[][] getTiles() {
        return new TileGrid(31, 28).floor(1, 1, 29, 26).getTiles();
    }
}
