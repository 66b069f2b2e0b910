/*
 * Builds a tile grid of 12 rows by repeating a fixed 12×8 block 256 times side by side and adding
 * one closing column. Each call returns a new 12×2049 array.
 */
package pl.seldetro.scpMobileBreach.game.resources;

public class Scp970Tiles implements TilesProvider{

    private final int[][] SCP970_TILES={
            {48,82,49,82,52,0,0,0},
            {66,65,65,65,66,0,0,0},
            {66,65,65,65,66,0,0,0},
            {52,65,65,65,48,82,82,82},
            {66,65,65,65,66,65,65,65},
            {68,65,65,65,68,65,65,65},
            {66,65,65,65,66,65,65,65},
            {66,65,65,65,66,157,65,157},
            {66,65,65,65,66,157,65,157},
            {52,65,65,65,48,82,82,82},
            {66,65,65,65,66,0,0,0},
            {48,82,49,82,52,0,0,0}
    };

    @Override
    public int[][] getTiles() {
        // The width is 8*256+1 = 2049. Columns 0..2047 hold the repeats, and column 2048 copies
        // the block's first column so the last repeat is closed by a left edge.
        int[][] tiles=new int[12][8*256+1];
        for(int j=0; j<256; j++) {
            for (int i = 0; i < 12; i++) {
                for(int k=0; k<8; k++) {
                    // The block column is k and the copy is j. For example, j=3, k=2 fills grid
                    // column 26 with block column 2.
                    tiles[i][j*8 + k] = SCP970_TILES[i][k];
                }
            }
        }
        for(int i=0; i<12; i++){
            tiles[i][8*256]=SCP970_TILES[i][0];
        }
        return tiles;
    }

}
