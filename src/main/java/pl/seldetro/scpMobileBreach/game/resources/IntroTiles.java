package pl.seldetro.scpMobileBreach.game.resources;

public class IntroTiles implements TilesProvider {

    @Override
    public int[][] getTiles() {
        return new TileGrid(51, 32).floor(1, 1, 49, 30).getTiles();
    }
}
