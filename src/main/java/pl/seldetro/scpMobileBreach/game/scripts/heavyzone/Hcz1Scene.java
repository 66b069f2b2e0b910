/*
 * Builds the first heavy-zone map once, from start. It lays down music, tiles and automatic doors,
 * then adds a DNA-locked big door, portals, a tesla, spawners, the SCP-106 chamber and events,
 * items, button changes, a label, blink, fog and smoke. Finally it kills its own script. The
 * button changes depend on automaticDoorCreation having already produced the "game_button"
 * entities they look up.
 */
package pl.seldetro.scpMobileBreach.game.scripts.heavyzone;

import pl.seldetro.scpMobileBreach.engine.component.Sprite;
import pl.seldetro.scpMobileBreach.engine.component.Transform;
import pl.seldetro.scpMobileBreach.engine.loader.TextureLoader;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.factory.CustomFactory;
import pl.seldetro.scpMobileBreach.game.factory.HeavyZoneFactory;
import pl.seldetro.scpMobileBreach.game.factory.ItemFactory;
import pl.seldetro.scpMobileBreach.game.resources.Hcz1Tiles;
import pl.seldetro.scpMobileBreach.game.scripts.custom.BigDoor;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Unit;
import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.utils.EntityFilter;

public class Hcz1Scene extends GameScript {
    @Override
    public void start() {
        CustomFactory customFactory = new CustomFactory(this);
        HeavyZoneFactory heavyZoneFactory = new HeavyZoneFactory(this);

        // base objects
        customFactory.createBackgroundMusic("heavy_zone");
        customFactory.createTiledMap(new Hcz1Tiles());
        // Must run before prepareButtons, which finds and removes some of the buttons this call
        // creates.
        customFactory.automaticDoorCreation();

        BigDoor bigDoor = customFactory.createBigDoor(39, 27);
        bigDoor.setBoolean("open_vertical", true);
        DnaButton dnaButton = heavyZoneFactory.createDnaButton(39, 29, 2, ItemFactory.WHITE_HAND);
        // Adding the door's id as a listener is what lets a matching hand item open it, since
        // DnaButton.click ends in notifyListeners.
        dnaButton.getIntegerArray("listeners").add(bigDoor.getId());

        // create portals
        createPortals(customFactory);

        // create tesla
        customFactory.createTesla(49, 27, true);

        // create scp-513-1
        customFactory.createScp513_1(37, 15);

        // create spawners
        createSpawners(customFactory);

        // create scp-106 chamber
        createScp106Chamber(heavyZoneFactory);

        // create scp-096 and scp-106 events
        heavyZoneFactory.createScp096Event();
        heavyZoneFactory.createScp106CrossingEvent();

        // create items
        createItems();

        // prepare game buttons
        prepareButtons();

        // create scp label
        customFactory.createScpLabel(36, 18, "keter");

        // create blink + fog
        customFactory.createBlink();
        customFactory.createFog();

        // create smoke
        createSmoke(customFactory);

        // set default zoom level
        getCamera().setZoom(0.3f);

        // remove the scene script
        kill();
    }

    private void createItems() {
        ItemFactory itemFactory = new ItemFactory(this);

        // items
        itemFactory.createItemById(59.1f, 3.6f, ItemFactory.EYE_DROPS);
        // The keycard is turned a quarter turn (−π/2 radians) after creation, while the eye drops
        // keep their default rotation.
        itemFactory.createItemById(59.1f, 2.5f, ItemFactory.KEY_CARD_LVL5).getTransform().setRotation((float)-Math.PI/2);
    }

    private void createSpawners(CustomFactory customFactory) {
        // create spawners
        customFactory.createSpawner(27, 16);

        customFactory.createSpawner(20, 24);

        customFactory.createSpawner(5, 27);
    }

    private void createSmoke(CustomFactory customFactory) {
        customFactory.createSmoke(13, 27, 2, 3, 0, 1);

        customFactory.createSmoke(14, 28, 3, 1, 0, 1);

        customFactory.createSmoke(15, 28, 3, 0, 1, 2);

        // Only this vent gets "hissing" set, the same flag Scp008 toggles on itself.
        customFactory.createSmoke(16, 27, 3, 2, 1, 0).setBoolean("hissing", true);

        customFactory.createSmoke(17, 26, 0, 1, 2, 3);

        customFactory.createSmoke(18, 28, 2, 3, 0, 1);

        customFactory.createSmoke(19, 26, 1, 2, 3, 0);
    }

    private void createScp106Chamber(HeavyZoneFactory heavyZoneFactory) {
        GameScript wall1 = createEntity();
        wall1.setTransform(new Transform(46.5f, 16.5f, 0.09f, 16f, 1f, 0));
        // Both walls use the same region of the "custom" sub-texture and share every Transform
        // value except y and the third argument.
        wall1.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("custom"), 0, 0.1875f, 1f, 0.0625f));

        GameScript wall2 = createEntity();
        // Unlike wall1's fixed 0.09, this wall's third Transform value is Unit.Z_INDEX plus 0.01,
        // so it follows any change to that constant.
        wall2.setTransform(new Transform(46.5f, 13.6f, Unit.Z_INDEX + 0.01f, 16f, 1f, 0));
        wall2.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("custom"), 0, 0.1875f, 1f, 0.0625f));

        // cage and scp-106
        heavyZoneFactory.createScp106Cage();
    }

    private void createPortals(CustomFactory customFactory) {
        // portals and elevators
        customFactory.createPortal(5, -1,"lcz2_scene", 2, 64);
        customFactory.createPortal(27, -1,"lcz2_scene", 27, 64);
        customFactory.createPortal(-1, 5,"lcz3_scene", 53, 15);
        customFactory.createElevator(36, 31,"tunnels_scene", 12, 8);
        customFactory.createElevator(41, 31,"tunnels_scene", 42, 8);
        customFactory.createPortal(5, 33, "hcz2_scene", 5, 1);
        customFactory.createPortal(60, 33, "hcz2_scene", 60, 1);
    }

    private void prepareButtons() {
        CustomService customService = CustomService.getINSTANCE();

        customService.setButtonLevel(this, 38, 14, 4);
        // remove some automatically created buttons
        customService.filterEntitiesByValue(getEntities("game_button"), new EntityFilter("x", 12), new EntityFilter("y", 7)).get(0).kill();
        customService.filterEntitiesByValue(getEntities("game_button"), new EntityFilter("x", 16), new EntityFilter("y", 6)).get(0).kill();
        customService.filterEntitiesByValue(getEntities("game_button"), new EntityFilter("x", 20), new EntityFilter("y", 7)).get(0).kill();
        customService.filterEntitiesByValue(getEntities("game_button"), new EntityFilter("x", 21), new EntityFilter("y", 22)).get(0).kill();
        // move button
        customService.filterEntitiesByValue(getEntities("game_button"), new EntityFilter("x", 38), new EntityFilter("y", 14)).get(0).getTransform().setY(15.5f);
    }
}
