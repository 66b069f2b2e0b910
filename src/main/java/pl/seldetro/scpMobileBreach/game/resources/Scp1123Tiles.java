package pl.seldetro.scpMobileBreach.game.resources;

public class Scp1123Tiles implements TilesProvider {

    @Override
    public int[][] getTiles() {
        return new TileGrid(12, 19).floor(1, 1, 10, 17).getTiles();
    }
}
