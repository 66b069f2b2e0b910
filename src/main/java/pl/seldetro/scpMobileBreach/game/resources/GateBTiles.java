package pl.seldetro.scpMobileBreach.game.resources;

public class GateBTiles implements TilesProvider {

    @Override
    public int[][] getTiles() {
        return new TileGrid(40, 30).floor(1, 1, 38, 28).getTiles();
    }
}
