/*
 * Builds the third light-zone level and then kills its own script. After the map, music and door
 * generation, it adjusts existing buttons and wires the red room. It then places a tesla, portals,
 * a broken elevator, the zone's scripted events, a checkpoint, items, spawners, blink, fog, an air
 * lock and a smoke column. Button lookups filter "game_button" entities on their "x"/"y" values
 * and take the first match, so every button named here must exist before prepareButtons and
 * prepareRedRoom run.
 */
package pl.seldetro.scpMobileBreach.game.scripts.lightzone;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.factory.CustomFactory;
import pl.seldetro.scpMobileBreach.game.factory.ItemFactory;
import pl.seldetro.scpMobileBreach.game.factory.LightZoneFactory;
import pl.seldetro.scpMobileBreach.game.resources.Lcz3Tiles;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Door;
import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.utils.EntityFilter;

public class Lcz3Scene extends GameScript{

    @Override
    public void start() {

        CustomFactory customFactory = new CustomFactory(this);

        ItemFactory itemFactory = new ItemFactory(this);
        LightZoneFactory lightZoneFactory = new LightZoneFactory(this);

        CustomService customService = CustomService.getINSTANCE();

        customFactory.createTiledMap(new Lcz3Tiles());
        customFactory.createBackgroundMusic("light_zone");
        customFactory.automaticDoorCreation();
        prepareButtons(customService, customFactory);
        prepareRedRoom(customService, customFactory);
        customFactory.createTesla(16, 38, true);
        createPortals(customFactory);

        // The elevator gets placeholder destination values and is flagged "is_broken" straight
        // after creation.
        customFactory.createElevator(7, 42, "", 0, 0).setBoolean("is_broken", true);

        lightZoneFactory.createGlassRoomEvent();
        lightZoneFactory.createScp1048A();
        lightZoneFactory.createHugePuddle();
        lightZoneFactory.createScp038();

        // prepareButtons has already removed the button at (38, 30), so the checkpoint made here
        // at the same tile is not affected by that removal.
        customFactory.createCheckpointRoomButton(38, 29, 3);
        customFactory.createCheckpoint(38, 30);

        createItems();
        createSpawners(customFactory);

        customFactory.createBlink();
        customFactory.createFog();

        lightZoneFactory.createAirLock();
        createSmoke(customFactory);

        getCamera().setZoom(0.3f);
        kill();
    }

    private void createSmoke(CustomFactory customFactory) {

        // Each smoke call passes 0, 1, 2 and 3 in some order as its last four arguments; only the
        // one at (48, 27) is flagged "hissing".
        customFactory.createSmoke(49, 24, 2, 3, 0, 1);
        customFactory.createSmoke(50, 25, 3, 0, 1, 2);
        customFactory.createSmoke(49, 26, 0, 1, 2, 3);
        customFactory.createSmoke(48, 27, 1, 2, 3, 0).setBoolean("hissing", true);
        customFactory.createSmoke(50, 28, 2, 1, 3, 0);
        customFactory.createSmoke(49, 29, 2, 3, 0, 1);
        customFactory.createSmoke(48, 30, 0, 1, 2, 3);
        customFactory.createSmoke(49, 31, 2, 3, 1, 0);
    }

    private void createPortals(CustomFactory customFactory) {

        customFactory.createPortal(27, -1, "scp970_scene", 1026, 10);
        customFactory.createPortal(55, 15, "hcz1_scene", 1, 5);
    }

    private void prepareButtons(CustomService customService, CustomFactory customFactory) {

        customService.setButtonLevel(this, 29, 37, 1);
        customService.setButtonLevel(this, 19, 26, 3);
        customService.setButtonLevel(this, 11, 28, 1);

        // Walks the six buttons in column 31 at y = 11, 13, 15, 17, 19, 21. For example, i = 5
        // gives y = 11 + 10 = 21.
        for(int i = 0; i < 6; i++) {

            GameScript button = customService.filterEntitiesByValue(getEntities("game_button"),
                    new EntityFilter("x", 31), new EntityFilter("y", 11 + i*2)).get(0);

            // The shift is relative, so the i = 5 button ends at y = 22; each button is also
            // hidden while staying an entity.
            button.getTransform().setY(button.getTransform().getY() +1);
            button.getSprite().setVisible(false);
        }

        // These three lookups remove the buttons at (36, 30), (38, 30) and (9, 20); get(0) needs
        // each to exist.
        customService.filterEntitiesByValue(getEntities("game_button"),
                new EntityFilter("x", 36), new EntityFilter("y", 30)).get(0).kill();

        customService.filterEntitiesByValue(getEntities("game_button"),
                new EntityFilter("x", 38), new EntityFilter("y", 30)).get(0).kill();

        customService.filterEntitiesByValue(getEntities("game_button"),
                new EntityFilter("x", 9), new EntityFilter("y", 20)).get(0).kill();

        // This button is kept but marked "is_broken" instead of being removed.
        customService.filterEntitiesByValue(getEntities("game_button"),
                new EntityFilter("x", 49), new EntityFilter("y", 13)).get(0).setBoolean("is_broken", true);
    }

    private void createSpawners(CustomFactory customFactory) {

        customFactory.createSpawner(5, 5);
        customFactory.createSpawner(17, 12);
        customFactory.createSpawner(34, 4);
        customFactory.createSpawner(30, 16);
        customFactory.createSpawner(31, 27);
        customFactory.createSpawner(5, 27);
        customFactory.createSpawner(49, 27);
    }

    private void createItems() {

        ItemFactory itemFactory = new ItemFactory(this);

        // Two copies of the same note are placed at different spots.
        itemFactory.createItemById(19, 23.5f, ItemFactory.SCP038_NOTE);
        itemFactory.createItemById(13, 22.7f, ItemFactory.SCP038_NOTE);
    }

    private void prepareRedRoom(CustomService customService, CustomFactory customFactory) {

        // The red room's two existing buttons are found at (28, 22) and (28, 33), while the middle
        // one is newly created at (31, 29) with level 3.
        GameScript top = customService.filterEntitiesByValue(getEntities("game_button"),
                new EntityFilter("x", 28), new EntityFilter("y", 22)).get(0);

        GameScript middle = customFactory.createGameButton(31, 29, 3);

        GameScript bot = customService.filterEntitiesByValue(getEntities("game_button"),
                new EntityFilter("x", 28), new EntityFilter("y", 33)).get(0);

        // Each existing button must already list at least one entity id; the first id of each is
        // taken as that button's door.
        int topDoor = top.getIntegerArray("listeners").get(0);
        int botDoor = bot.getIntegerArray("listeners").get(0);

        // every button of the red room controls both doors
        top.getIntegerArray("listeners").add(botDoor);
        // After these adds, top lists topDoor then botDoor, bot lists botDoor then topDoor, and
        // middle gains both ids.
        middle.getIntegerArray("listeners").add(topDoor);
        middle.getIntegerArray("listeners").add(botDoor);
        bot.getIntegerArray("listeners").add(topDoor);

        // Moves top 0.75 along X and -1 along Y and halves its X scale. Its sprite then uses x =
        // 0.25 and width 0.125 × 0.25 = 0.03125.
        top.getTransform().setX(top.getTransform().getX() + 3 * 0.25f);
        top.getTransform().setY(top.getTransform().getY() - 1);
        top.getTransform().setScaleX(0.5f);
        top.getSprite().setX(0.25f);
        top.getSprite().setWidth(0.125f * 0.25f);

        // Moves bot -2.75 along X and +1 along Y with the same X scale. Its sprite uses x = 9 ×
        // 0.125 × 0.25 = 0.28125 and the same 0.03125 width.
        bot.getTransform().setX(bot.getTransform().getX() - 11 * 0.25f);
        bot.getTransform().setY(bot.getTransform().getY() + 1);
        bot.getTransform().setScaleX(0.5f);
        bot.getSprite().setX(9 * 0.125f * 0.25f);
        bot.getSprite().setWidth(0.125f * 0.25f);

        // A Door wrapper is bound to the entity whose id is botDoor and set open; the top door is
        // left as created.
        Door door = new Door();
        door.bind(getEntity(botDoor));
        door.setOpen(true);
    }
}
