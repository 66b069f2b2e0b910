/*
 * One-shot builder for the first light zone scene. start fills the scene with its map, doors,
 * items, spawners, buttons, SCP setups, portals, music, labels and effects, then sets the camera
 * zoom and kills its own entity, so the setup runs once. Most content comes from CustomFactory,
 * LightZoneFactory and ItemFactory bound to this scene, and the private helpers group that work by
 * area. Some helpers look up entities already in the scene, so the order of calls in start
 * matters.
 */
package pl.seldetro.scpMobileBreach.game.scripts.lightzone;

import pl.seldetro.scpMobileBreach.engine.component.Collider;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.factory.CustomFactory;
import pl.seldetro.scpMobileBreach.game.factory.ItemFactory;
import pl.seldetro.scpMobileBreach.game.factory.LightZoneFactory;
import pl.seldetro.scpMobileBreach.game.resources.Lcz1Tiles;
import pl.seldetro.scpMobileBreach.game.scripts.custom.BigDoor;
import pl.seldetro.scpMobileBreach.game.scripts.custom.GameButton;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Smoke;
import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.utils.EntityFilter;

public class Lcz1Scene extends GameScript {


    @Override
    public void start() {
        CustomFactory customFactory = new CustomFactory(this);
        LightZoneFactory lightFactory = new LightZoneFactory(this);
        CustomService customService = CustomService.getINSTANCE();

        customFactory.createTiledMap(new Lcz1Tiles());
        customFactory.automaticDoorCreation();

        createItems();
        createSpawners(customFactory);
        customFactory.createTesla(27,5,true);

        // prepareButtons finds existing game_button entities by tile coordinates, so it has to run
        // after those buttons exist.
        prepareButtons(customService);

        initScp914(customFactory, lightFactory);

        lightFactory.createScp1123();
        lightFactory.createScp1162();

        customFactory.createLever(24,20).updateScript("surveillance_room_lever");

        createPortals(customFactory);
        customFactory.createBackgroundMusic("light_zone");

        customFactory.createScpLabel(14,15, "save");
        customFactory.createScpLabel(18,29, "save");
        customFactory.createScpLabel(58,26, "euclid");

        customFactory.createScp513_1(60,25);
        customFactory.createScp513_1(16,14);

        initScp205(customFactory, lightFactory);
        createEntity().setScript("intro_stopper");

        initScp002(customFactory);

        customFactory.createBlink();
        customFactory.createFog();
        createSmoke(customFactory);

        getCamera().setZoom(0.3f);
        // Killing this builder entity after setup keeps it from running again.
        kill();
    }

    /**
     * Big door at 60,26 linked to the button at 62,26: the button's listeners list holds the door
     * id, and the button needs level 3.
     */
    private void initScp002(CustomFactory customFactory) {
        BigDoor bigDoor = customFactory.createBigDoor(60,26);
        GameButton button = customFactory.createGameButton(62,26, 1);
        button.getIntegerArray("listeners").add(bigDoor.getId());
        button.setInteger("required_level", 3);
    }

    /**
     * Each portal sits at the first coordinate pair and leads to the named scene at the last pair.
     * The two elevators follow the same pattern into lizards_scene. A y of -1 puts two portals
     * outside row 0.
     */
    private void createPortals(CustomFactory customFactory){
        customFactory.createPortal(16,-1,"intro_scene",31,11);
        customFactory.createPortal(49,-1,"lcz2_scene",5,9);
        customFactory.createPortal(66,17,"lcz2_scene",23,27);
        customFactory.createPortal(38,33,"scp970_scene",1026,1);
        customFactory.createPortal(60,30,"scp002_scene",3,2);

        customFactory.createElevator(24,31,"lizards_scene", 8,31);
        customFactory.createElevator(30,31,"lizards_scene", 14,31);
    }

    /**
     * The 4 by 4 observation point and the door are named scp205_observation and scp205_door, so
     * they can be found by name.
     */
    private void initScp205(CustomFactory customFactory, LightZoneFactory lightZoneFactory){
        customFactory.createObservationPoint(51,19,new Collider(4,4)).setName("scp205_observation");
        lightZoneFactory.createScp205();
        customFactory.createDoor(48,19,160,164).setName("scp205_door");
    }

    /**
     * The big door at 16,15 needs level 2 and is listed by the button at 18,15, which also needs
     * level 2. A second button lists the SCP-914 entity, and the two doors beside it are typed
     * scp914_door.
     */
    private void initScp914(CustomFactory customFactory, LightZoneFactory lightZoneFactory){
        BigDoor bigDoor = customFactory.createBigDoor(16,15);
        bigDoor.setInteger("required_level", 2);
        GameButton button = customFactory.createGameButton(18,15, 1);
        button.getIntegerArray("listeners").add(bigDoor.getId());
        button.setInteger("required_level", 2);
        Scp914 scp914 = lightZoneFactory.createScp914();
        GameButton button2 = customFactory.createGameButton(15,19, 6);
        // Setting the transform and collider directly shifts the button off the tile grid to
        // 14.75,18.4 and narrows it to 0.1 wide.
        button2.getTransform().setX(14.75f);
        button2.getTransform().setY(18.4f);
        button2.getCollider().setWidth(0.1f);
        button2.getIntegerArray("listeners").add(scp914.getId());

        customFactory.createDoor(19,19,39,38).setType("scp914_door");
        customFactory.createDoor(13,19,39,38).setType("scp914_door");
    }

    /**
     * Places the zone's items at fractional world positions; the small med kit is also rotated by
     * minus a quarter turn.
     */
    private void createItems() {
        ItemFactory itemFactory = new ItemFactory(this);

        itemFactory.createItemById(17f, 30.75f, ItemFactory.SCP1123_NOTE);
        itemFactory.createItemById(18f, 30.75f, ItemFactory.GAS_MASK);

        itemFactory.createScp1025(1f, 15.6f);
        itemFactory.createScp1499(9f, 15.6f);
        itemFactory.createScp714(56f, 16.6f);
        itemFactory.createItemById(20.1f,16.5f, ItemFactory.SCP914_NOTE);
        itemFactory.createItemById(20.1f,15.5f, ItemFactory.SMALL_MED_KIT).getTransform().setRotation((float)-Math.PI/2);
        itemFactory.createItemById(45f,14.8f, ItemFactory.SCP205_NOTE);
        itemFactory.createItemById(46f,14.8f, ItemFactory.CUP);
        itemFactory.createItemById(63f,28f, ItemFactory.SCP002_NOTE);
        itemFactory.createItemById(57f,18f, ItemFactory.SCP714_NOTE);
        itemFactory.createItemById(9f,8f, ItemFactory.SCP1162_NOTE);
    }

    /**
     * Sets the required levels on buttons at given tile coordinates, kills the button at 48,20 and
     * moves the one at 14,29.
     */
    private void prepareButtons(CustomService customService) {
        customService.setButtonLevel(this,9,7, 1);
        customService.setButtonLevel(this,36,17, 3);
        customService.setButtonLevel(this,50,14, 2);
        customService.setButtonLevel(this,3,17, 3);
        customService.setButtonLevel(this,7,17, 3);
        customService.setButtonLevel(this,58,18, 3);
        // get(0) takes the first match, so a button at 48,20 is expected to exist.
        customService.filterEntitiesByValue(getEntities("game_button"), new EntityFilter("x",48),new EntityFilter("y",20)).get(0).kill();
        customService.setButtonLevel(this,14,29, 2);

        // The level was set while the button was still at 14,29. It is then found by those same
        // coordinates, so this lookup has to come before its y changes.
        GameScript scp1925btn = customService.filterEntitiesByValue(getEntities("game_button"), new EntityFilter("x",14),new EntityFilter("y",29)).get(0);
        // Both the integer y variable and the transform are updated: the tile coordinate becomes
        // 31 while the sprite sits at 30.5.
        scp1925btn.setInteger("y",31);
        scp1925btn.getTransform().setY(30.5f);
    }

    private void createSpawners(CustomFactory customFactory) {
        customFactory.createSpawner(16,13);
        customFactory.createSpawner(38,5);
        customFactory.createSpawner(49,5);
        customFactory.createSpawner(60,5);
        customFactory.createSpawner(60,24);
        customFactory.createSpawner(38,27);
        customFactory.createSpawner(4,29);
        customFactory.createSpawner(24,27);
        customFactory.createSpawner(5,16);
        customFactory.createSpawner(5,5);
    }

    /**
     * Fills a 6 by 5 block of smoke at x 1 to 6 and y 27 to 31, 30 tiles in all. The four phase
     * arguments rotate through 0 to 3 with the running count: count 1 gives 1,2,3,0 and count 4
     * gives 0,1,2,3.
     */
    private void createSmoke(CustomFactory customFactory){
        Integer count = 0;
        for(int y=27;y<=31;y++) {
            for (int i = 1; i <= 6; i++) {
                count++;
                Smoke s = customFactory.createSmoke(i,y,count%4,(count+1)%4,(count+2)%4,(count+3)%4);
                // Count 15 falls on the third tile of the third row, tile (3,29), the only hissing
                // one.
                if(count==15) s.setBoolean("hissing", true);
            }
        }
    }

}
