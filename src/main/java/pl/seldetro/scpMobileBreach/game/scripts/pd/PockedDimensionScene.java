/*
 * Sets up the pocket dimension scene in a single start call. It creates the tiled map, background
 * music, an SCP-106 unit, four fast portals, four exit portals to "lcz1_scene", two bird units
 * with point lists, blink and fog. It then sets the camera zoom and calls kill once setup is done.
 * Each exit portal gets the 106 unit's id added to its "listeners" list.
 */
package pl.seldetro.scpMobileBreach.game.scripts.pd;

import java.util.Arrays;

import pl.seldetro.scpMobileBreach.engine.component.Collider;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.factory.CustomFactory;
import pl.seldetro.scpMobileBreach.game.factory.UnitFactory;
import pl.seldetro.scpMobileBreach.game.resources.PockedDimensionTiles;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Unit;

public class PockedDimensionScene extends GameScript {

    @Override
    public void start() {


        CustomFactory customFactory = new CustomFactory(this);
        UnitFactory unitFactory = new UnitFactory(this);

        customFactory.createTiledMap(new PockedDimensionTiles());

        customFactory.createBackgroundMusic("pocked_dimension");

        // The unit is switched to the "scp106_pocked_dimension" script, faced toward negative x by
        // lookAt(-1, 0), and given a 7 by 7 collider.
        Unit unit = unitFactory.createUnit(29, 17, 7);
        unit.updateScript("scp106_pocked_dimension");
        unit.lookAt(-1, 0);
        unit.setCollider(new Collider(7.0f, 7.0f));

        // All four fast portals start with the target (16, 17); Scp106PockedDimension.start may
        // reassign the "next_x" and "next_y" of "fast_portal" entities at random.
        int nextX = 16;
        int nextY = 17;
        customFactory.createFastPortal(23, 4, nextX, nextY);
        customFactory.createFastPortal(28, 9, nextX, nextY);
        customFactory.createFastPortal(33, 4, nextX, nextY);
        customFactory.createFastPortal(28, -1, nextX, nextY);

        // Each exit portal sends the player to (50, 27) in lcz1_scene, and the 106 unit's id goes
        // into that portal's "listeners" list.
        customFactory.createPortal(32, 44, "lcz1_scene", 50, 27).getIntegerArray("listeners").add(unit.getId());
        customFactory.createPortal(-1, 29, "lcz1_scene", 50, 27).getIntegerArray("listeners").add(unit.getId());
        customFactory.createPortal(1, 17, "lcz1_scene", 50, 27).getIntegerArray("listeners").add(unit.getId());
        customFactory.createPortal(16, 2, "lcz1_scene", 50, 27).getIntegerArray("listeners").add(unit.getId());

        // Each list reads as x, y pairs whose first pair equals the spawn tile, for example (11,
        // 14), (11, 20), (8, 20) for the first bird, eight pairs per bird.
        unitFactory.createScp106Bird(11, 14, Arrays.asList(11, 14, 11, 20, 8, 20, 8, 14, 5, 14, 5, 20, 8, 20, 8, 14));
        unitFactory.createScp106Bird(13, 12, Arrays.asList(13, 12, 19, 12, 19, 9, 13, 9, 13, 6, 19, 6, 19, 9, 13, 9));

        customFactory.createBlink();

        customFactory.createFog();

        // A zoom of 0.30 is set last, just before kill.
        getCamera().setZoom(0.30f);
        kill();
    }
}
