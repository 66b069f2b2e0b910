package pl.seldetro.scpMobileBreach.game.resources;

public class Lcz2Tiles implements TilesProvider {

    @Override
    public int[][] getTiles() {
        return new TileGrid(33, 66).floor(1, 1, 31, 64).getTiles();
    }
}
