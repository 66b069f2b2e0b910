package pl.seldetro.scpMobileBreach.game.resources;

/**
 * The maintenance tunnels between the elevators (12,8) and (42,8).
 */
public class TunnelsTiles implements TilesProvider {

    @Override
    public int[][] getTiles() {
        return new TileGrid(44, 29).floor(1, 1, 42, 27).getTiles();
    }
}
