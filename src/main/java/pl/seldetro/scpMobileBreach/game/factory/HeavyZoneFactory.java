/*
 * Builds the scripted objects and events of the heavy zone at fixed world positions. Most builders
 * bind a script wrapper to a new entity from the creator; some bind instead to a button, smoke or
 * big door made by CustomFactory. Each sets its script name and starting fields, typically "state"
 * = "waiting" and "timer" = 0. Some methods also create supporting units, doors, levers or buttons
 * with fixed names or listener links. These extras are left to the creator and not returned.
 */
package pl.seldetro.scpMobileBreach.game.factory;

import pl.seldetro.scpMobileBreach.engine.component.Collider;
import pl.seldetro.scpMobileBreach.engine.component.Sprite;
import pl.seldetro.scpMobileBreach.engine.component.Transform;
import pl.seldetro.scpMobileBreach.engine.loader.TextureLoader;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.scripts.heavyzone.DnaButton;
import pl.seldetro.scpMobileBreach.game.scripts.heavyzone.Scp008;
import pl.seldetro.scpMobileBreach.game.scripts.heavyzone.Scp049CellHandler;
import pl.seldetro.scpMobileBreach.game.scripts.heavyzone.Scp079;
import pl.seldetro.scpMobileBreach.game.scripts.heavyzone.Scp079BigDoor;
import pl.seldetro.scpMobileBreach.game.scripts.heavyzone.Scp096Event;
import pl.seldetro.scpMobileBreach.game.scripts.heavyzone.Scp106Cage;
import pl.seldetro.scpMobileBreach.game.scripts.heavyzone.Scp106CrossingEvent;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Unit;

public class HeavyZoneFactory {
    private GameScript creator;

    public HeavyZoneFactory(GameScript creator) {
        this.creator = creator;
    }

    public Scp049CellHandler createScp049CellHandler() {
        Scp049CellHandler scp049CellHandler = new Scp049CellHandler();
        scp049CellHandler.bind(creator.createEntity());
        scp049CellHandler.setScript("scp049_cell_handler");
        scp049CellHandler.setString("state", "waiting");
        scp049CellHandler.setFloat("timer", 0f);
        return scp049CellHandler;
    }

    public Scp106Cage createScp106Cage() {
        Scp106Cage scp106Cage = new Scp106Cage();
        scp106Cage.bind(creator.createEntity());
        // The position 47, 10.7 is also stored in the "x" and "y" fields, so both must be changed
        // together.
        scp106Cage.setTransform(new Transform(47, 10.7f, Scp106Cage.Z_INDEX, 5, 4, 0));
        scp106Cage.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("custom"), 0f, 0.25f, 0.3125f, 0.25f));
        scp106Cage.setScript("scp106_cage");
        scp106Cage.setFloat("x", 47);
        scp106Cage.setFloat("y", 10.7f);
        scp106Cage.setFloat("timer", 0f);
        scp106Cage.setString("state", "waiting");

        // The button is made through CustomFactory and then lifted to y 4.66. Listing the cage's
        // id in its listeners is what connects it to the cage.
        GameScript cageButton = new CustomFactory(creator).createGameButton(52, 5, 3);
        cageButton.getTransform().setY(4.66f);
        cageButton.getIntegerArray("listeners").add(scp106Cage.getId());

        return scp106Cage;
    }

    /**
     * The event area and the observation point share the 16, 9 position and a 6 by 6 collider. The
     * mock unit, guard, two doors and three levers get fixed "scp096_" names, and the locals are
     * reused because only the creator keeps them.
     */
    public Scp096Event createScp096Event()  {
        Scp096Event scp096Event = new Scp096Event();
        scp096Event.bind(creator.createEntity());
        scp096Event.setTransform(new Transform(16, 9, 0));
        scp096Event.setCollider(new Collider(6, 6));
        scp096Event.setScript("scp096_event");
        scp096Event.setString("state", "waiting");
        scp096Event.setFloat("timer", 0f);

        CustomFactory customFactory = new CustomFactory(creator);

        GameScript observationPoint = customFactory.createObservationPoint(16, 9, new Collider(6, 6));
        observationPoint.setName("scp096_event_observation");

        UnitFactory unitFactory = new UnitFactory(creator);
        Unit unit = unitFactory.createUnit(16, 9, 12);
        unit.lookAt(0, 1);
        unit.setFloat("v", 4);
        unit.setName("scp096_mock");

        unit = unitFactory.createUnit(17, 14, 1);
        unit.setName("scp096_event_guard");

        GameScript door = customFactory.createDoor(13, 7);
        door.setName("scp096_door1");
        door = customFactory.createDoor(19, 7);
        door.setName("scp096_door2");

        GameScript lever = customFactory.createLever(12, 12);
        lever.setName("scp096_lever1");
        lever = customFactory.createLever(20, 12);
        lever.setName("scp096_lever2");
        // Only the second lever's collider is cut to height 0.1 and shifted to y -0.5.
        lever.getCollider().setHeight(0.1f);
        lever.getCollider().setY(-0.5f);
        lever = customFactory.createLever(17, 15);
        lever.setName("scp096_lever3");

        return scp096Event;
    }

    public Scp106CrossingEvent createScp106CrossingEvent()  {
        Scp106CrossingEvent scp106CrossingEvent = new Scp106CrossingEvent();
        scp106CrossingEvent.bind(creator.createEntity());
        scp106CrossingEvent.setTransform(new Transform(5, 17, 0));
        scp106CrossingEvent.setCollider(new Collider(0, 0.1f, 3, 6));
        scp106CrossingEvent.setScript("scp106_crossing_event");
        scp106CrossingEvent.setString("state", "waiting");
        scp106CrossingEvent.setFloat("timer", 0f);

        return scp106CrossingEvent;
    }

    /**
     * Reuses a CustomFactory game button, switches its script to "dna_button" and stores itemId in
     * "required_item_id".
     */
    public DnaButton createDnaButton(int floorTileX, int x, int y, int itemId) {
        DnaButton dnaButton = new DnaButton();
        GameScript button = new CustomFactory(creator).createGameButton(floorTileX, x, y);
        dnaButton.bind(button);
        dnaButton.updateScript("dna_button");
        dnaButton.setInteger("required_item_id", itemId);
        return dnaButton;
    }

    public Scp008 createScp008() {
        Scp008 scp008 = new Scp008();
        // Scp008 is bound to a smoke entity rather than a plain one, then given type
        // "game_button", "hissing" true and "is_toxic" false.
        GameScript buttonObject = new CustomFactory(creator).createSmoke(51, 4, 14, 13, 12);
        scp008.bind(buttonObject);
        scp008.updateScript("scp008");
        scp008.setBoolean("hissing", true);
        scp008.setBoolean("is_toxic", false);
        scp008.setType("game_button");
        scp008.getTransform().setY(3.45f);
        scp008.getSprite().setColor(0.8f, 0.8f, 0.8f, 0f);
        return scp008;
    }

    public Scp079 createScp079()  {
        Scp079 scp079 = new Scp079();
        scp079.bind(creator.createEntity());
        scp079.setScript("scp079");
        scp079.setString("state", "waiting");
        scp079.setFloat("timer", 0f);
        scp079.setTransform(new Transform(3.8f, 28.5f, 0.2f, 0.8f, 0.8f, 0));
        scp079.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("custom"), 3f/4f, 1f/8f, 1f/16f, 1f/16f));
        scp079.setCollider(new Collider(-0.3f, 0, 2, 4));

        // The shadow sits at z 0.1 under the terminal's 0.2, twice its scale and offset to 3.5,
        // 28.1; only the terminal is returned.
        GameScript scp079Shadow = creator.createEntity();
        scp079Shadow.setTransform(new Transform(3.5f, 28.1f, 0.1f, 1.6f, 1.6f, 0));
        scp079Shadow.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("custom"), 5f/16f, 2/8f, 1f/8f, 1f/8f));

        return scp079;
    }

    public Scp079BigDoor createScp079BigDoor() {
        Scp079BigDoor bigDoor = new Scp079BigDoor();
        GameScript door = new CustomFactory(creator).createBigDoor(8, 20);
        bigDoor.bind(door);
        bigDoor.updateScript("scp079_big_door");
        // "triggered" starts false on the big door made at 8, 20 by CustomFactory.
        bigDoor.setBoolean("triggered", false);

        return bigDoor;
    }
}
