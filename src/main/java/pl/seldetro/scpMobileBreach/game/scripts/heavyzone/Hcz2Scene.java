/*
 * Builds the second heavy-zone map once from start and then kills its own script. After music,
 * tiles and automatic doors it adds portals, items and button changes, two SCP-513-1 copies, a
 * tesla and a virus-control checkpoint. It also adds a hidden SCP-966 with its own spawner,
 * SCP-079, spawners, blink, fog and SCP-008. prepareButtons edits buttons that
 * automaticDoorCreation made, so it has to come after it.
 */
package pl.seldetro.scpMobileBreach.game.scripts.heavyzone;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.factory.CustomFactory;
import pl.seldetro.scpMobileBreach.game.factory.HeavyZoneFactory;
import pl.seldetro.scpMobileBreach.game.factory.ItemFactory;
import pl.seldetro.scpMobileBreach.game.factory.UnitFactory;
import pl.seldetro.scpMobileBreach.game.resources.Hcz2Tiles;
import pl.seldetro.scpMobileBreach.game.scripts.custom.BigDoor;
import pl.seldetro.scpMobileBreach.game.scripts.custom.GameButton;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Spawner;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Scp966;
import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;
import pl.seldetro.scpMobileBreach.game.utils.EntityFilter;

public class Hcz2Scene extends GameScript {
    @Override
    public void start() {
        CustomFactory customFactory = new CustomFactory(this);
        HeavyZoneFactory heavyZoneFactory = new HeavyZoneFactory(this);

        // base objects
        customFactory.createBackgroundMusic("heavy_zone");
        customFactory.createTiledMap(new Hcz2Tiles());
        customFactory.automaticDoorCreation();

        // create portals
        createPortals(customFactory);

        // create items
        createItems();

        // prepare buttons
        prepareButtons(customFactory, heavyZoneFactory);

        // create scp-513-1
        customFactory.createScp513_1(5, 15);
        customFactory.createScp513_1(49, 12);

        // create scp label
        customFactory.createScpLabel(5, 7, "euclid");

        // create tesla
        customFactory.createTesla(27, 5, true);

        // create checkpoint
        customFactory.createCheckpointRoomButton(16, 18, 4).setBoolean("is_virus_control", true);
        // The room button and the checkpoint both get "is_virus_control"; the global
        // "is_virus_lockdown" value they sit beside is switched by the lever in Scp008.
        customFactory.createCheckpoint(16, 19).setBoolean("is_virus_control", true);

        // init scp-966
        initScp966(customFactory);

        // create scp-079
        heavyZoneFactory.createScp079();

        // create spawners
        createSpawners(customFactory);

        // create blink + fog
        customFactory.createBlink();
        customFactory.createFog();

        // init scp-008
        heavyZoneFactory.createScp008();

        // set default zoom level
        getCamera().setZoom(0.3f);

        // remove the scene script
        kill();
    }

    /**
     * SCP-966 is created far off the map at (-1000, -1000), registered as a global entity and
     * moved to "void_scene", so it does not start here. The spawner at (1, 4) has its default
     * lists cleared, leaving "scp966" as its only entry with probability 100.
     */
    private void initScp966(CustomFactory customFactory) {
        UnitFactory unitFactory = new UnitFactory(this);

        // spawn scp-966
        Scp966 scp966 = unitFactory.createScp966(-1000, -1000);
        GlobalService.getINSTANCE().addEntityGlobal(scp966);
        GlobalService.getINSTANCE().changeEntityScene(scp966, "void_scene");

        // spawner
        Spawner spawner = customFactory.createSpawner(1, 4);
        spawner.getStringArray("spawns").clear();
        spawner.getStringArray("spawns").add("scp966");
        spawner.getFloatArray("probabilities").clear();
        spawner.getFloatArray("probabilities").add(100f);
    }

    private void createPortals(CustomFactory customFactory) {
        // portals and elevators
        customFactory.createPortal(5, -1,"hcz1_scene", 5, 31);
        customFactory.createPortal(60, -1,"hcz1_scene", 60, 31);
        customFactory.createPortal(38, 33, "ecz1_scene", 16, 1);
        // Each elevator pairs with one in Scp049CellScene: (34, 20) leads to (2, 31) there, and
        // that elevator leads back to (34, 20). Likewise, (42, 1) pairs with (12, 1).
        customFactory.createElevator(34, 20,"scp049_cell_scene", 2, 31);
        customFactory.createElevator(42, 1,"scp049_cell_scene", 12, 1);
    }

    private void createItems() {
        ItemFactory itemFactory = new ItemFactory(this);

        itemFactory.createItemById(1, 7, ItemFactory.NIGHT_VISION);
        itemFactory.createItemById(47.1f, 5.6f, ItemFactory.HAZMAT_SUIT);
        itemFactory.createItemById(47.1f, 4.5f, ItemFactory.SMALL_MED_KIT).getTransform().setRotation((float)-Math.PI/2);
        itemFactory.createItemById(46, 1.6f, ItemFactory.SCP008_NOTE).getTransform().setRotation((float)-Math.PI/2);
        itemFactory.createItemById(2, 20.6f, ItemFactory.HUGE_MED_KIT);
    }

    private void prepareButtons(CustomFactory customFactory, HeavyZoneFactory heavyZoneFactory) {
        CustomService customService = CustomService.getINSTANCE();
        GameButton gameButton;

        // Three automatically made buttons get new levels, for example level 4 for the one at tile
        // (47, 8).
        customService.setButtonLevel(this, 7, 6, 2);
        customService.setButtonLevel(this, 6, 3, 2);
        customService.setButtonLevel(this, 47, 8, 4);

        // remove some automatically created buttons
        customService.filterEntitiesByValue(getEntities("game_button"), new EntityFilter("x", 51), new EntityFilter("y", 8)).get(0).kill();
        customService.filterEntitiesByValue(getEntities("game_button"), new EntityFilter("x", 16), new EntityFilter("y", 19)).get(0).kill();
        customService.filterEntitiesByValue(getEntities("game_button"), new EntityFilter("x", 14), new EntityFilter("y", 19)).get(0).kill();

        // big door opened by a level 3 button
        BigDoor bigDoor = customFactory.createBigDoor(5, 16);
        // A new button beside the door at (5, 16) reaches it through its listener list, with
        // "required_level" set to 3.
        gameButton = customFactory.createGameButton(7, 16, 1);
        gameButton.getIntegerArray("listeners").add(bigDoor.getId());
        gameButton.setInteger("required_level", 3);

        // dna button
        bigDoor = customFactory.createBigDoor(38, 11);
        // This DNA button requires the black hand item, whereas the one in Hcz1Scene asks for the
        // white hand.
        DnaButton dnaButton = heavyZoneFactory.createDnaButton(40, 11, 1, ItemFactory.BLACK_HAND);
        dnaButton.getIntegerArray("listeners").add(bigDoor.getId());

        // scp-079 big door
        Scp079BigDoor scp079BigDoor = heavyZoneFactory.createScp079BigDoor();
        gameButton = customFactory.createGameButton(6, 20, 1);
        gameButton.getIntegerArray("listeners").add(scp079BigDoor.getId());
        // The SCP-079 door comes from the heavy-zone factory rather than createBigDoor, and the
        // button wired to it requires level 4.
        gameButton.setInteger("required_level", 4);
    }

    private void createSpawners(CustomFactory customFactory) {
        // create spawners
        customFactory.createSpawner(16, 15);

        customFactory.createSpawner(16, 5);

        customFactory.createSpawner(49, 16);

        customFactory.createSpawner(60, 16);
    }
}
