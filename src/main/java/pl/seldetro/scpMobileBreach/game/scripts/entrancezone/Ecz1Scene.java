/*
 * Builds the entrance-zone scene in start: the tile map with automatic doors, two Scp860 handles,
 * the door control lever, button changes, portals, a note item and the Gate B button. It also adds
 * a spawner with an emptied "spawns" list, two Scp513_1 entities, blink and fog, then kills
 * itself.
 */
package pl.seldetro.scpMobileBreach.game.scripts.entrancezone;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.factory.CustomFactory;
import pl.seldetro.scpMobileBreach.game.factory.EntranceZoneFactory;
import pl.seldetro.scpMobileBreach.game.factory.ItemFactory;
import pl.seldetro.scpMobileBreach.game.resources.Ecz1Tiles;
import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.utils.EntityFilter;

@SuppressWarnings("all")
public class Ecz1Scene extends GameScript {

    @Override
    public void start() {

        CustomFactory customFactory = new CustomFactory(this);
        EntranceZoneFactory entranceZoneFactory = new EntranceZoneFactory(this);

        customFactory.createBackgroundMusic("heavy_zone");
        customFactory.createTiledMap(new Ecz1Tiles());
        customFactory.automaticDoorCreation();
        entranceZoneFactory.createScp860Handle(6, 8);
        entranceZoneFactory.createScp860Handle(6, 11);
        entranceZoneFactory.createDoorControlSystemLever();
        prepareButtons();
        createPortals(customFactory);
        createItems();
        entranceZoneFactory.createGateBButton();

        customFactory.createSpawner(30, 24).getStringArray("spawns").clear();
        customFactory.createScp513_1(27, 10);
        customFactory.createScp513_1(6, 7);
        customFactory.createBlink();
        customFactory.createFog();
        getCamera().setZoom(0.3f);

        kill();
    }

    private void prepareButtons() {
        CustomService customService = CustomService.getINSTANCE();
        customService.setButtonLevel(this, 17, 20, 4);
        // Remove the button at (17, 11)

        GameScript buttonToDisable = customService.filterEntitiesByValue(getEntities("game_button"),
                new EntityFilter("x", 17), new EntityFilter("y", 11)).get(0);
        // This expects the filter to match at least one "game_button" at x 17, y 11; get(0) takes
        // the first match.
        buttonToDisable.kill();
    }

    private void createPortals(CustomFactory customFactory) {

        // The forest portals land beside the forest doors at (32, 5) and (23, 60). The forest's
        // return portals bring the player back to (6, 7) and (6, 12), next to the handles at (6,
        // 8) and (6, 11).
        customFactory.createPortal(16, -1, "hcz2_scene", 38, 31);
        customFactory.createPortal(6, 9, "scp860_forest_scene", 32, 6);
        customFactory.createPortal(6, 10, "scp860_forest_scene", 23, 59);
        // Paired with GateBScene's elevator at (2, 20), which returns here to (30, 24).
        customFactory.createElevator(30, 24, "gate_b_scene", 2, 20);
    }

    private void createItems() {
        ItemFactory itemFactory = new ItemFactory(this);
        itemFactory.createItemById(4, 7,
                ItemFactory.SCP860_NOTE);
    }
}
