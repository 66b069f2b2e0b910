/*
 * Boots the game so TextureLoader knows its regions, reads each atlas image from the resource
 * folder, and samples one pixel per cell of the tiles, units, items and gui regions through cell.
 * Each group passes only if every sampled colour is distinct, so two things drawn with the same
 * colour at the sample point fail the group's count.
 */
package pl.seldetro.scpMobileBreach.game.service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import pl.seldetro.scpMobileBreach.engine.loader.SubTextureData;
import pl.seldetro.scpMobileBreach.engine.loader.TextureLoader;

import static device.Phone.boot;
import static org.junit.Assert.assertEquals;

/**
 * The atlases, cut into the regions that loadTextures names, show each thing in its own colour.
 */
@RunWith(RobolectricTestRunner.class)
public class AtlasTest {

    /**
     * The colour at (fx, fy) inside cell (col, row) of a region cut into cols x rows cells.
     */
    private static int cell(BufferedImage atlas, String region, int cols, int rows, int col, int row, float fy) {
        // The region's x, y, width and height are fractions of the atlas, which is why the point
        // is scaled by the image's pixel size.
        SubTextureData data = TextureLoader.getINSTANCE().getSubTextureData(TextureLoader.getINSTANCE().getSubTextureIndex(region));
        // The horizontal sample sits at the centre of the column; fy places it vertically within
        // the row.
        float x = data.x + data.width * (col + 0.5f) / cols;
        float y = data.y + data.height * (row + fy) / rows;
        return atlas.getRGB((int) (x * atlas.getWidth()), (int) (y * atlas.getHeight()));
    }

    @Test
    public void floorWallsDoorsUnitsItemsAndButtonsDiffer() throws Exception {
        boot();
        for (String name : new String[]{"nearest", "christmas"}) {
            BufferedImage atlas = ImageIO.read(new File("src/main/res/drawable/" + name + ".png"));
            Set<Integer> tiles = new HashSet<>();
            for (int id : new int[]{65, 82, 83, 49})
                tiles.add(cell(atlas, "tiles", 16, 16, id % 16, id / 16, 0.5f));
            assertEquals(name, 4, tiles.size());

            Set<Integer> units = new HashSet<>();
            // Only column 0 of each of the 19 unit rows is sampled.
            for (int row = 0; row < 19; row++)
                units.add(cell(atlas, "units", 12, 19, 0, row, 0.5f));
            assertEquals(name, 19, units.size());

            // Ids 22 and 28 are not sampled.
            int[] itemIds = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 23, 24, 25, 26, 27, 29, 30};
            Set<Integer> items = new HashSet<>();
            for (int id : itemIds)
                items.add(cell(atlas, "items", 8, 8, id % 8, id / 8, 0.5f));
            assertEquals(name, itemIds.length, items.size());

            // Blink, act, bag, drop, dropping, pause, save, exit, load, safe, euclid, keter, back.
            int[][] buttons = {{0, 0}, {1, 0}, {2, 0}, {3, 0}, {4, 0}, {5, 0}, {6, 0}, {7, 0}, {7, 1}, {0, 2}, {1, 2}, {2, 2}, {7, 2}};
            Set<Integer> gui = new HashSet<>();
            for (int[] button : buttons)
                gui.add(cell(atlas, "gui", 8, 8, button[0], button[1], 0.12f));
            assertEquals(name, buttons.length, gui.size());
        }
    }
}
