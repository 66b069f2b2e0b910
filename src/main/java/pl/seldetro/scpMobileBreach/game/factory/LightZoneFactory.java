/*
 * Builds the fixed set pieces of the light containment zone at hard-coded coordinates. Each method
 * binds a script subclass to a new entity from the creator, names its script and seeds its values,
 * often a "waiting" state and a zero timer. Several builders also spawn companion entities through
 * UnitFactory, ItemFactory or CustomFactory with the same creator. These extras are not returned,
 * so the caller holds only the main entity, and calling a builder twice makes a second full set.
 */
package pl.seldetro.scpMobileBreach.game.factory;

import pl.seldetro.scpMobileBreach.engine.component.Collider;
import pl.seldetro.scpMobileBreach.engine.component.Sprite;
import pl.seldetro.scpMobileBreach.engine.component.Transform;
import pl.seldetro.scpMobileBreach.engine.loader.TextureLoader;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Smoke;
import pl.seldetro.scpMobileBreach.game.scripts.items.Item;
import pl.seldetro.scpMobileBreach.game.scripts.lightzone.AirLock;
import pl.seldetro.scpMobileBreach.game.scripts.lightzone.GlassRoomEvent;
import pl.seldetro.scpMobileBreach.game.scripts.lightzone.HugePuddle;
import pl.seldetro.scpMobileBreach.game.scripts.lightzone.Scp002;
import pl.seldetro.scpMobileBreach.game.scripts.lightzone.Scp012;
import pl.seldetro.scpMobileBreach.game.scripts.lightzone.Scp038;
import pl.seldetro.scpMobileBreach.game.scripts.lightzone.Scp1048A;
import pl.seldetro.scpMobileBreach.game.scripts.lightzone.Scp1123;
import pl.seldetro.scpMobileBreach.game.scripts.lightzone.Scp1162;
import pl.seldetro.scpMobileBreach.game.scripts.lightzone.Scp205;
import pl.seldetro.scpMobileBreach.game.scripts.lightzone.Scp914;
import pl.seldetro.scpMobileBreach.game.scripts.lightzone.SsMan;
import pl.seldetro.scpMobileBreach.game.scripts.lightzone.StoreRoomEvent;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Unit;

public class LightZoneFactory
{
    /**
     * Also handed to every sub-factory made here, so companion entities come from the same source.
     */
    private GameScript creator;

    public LightZoneFactory(GameScript creator)
    {
        this.creator = creator;
    }

    /**
     * SCP-914 sits at (16, 18.7) and uses column 5 of the first row of the custom atlas, whose
     * cells are 1/16 wide. It is typed game_button like SCP-1162. It starts waiting with a zero
     * timer, the spring untouched and an empty to_upgrade integer array.
     */
    public Scp914 createScp914()
    {
        Scp914 scp914 = new Scp914();
        scp914.bind(creator.createEntity());
        scp914.setTransform(new Transform(16, 18.7f, 0.05f));
        scp914.setCollider(new Collider(0.1f, 1));
        scp914.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("custom"), (float)5/16, 0, 1f/16, 1f/16));
        scp914.setType("game_button");
        scp914.setScript("scp914");
        scp914.setInteger("rotation", 2);
        scp914.setString("state", "waiting");
        scp914.setFloat("timer", 0);
        scp914.setBoolean("is_spring_touched", false);
        scp914.createIntegerArray("to_upgrade");
        return scp914;
    }

    /**
     * Same layout as SCP-914 but at (8, 9.5) using column 7; items_around starts as an empty
     * integer array.
     */
    public Scp1162 createScp1162()
    {
        Scp1162 scp1162 = new Scp1162();
        scp1162.bind(creator.createEntity());
        scp1162.setTransform(new Transform(8, 9.5f, 0.05f));
        scp1162.setCollider(new Collider(0.1f, 1));
        scp1162.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("custom"), (float)7/16, 0, 1f/16, 1f/16));
        scp1162.setType("game_button");
        scp1162.setScript("scp1162");
        scp1162.createIntegerArray("items_around");
        return scp1162;
    }

    public Scp205 createScp205()
    {
        Scp205 scp205 = new Scp205();
        scp205.bind(creator.createEntity());
        scp205.setTransform(new Transform(51f, 20.5f, 0.05f));
        scp205.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("custom"), 0f, 1f/16, 1f/16, 1f/16));
        scp205.setCollider(new Collider(0, -2f, 3.7f, 3.7f));
        scp205.setScript("scp205");
        scp205.setFloat("timer", 0f);
        scp205.setString("state", "waiting");
        return scp205;
    }

    /**
     * Besides the event trigger, places a scientist at (15, 9) facing +x and a guard at (17, 9)
     * facing -x, so the two face each other two units apart. The units are only named and are not
     * stored on the event.
     */
    public StoreRoomEvent createStoreRoomEvent()
    {
        StoreRoomEvent storeRoomEvent = new StoreRoomEvent();
        storeRoomEvent.bind(creator.createEntity());
        storeRoomEvent.setScript("store_room_event");
        storeRoomEvent.setString("state", "waiting");
        storeRoomEvent.setFloat("timer", 0f);
        storeRoomEvent.setTransform(new Transform(16, 9, 0));
        storeRoomEvent.setCollider(new Collider(0, -2, 9.9f, 1));
        UnitFactory unitFactory = new UnitFactory(creator);
        Unit unit = unitFactory.createUnit(15, 9, 6);
        unit.lookAt(1, 0);
        unit.setName("scientist");
        unit = unitFactory.createUnit(17, 9, 1);
        unit.lookAt(-1, 0);
        unit.setName("guard");
        return storeRoomEvent;
    }

    public Scp012 createScp012()
    {
        Scp012 scp012 = new Scp012();
        scp012.bind(creator.createEntity());
        scp012.setTransform(new Transform(14, 16, 0));
        scp012.setCollider(new Collider(0, 1, 3, 5));
        scp012.setScript("scp012");
        scp012.setFloat("timer", 0f);
        scp012.setString("state", "waiting");
        return scp012;
    }

    /**
     * Built on a portal entity from CustomFactory instead of a fresh entity. It is then retyped as
     * an item, moved down to y 29.5 and z 0.05, and given column 13 of the custom atlas; listeners
     * starts empty.
     */
    public Scp1123 createScp1123()
    {
        CustomFactory customFactory = new CustomFactory(creator);

        Scp1123 scp1123 = new Scp1123();
        scp1123.bind(customFactory.createPortal(12, 30, "scp1123_scene", 2, 17));
        scp1123.updateScript("scp1123");
        scp1123.setType("item");
        scp1123.getTransform().setY(29.5f);
        scp1123.getTransform().setZ(0.05f);
        scp1123.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("custom"), 13f/16, 0, 1f/16, 1f/16));
        scp1123.createIntegerArray("listeners");


        return scp1123;
    }

    /**
     * The sprite cell is 30 pixels square at x 480 of a 512-wide atlas, which gives u 0.9375 and a
     * size of about 0.0586.
     */
    public SsMan createSsMan()
    {
        SsMan man = new SsMan();
        man.bind(creator.createEntity());
        man.setScript("ss_man");
        man.setString("state", "waiting");
        man.setFloat("timer", 0f);
        man.setTransform(new Transform(8, 6, 0.2f));
        man.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("custom"), (float)480/512, 0f, (float)30/512, (float)30/512));
        man.setCollider(new Collider(4, 4));
        return man;
    }

    /**
     * Also spawns a level-2 keycard at (32.1, 34.5), turned by -π/2 with its collider height cut
     * to 0.1. Its entity id is stored on the event as glass_room_keycard_id.
     */
    public GlassRoomEvent createGlassRoomEvent()
    {
        GlassRoomEvent event = new GlassRoomEvent();
        event.bind(creator.createEntity());
        event.setScript("glass_room_event");
        event.setFloat("timer", 0f);
        event.setString("state", "waiting");
        event.setCollider(new Collider(3, 3));
        event.setTransform(new Transform(31, 36, 0));
        Item keycard = new ItemFactory(creator).createItemById(32.1f, 34.5f, ItemFactory.KEY_CARD_LVL2);
        keycard.getTransform().setRotation(-(float) Math.PI / 2);
        keycard.getCollider().setHeight(0.1f);
        event.setInteger("glass_room_keycard_id", keycard.getId());
        return event;
    }

    /**
     * Position (38, 16) is written both in the transform and as the integer values x and y. The
     * sprite cell is u 0.5, v 0.0625 and one sixteenth wide, and frame starts at 0.
     */
    public Scp1048A createScp1048A()
    {
        Scp1048A scp1048A = new Scp1048A();
        scp1048A.bind(creator.createEntity());
        scp1048A.setTransform(new Transform(38, 16, 0.2f));
        scp1048A.setCollider(new Collider(4, 4));
        scp1048A.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("custom"), (float) 128 / 256, (float) 16 / 256, (float) 16 / 256, (float) 16 / 256));
        scp1048A.setScript("scp1048a");
        scp1048A.setFloat("timer", 0f);
        scp1048A.setInteger("frame", 0);
        scp1048A.setString("state", "waiting");
        scp1048A.setInteger("x", 38);
        scp1048A.setInteger("y", 16);
        return scp1048A;
    }

    /**
     * Scaled 3x at z 0.09 with a small 0.1 collider, using column 8 of the blurry atlas.
     */
    public HugePuddle createHugePuddle()
    {
        HugePuddle puddle = new HugePuddle();
        puddle.bind(creator.createEntity());
        puddle.setTransform(new Transform(16, 4, 0.09f, 3, 3, 0));
        puddle.setCollider(new Collider(0, 0.4f, 0.1f, 0.1f));
        puddle.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("blurry"), (float)8/16, 0, (float)1/16, (float)1/16));
        puddle.setScript("huge_puddle");
        return puddle;
    }

    /**
     * Adds two doors at (2, 17) and (8, 14), both retyped air_lock_door, plus a hidden 9 by 2 grid
     * of smoke tiles over x 1 to 9 and y 15 to 16.
     */
    public AirLock createAirLock()
    {
        AirLock airLock = new AirLock();
        airLock.bind(creator.createEntity());
        airLock.setTransform(new Transform(5, 15, 0));
        airLock.setCollider(new Collider(0, 0.5f, 8f, 0.1f));
        airLock.setScript("air_lock");
        airLock.setString("state", "waiting");
        airLock.setFloat("timer", 0f);
        CustomFactory factory = new CustomFactory(creator);
        factory.createDoor(2, 17).setType("air_lock_door");
        factory.createDoor(8, 14).setType("air_lock_door");
        Smoke smoke;
        Integer hash = 0;
        // hash runs from 1 to 18, and Integer.hashCode returns the value itself. The four
        // arguments are therefore that value plus 0 to 3, each mod 4, so hash 1 gives 1, 2, 3, 0
        // and each tile gets a shifted set.
        for (int aa = 15; aa <= 16; aa++)
            for (int bb = 1; bb <= 9; bb++)
            {
                hash++;
                int hashCode = hash.hashCode();
                smoke = factory.createSmoke(bb, aa, hashCode % 4, (hashCode + 1) % 4, (hashCode + 2) % 4, (hashCode + 3) % 4);
                // Tiles are typed air, non-toxic, light grey with zero alpha and invisible, so
                // they start unseen.
                smoke.setType("air");
                smoke.setBoolean("is_toxic", false);
                smoke.getSprite().setColor(0.8f, 0.8f, 0.8f, 0);
                smoke.getSprite().setVisible(false);
            }
        return airLock;
    }

    /**
     * The dropped_items counter starts at 0 and items_around as an empty integer array.
     */
    public Scp038 createScp038()
    {
        Scp038 scp038 = new Scp038();
        scp038.bind(creator.createEntity());
        scp038.setTransform(new Transform(17f, 29f, 0));
        scp038.setCollider(new Collider(5, 1.5f));
        scp038.setScript("scp038");
        scp038.setInteger("dropped_items", 0);
        scp038.createIntegerArray("items_around");
        return scp038;
    }

    /**
     * Unlike the other builders, sets no transform, sprite or collider, and starts in state
     * "killing" with delay true.
     */
    public Scp002 createScp002()
    {
        Scp002 scp002 = new Scp002();
        scp002.bind(creator.createEntity());
        scp002.setScript("scp002");
        scp002.setString("state", "killing");
        scp002.setFloat("timer", 0f);
        scp002.setBoolean("delay", true);
        return scp002;
    }
}
