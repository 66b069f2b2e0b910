package pl.seldetro.scpMobileBreach.game.resources;

import org.junit.Test;

import pl.seldetro.scpMobileBreach.game.service.CustomService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TileConstantsTest {

    /**
     * Units walk on floor and open doors and are stopped by closed doors, walls and the void
     * outside a map; light passes wherever units walk.
     */
    @Test
    public void doorsFloorAndWallsBlockAsTheDoorRulesSay() {
        CustomService service = CustomService.getINSTANCE();
        for (int id = 0; id < 256; id++) {
            if (service.isDoorOpen(id))
                assertFalse(id + "", TileConstants.SOLID_MASK[id]);
            if (service.isDoorClosed(id))
                assertTrue(id + "", TileConstants.SOLID_MASK[id]);
            if (!TileConstants.SOLID_MASK[id])
                assertTrue(id + "", TileConstants.TRANSPARENCY_MASK[id]);
        }
        assertFalse(TileConstants.SOLID_MASK[TileGrid.FLOOR]);
        assertTrue(TileConstants.SOLID_MASK[TileGrid.WALL]);
        assertTrue(TileConstants.SOLID_MASK[0]);
        assertEquals(256, TileConstants.TRANSPARENCY_MASK.length);
    }
}
