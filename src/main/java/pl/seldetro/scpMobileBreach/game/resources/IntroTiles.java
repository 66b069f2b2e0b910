package pl.seldetro.scpMobileBreach.game.resources;

/**
 * The intro: the player's cell (26..28,23..25) behind its door (27,26), the corridor the guards
 * escort the player along (row 28, column 3, row 19), the room to the antechamber door (37,23),
 * the antechamber, the big door (44,25) and SCP-173's chamber, and the way out past (28,17) to
 * the corridor of row 13 and the portal (31,13).
 */
public class IntroTiles implements TilesProvider {

    @Override
    public int[][] getTiles() {
        return new TileGrid(51, 32)
                .floor(26, 23, 28, 25).set(27, 26, 1)
                .floor(3, 27, 29, 28).floor(3, 29, 3, 30)
                .floor(3, 19, 3, 26).floor(3, 19, 30, 19).set(19, 19, 160).set(29, 19, 160)
                .floor(30, 20, 36, 23).set(37, 23, 160)
                .floor(38, 23, 43, 28).set(38, 26, TileGrid.WALL)
                .set(44, 24, 89).set(44, 25, 73).set(44, 26, 57)
                .floor(45, 24, 49, 28)
                .floor(28, 18, 28, 18).set(28, 17, 145).floor(24, 14, 28, 16)
                .floor(20, 13, 31, 13).set(21, 12, 83).floor(20, 10, 21, 11).set(19, 10, 49)
                .set(31, 12, 49).floor(31, 10, 31, 11)
                .getTiles();
    }
}
