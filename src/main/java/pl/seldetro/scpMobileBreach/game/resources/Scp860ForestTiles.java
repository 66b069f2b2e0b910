package pl.seldetro.scpMobileBreach.game.resources;

public class Scp860ForestTiles implements TilesProvider {

    @Override
    public int[][] getTiles() {
        return new TileGrid(40, 40).floor(1, 1, 38, 38).getTiles();
    }
}
