package pl.seldetro.scpMobileBreach.game.resources;

public class Lcz1Tiles implements TilesProvider {

    @Override
    public int[][] getTiles() {
        return new TileGrid(66, 33).floor(1, 1, 64, 31).getTiles();
    }
}
