package pl.seldetro.scpMobileBreach.game.resources;

public class Ecz1Tiles implements TilesProvider {

    @Override
    public int[][] getTiles() {
        return new TileGrid(60, 40).floor(1, 1, 58, 38).getTiles();
    }
}
