package pl.seldetro.scpMobileBreach.game.resources;

public class PockedDimensionTiles implements TilesProvider {

    @Override
    public int[][] getTiles() {
        return new TileGrid(34, 44).floor(1, 1, 32, 42).getTiles();
    }
}
