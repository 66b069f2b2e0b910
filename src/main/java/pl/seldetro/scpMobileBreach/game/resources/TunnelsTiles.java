package pl.seldetro.scpMobileBreach.game.resources;

public class TunnelsTiles implements TilesProvider {

    @Override
    public int[][] getTiles() {
        return new TileGrid(40, 40).floor(1, 1, 38, 38).getTiles();
    }
}
