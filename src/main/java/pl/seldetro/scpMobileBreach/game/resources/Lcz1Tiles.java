package pl.seldetro.scpMobileBreach.game.resources;

public class Lcz1Tiles implements TilesProvider {

    @Override
    public int[][] getTiles() {
        TileGrid grid = new TileGrid(66, 33).floor(1, 1, 64, 31);
        // The SCP-914 room north of its big door (15..17,15): the intake booth west of the
        // machine behind the door (13,19), the output booth east of it behind (19,19).
        for (int x = 9; x <= 23; x++)
            grid.set(x, 15, TileGrid.WALL).set(x, 21, TileGrid.WALL);
        for (int y = 15; y <= 21; y++)
            grid.set(9, y, TileGrid.VERTICAL_WALL).set(23, y, TileGrid.VERTICAL_WALL);
        for (int x = 10; x <= 22; x++)
            grid.set(x, 17, x == 16 ? TileGrid.FLOOR : TileGrid.WALL);
        for (int y = 18; y <= 20; y++)
            grid.set(13, y, TileGrid.VERTICAL_WALL).set(19, y, TileGrid.VERTICAL_WALL);
        return grid.set(13, 19, 39).set(19, 19, 39)
                .set(15, 15, 92).set(16, 15, 93).set(17, 15, 94)
                .getTiles();
    }
}
