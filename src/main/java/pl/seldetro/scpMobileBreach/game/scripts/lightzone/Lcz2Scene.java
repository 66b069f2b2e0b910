/*
 * Builds the second light-zone level and then kills its own script. start loads the tile map and
 * music and generates doors. It then places portals, observation points, the store-room and
 * SCP-012 events, items, spawners and button changes. The checkpoint, blink and fog are added
 * last. prepareButtons finds buttons among the "game_button" entities by their "x"/"y" values and
 * takes the first match, so a button must already exist at each coordinate it names when it is
 * called.
 */
package pl.seldetro.scpMobileBreach.game.scripts.lightzone;

import pl.seldetro.scpMobileBreach.engine.component.Collider;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.factory.CustomFactory;
import pl.seldetro.scpMobileBreach.game.factory.ItemFactory;
import pl.seldetro.scpMobileBreach.game.factory.LightZoneFactory;
import pl.seldetro.scpMobileBreach.game.factory.UnitFactory;
import pl.seldetro.scpMobileBreach.game.resources.Lcz2Tiles;
import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.utils.EntityFilter;

public class Lcz2Scene extends GameScript{

    @Override
    public void start() {

        CustomFactory customFactory = new CustomFactory(this);
        CustomService customService = CustomService.getINSTANCE();

        UnitFactory unitFactory = new UnitFactory(this);
        LightZoneFactory lightZoneFactory = new LightZoneFactory(this);

        customFactory.createTiledMap(new Lcz2Tiles());
        customFactory.createBackgroundMusic("light_zone");

        customFactory.automaticDoorCreation();
        createPortals(customFactory);

        // Both observation points use the same collider shape; they differ only in tile position
        // and name.
        customFactory.createObservationPoint(13, 9, new Collider(0, -3, 2, 0.2f)).setName("store_room_observation1");
        customFactory.createObservationPoint(19, 9, new Collider(0, -3, 2, 0.2f)).setName("store_room_observation2");

        lightZoneFactory.createStoreRoomEvent();
        lightZoneFactory.createScp012();

        createItems();
        createSpawners(customFactory);
        prepareButtons(customService);

        // prepareButtons has already removed the buttons at (5, 41) and (3, 41), so its lookups
        // only saw entities made before this checkpoint and its button.
        customFactory.createCheckpointRoomButton(5, 40, 3);
        customFactory.createCheckpoint(5, 41);

        customFactory.createBlink();
        customFactory.createFog();

        getCamera().setZoom(0.3f);

        // Called last, after start has spawned every entity of the scene; this script does nothing
        // beyond start.
        kill();
    }

    private void createPortals(CustomFactory customFactory) {

        // Each call gives the portal's own tile, then a scene name and an x, y in that scene.
        customFactory.createPortal(5, 11, "lcz1_scene", 49, 1);
        customFactory.createPortal(21, 27, "lcz1_scene", 64, 17);
        customFactory.createPortal(2, 66, "hcz1_scene", 5, 1);
        customFactory.createPortal(27, 66, "hcz1_scene", 27, 1);
    }

    private void createItems() {

        ItemFactory itemFactory = new ItemFactory(this);
        // Arguments are x, y and an item id; fractional values such as 0.4 or 13.5 place an item
        // between tile centres.
        itemFactory.createItemById(15, 0.4f, ItemFactory.SCP173_NOTE);
        itemFactory.createItemById(16, 0.4f, ItemFactory.SMALL_MED_KIT);
        itemFactory.createItemById(19, 0.5f, ItemFactory.KEY_CARD_LVL1);
        itemFactory.createItemById(0.9f, 16, ItemFactory.GAS_MASK);
        itemFactory.createItemById(0.9f, 17, ItemFactory.NIGHT_VISION);
        itemFactory.createItemById(3, 13.5f, ItemFactory.KEY_CARD_LVL2);
        itemFactory.createItemById(7, 13.5f, ItemFactory.MASTER_CARD);
        // A rotation of -π/2 turns this med kit a quarter turn from the default orientation.
        itemFactory.createItemById(9, 17, ItemFactory.SMALL_MED_KIT).getTransform().setRotation((float)-Math.PI/2);
        itemFactory.createItemById(20, 19, ItemFactory.SCP012_NOTE);
        itemFactory.createItemById(12, 17, ItemFactory.BLACK_HAND);
        itemFactory.createItemById(31, 59.7f, ItemFactory.SCP513);
        itemFactory.createItemById(26, 62.7f, ItemFactory.EYE_DROPS);
        itemFactory.createItemById(15, 63.7f, ItemFactory.ADRENALIN);
        itemFactory.createItemById(17, 64, ItemFactory.SMALL_MED_KIT);
    }

    private void createSpawners(CustomFactory customFactory) {

        customFactory.createSpawner(27, 17);
        customFactory.createSpawner(27, 38);
        customFactory.createSpawner(17, 35);
        customFactory.createSpawner(5, 27);
        customFactory.createSpawner(16, 49);
        customFactory.createSpawner(27, 49);
        customFactory.createSpawner(6, 56);
    }

    private void prepareButtons(CustomService customService) {

        // Each call passes this scene, a tile x, y and a level from 1 to 3 for the button there.
        customService.setButtonLevel(this, 6, 19, 1);
        customService.setButtonLevel(this, 25, 12, 2);
        customService.setButtonLevel(this, 29, 62, 3);
        customService.setButtonLevel(this, 15, 60, 2);

        // This is the button just given level 2 at (25, 12); its Y moves to 13.5. The one at (29,
        // 62), given level 3, moves to 63.5 in the same way.
        customService.filterEntitiesByValue(getEntities("game_button"),
                new EntityFilter("x", 25), new EntityFilter("y", 12)).get(0).getTransform().setY(13.5f);
        customService.filterEntitiesByValue(getEntities("game_button"),
                new EntityFilter("x", 29), new EntityFilter("y", 62)).get(0).getTransform().setY(63.5f);
        // Removes the buttons at (5, 41) and (3, 41) outright; get(0) requires one to exist at
        // each.
        customService.filterEntitiesByValue(getEntities("game_button"),
                new EntityFilter("x", 5), new EntityFilter("y", 41)).get(0).kill();
        customService.filterEntitiesByValue(getEntities("game_button"),
                new EntityFilter("x", 3), new EntityFilter("y", 41)).get(0).kill();
    }
}
