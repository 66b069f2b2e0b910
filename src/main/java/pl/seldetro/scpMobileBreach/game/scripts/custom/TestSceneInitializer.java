/*
 * One-shot setup for the test scene: it lays out the test tile map with automatic doors, an
 * SCP-173, a big door opening vertically, two items, an intro_stopper script, a tesla gate, and
 * blink and fog overlays, then kills itself after start.
 */
package pl.seldetro.scpMobileBreach.game.scripts.custom;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.factory.CustomFactory;
import pl.seldetro.scpMobileBreach.game.factory.ItemFactory;
import pl.seldetro.scpMobileBreach.game.factory.UnitFactory;
import pl.seldetro.scpMobileBreach.game.resources.TestTiles;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

/**
 * TestSceneInitializer: creates the objects of the test scene
 */
public class TestSceneInitializer extends GameScript {

    @Override
    public void start() {
        CustomFactory customFactory = new CustomFactory(this);
        ItemFactory itemFactory = new ItemFactory(this);
        UnitFactory unitFactory = new UnitFactory(this);
        GlobalService.getINSTANCE();

        customFactory.createTiledMap(new TestTiles());
        customFactory.automaticDoorCreation();
        unitFactory.createScp173(25, 15);

        BigDoor bigDoor = customFactory.createBigDoor(19, 26);
        bigDoor.setName("big_door");
        bigDoor.setBoolean("open_vertical", true);

        itemFactory.createItem(16f, 23f, 1);
        itemFactory.createItem(17f, 23f, 1);

        createEntity().setScript("intro_stopper");

        customFactory.createTesla(30, 24, true);

        // Fog binds an entity named tiled_map each time it redraws, so the overlays are created
        // after the map.
        customFactory.createBlink();
        customFactory.createFog();
        getCamera().setZoom(0.3f);

        this.kill();
    }
}
