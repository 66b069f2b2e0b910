package pl.seldetro.scpMobileBreach.game.resources;

public class Lcz3Tiles implements TilesProvider {

    @Override
    public int[][] getTiles() {
        return new TileGrid(55, 43).floor(1, 1, 53, 41).getTiles();
    }
}
