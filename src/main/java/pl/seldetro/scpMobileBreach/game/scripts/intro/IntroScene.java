/*
 * Builds the intro level once. start lays the tiled map and spawns named units, doors, buttons, a
 * note, a portal and scene effects. It then sets the camera zoom and kills this script. The names
 * set here are the keys other intro scripts pass to getEntity, such as "second_guard", "cell_door"
 * and "scp173_door" in FirstGuard.
 */
package pl.seldetro.scpMobileBreach.game.scripts.intro;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.factory.CustomFactory;
import pl.seldetro.scpMobileBreach.game.factory.ItemFactory;
import pl.seldetro.scpMobileBreach.game.factory.UnitFactory;
import pl.seldetro.scpMobileBreach.game.resources.IntroTiles;
import pl.seldetro.scpMobileBreach.game.scripts.custom.BigDoor;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Door;
import pl.seldetro.scpMobileBreach.game.scripts.custom.GameButton;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Unit;

public class IntroScene extends GameScript {

    @Override
    public void start(){

        CustomFactory customFactory = new CustomFactory(this);
        ItemFactory itemFactory = new ItemFactory(this);
        UnitFactory unitFactory = new UnitFactory(this);

        customFactory.createTiledMap(new IntroTiles());

        Unit scp173 = unitFactory.createUnit(49,27,2);
        // The script key and the entity name are set separately; only the name is what getEntity
        // lookups match.
        scp173.updateScript("scp173_intro");
        scp173.setName("scp173");
        scp173.lookAt(1, 0);

        // The first guard starts at (27, 28), near the cell door at (27, 26) and the tile (27, 24)
        // whose occupation starts its sequence.
        Unit firstGuard = unitFactory.createUnit(27,28,1);
        firstGuard.updateScript("first_guard");
        firstGuard.setName("first_guard");

        Unit secondGuard = unitFactory.createUnit(28,27,1);
        secondGuard.updateScript("second_guard");
        secondGuard.setName("second_guard");
        secondGuard.lookAt(-1, 0);

        Unit thirdGuard = unitFactory.createUnit(38,27,1);
        thirdGuard.updateScript("third_guard");
        thirdGuard.setName("third_guard");

        Unit fourthGuard = unitFactory.createUnit(3,30,1);
        fourthGuard.updateScript("fourth_guard");
        fourthGuard.setName("fourth_guard");

        Unit firstClassD = unitFactory.createUnit(42,26,4);
        firstClassD.setName("first_class_d");
        firstClassD.lookAt(1, 0);

        Unit secondClassD = unitFactory.createUnit(41,25,5);
        secondClassD.setName("second_class_d");
        secondClassD.lookAt(1, 0);

        Unit scientist = unitFactory.createUnit(25,15,6);
        scientist.setName("scientist");
        scientist.lookAt(-1, 0);

        // The cell door takes two more arguments than the other doors; its "guard_door" type and
        // name are set after creation.
        Door cellDoor = customFactory.createDoor(27,26, 179, 1);
        cellDoor.setType("guard_door");
        cellDoor.setName("cell_door");

        Door introDoor = customFactory.createDoor(21,12);
        introDoor.setType("door");
        introDoor.setName("intro_door");

        GameButton introDoorButton = customFactory.createGameButton(20,12,3);
        // Each button's "listeners" list receives the id of the door it is paired with.
        introDoorButton.getIntegerArray("listeners").add(introDoor.getId());

        Door eastDoor = customFactory.createDoor(31,12);
        eastDoor.setType("door");

        GameButton eastDoorButton = customFactory.createGameButton(32,12,3);
        eastDoorButton.getIntegerArray("listeners").add(eastDoor.getId());

        Door northDoor = customFactory.createDoor(19,10);
        northDoor.setType("door");

        GameButton northDoorButton = customFactory.createGameButton(19,9,2);
        northDoorButton.getIntegerArray("listeners").add(northDoor.getId());
        // The north button is flagged is_broken.
        northDoorButton.setBoolean("is_broken", true);

        Door cell6Door = customFactory.createDoor(29,19);
        cell6Door.setType("guard_door");
        // These two guard doors start open, each with a door closer one tile east that holds its
        // id; FirstGuard treats the SCP-173 door's "close" state as the cue to remove the note.
        cell6Door.setString("state", "open");
        customFactory.createDoorCloser(30f,19f, cell6Door.getId());

        Door scp173Door = customFactory.createDoor(37,23);
        scp173Door.setType("guard_door");
        scp173Door.setName("scp173_door");
        scp173Door.setString("state", "open");
        customFactory.createDoorCloser(38f,23f, scp173Door.getId());

        BigDoor bigDoor = customFactory.createBigDoor(44,25);
        bigDoor.setName("big_door");
        bigDoor.setBoolean("open_vertical", true);

        // The note at (28, 23) lies inside the block FirstGuard later fills with smoke.
        itemFactory.createItemById(28f,23f, ItemFactory.D9341_NOTE);

        customFactory.createPortal(31,13,"lcz1_scene", 16, 1);
        customFactory.createBackgroundMusic("intro");
        customFactory.createBlink();
        customFactory.createFog();

        getCamera().setZoom(0.3f);

        // Killing the script after its single start keeps the setup from running again.
        kill();
    }
}
