package pl.seldetro.scpMobileBreach.game.resources;

/**
 * Per tile id of the 16x16 tile sheet: whether units are blocked by it, and whether light passes
 * through it. Within each 48-block from 48 on, +17 is floor, +16 and +35 are open doors, +1 and
 * +20 closed doors, and the rest walls; 0 is the void outside a map.
 */
public class TileConstants {

    private static final int[] WALKABLE = {
            39, 64, 65, 69, 83, 85, 112, 113, 117, 131, 160, 161, 179, 251
    };
    /**
     * The furniture under SCP-970's items blocks units but not light.
     */
    private static final int FURNITURE = 157;

    public static final boolean[] SOLID_MASK = new boolean[256];
    public static final boolean[] TRANSPARENCY_MASK = new boolean[256];

    static {
        java.util.Arrays.fill(SOLID_MASK, true);
        for (int id : WALKABLE) {
            SOLID_MASK[id] = false;
            TRANSPARENCY_MASK[id] = true;
        }
        TRANSPARENCY_MASK[FURNITURE] = true;
    }
}
