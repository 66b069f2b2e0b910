package pl.seldetro.scpMobileBreach.game.resources;

/**
 * Draws a map in cells, x to the right and y up as the scenes see it: walls everywhere, then
 * floor rectangles and single tiles over them. getTiles returns the rows top first.
 */
class TileGrid {

    static final int FLOOR = 65;
    static final int WALL = 82;
    static final int VERTICAL_WALL = 66;

    private final int[][] tiles;

    TileGrid(int cols, int rows) {
        tiles = new int[rows][cols];
        for (int[] row : tiles)
            java.util.Arrays.fill(row, WALL);
    }

    /**
     * Floor on every cell from (x1,y1) to (x2,y2), both included.
     */
    TileGrid floor(int x1, int y1, int x2, int y2) {
        return fill(x1, y1, x2, y2, FLOOR);
    }

    /**
     * The tile id on every cell from (x1,y1) to (x2,y2), both included.
     */
    TileGrid fill(int x1, int y1, int x2, int y2, int id) {
        for (int y = y1; y <= y2; y++)
            for (int x = x1; x <= x2; x++)
                set(x, y, id);
        return this;
    }

    TileGrid set(int x, int y, int id) {
        tiles[tiles.length - 1 - y][x] = id;
        return this;
    }

    int[][] getTiles() {
        return tiles;
    }
}
