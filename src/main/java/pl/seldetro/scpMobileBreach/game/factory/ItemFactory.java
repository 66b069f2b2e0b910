/*
 * Builds item entities for the game: createItem makes the base entity with its atlas sprite,
 * transform, collider and id values, and createItemById maps an item id to the matching
 * specialised builder. Each specialised builder calls createItem first. It then either sets extra
 * values on that item or binds a script subclass such as Note, MedKit or Potion to it and switches
 * its script name. Every entity comes from the GameScript given to the constructor.
 */
package pl.seldetro.scpMobileBreach.game.factory;

import pl.seldetro.scpMobileBreach.engine.component.Collider;
import pl.seldetro.scpMobileBreach.engine.component.Sprite;
import pl.seldetro.scpMobileBreach.engine.component.Transform;
import pl.seldetro.scpMobileBreach.engine.loader.TextureLoader;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.scripts.items.Item;
import pl.seldetro.scpMobileBreach.game.scripts.items.MedKit;
import pl.seldetro.scpMobileBreach.game.scripts.items.Note;
import pl.seldetro.scpMobileBreach.game.scripts.items.Potion;
import pl.seldetro.scpMobileBreach.game.scripts.items.Scp1025;
import pl.seldetro.scpMobileBreach.game.scripts.items.Scp1499;
import pl.seldetro.scpMobileBreach.game.scripts.items.Scp500;
import pl.seldetro.scpMobileBreach.game.scripts.items.Scp513;

public class ItemFactory
{
    /**
     * Source of every new entity; each createItem call asks it for a fresh one.
     */
    private GameScript creator;

    /**
     * Item ids, which createItem also uses as cells in the items atlas; they are not contiguous:
     * 22 and 28 have no constant, and KEY (13) is listed before SCP1025 (12).
     */
    public static final int KEY_CARD_LVL1 = 1;
    public static final int KEY_CARD_LVL2 = 2;
    public static final int KEY_CARD_LVL3 = 3;
    public static final int KEY_CARD_LVL4 = 4;
    public static final int KEY_CARD_LVL5 = 5;
    public static final int KEY_CARD_OMNI = 6;
    public static final int MASTER_CARD = 7;
    public static final int EMPTY_NOTE = 8;
    public static final int PLAY_CARD = 9;
    public static final int PAPER_PLANE = 10;
    public static final int TICKET = 11;
    public static final int KEY = 13;
    public static final int SCP1025 = 12;
    public static final int SCP860 = 14;
    public static final int SCP513 = 15;
    public static final int SMALL_MED_KIT = 16;
    public static final int HUGE_MED_KIT = 17;
    public static final int SCP500 = 18;
    public static final int ADRENALIN = 19;
    public static final int EYE_DROPS = 20;
    public static final int SCP_714 = 21;
    public static final int CUP = 23;
    public static final int NIGHT_VISION = 24;
    public static final int GAS_MASK = 25;
    public static final int HAZMAT_SUIT = 26;
    public static final int SCP1499 = 27;
    public static final int BLACK_HAND = 29;
    public static final int WHITE_HAND = 30;

    /**
     * Each note id is the digit 1 followed by the object number (SCP-173 gives 1173, D-9341 gives
     * 19341), which keeps them apart from the item ids above. They are stored only as item_id and
     * never reach the sprite math, because notes draw the EMPTY_NOTE cell.
     */
    public static final int SCP173_NOTE = 1173;
    public static final int SCP205_NOTE = 1205;
    public static final int SCP914_NOTE = 1914;
    public static final int SCP008_NOTE = 1008;
    public static final int SCP012_NOTE = 1012;
    public static final int SCP1123_NOTE = 11123;
    public static final int SCP1162_NOTE = 11162;
    public static final int SCP714_NOTE = 1714;
    public static final int SCP860_NOTE = 1860;
    public static final int SCP002_NOTE = 1002;
    public static final int SCP038_NOTE = 1038;
    public static final int D9341_NOTE = 19341;

    public ItemFactory(GameScript creator)
    {
        this.creator = creator;
    }

    /**
     * Base builder for every item: binds a new Item to a fresh entity, tags it with type and
     * script "item", and stores id as item_id and "item" as item_type. It also gives it a sprite,
     * a 0.7-scale transform at (x, y) and a collider. Builders that need another item_type or
     * script overwrite these values afterwards.
     */
    public Item createItem(float x, float y, int id)
    {
        Item item = new Item();
        item.bind(creator.createEntity());
        item.setType("item");
        item.setScript("item");
        item.setInteger("item_id", id);
        item.setString("item_type", "item");
        // item atlas is an 8x8 grid indexed by id
        int x_index = id % 8;
        int y_index = id / 8;
        item.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("items"), x_index * Item.SPRITE_WIDTH, y_index * 0.125f, Item.SPRITE_WIDTH, 0.125f));
        item.setTransform(new Transform(x, y, Item.Z_INDEX, 0.7f, 0.7f, 0f));
        item.setCollider(new Collider(0, 0.45f, 1, 1));
        return item;
    }

    /**
     * Maps an id to the builder that gives it its script and values; ids with no case get a plain
     * item from createItem.
     */
    public Item createItemById(float x, float y, int id)
    {
        switch(id)
        {
            // For the six keycard ids the level equals the id, so LVL3 (3) gets level 3 and OMNI
            // (6) gets level 6.
            case KEY_CARD_LVL1:
                return createKeycard(x, y, id, 1);
            case KEY_CARD_LVL2:
                return createKeycard(x, y, id, 2);
            case KEY_CARD_LVL3:
                return createKeycard(x, y, id, 3);
            case KEY_CARD_LVL4:
                return createKeycard(x, y, id, 4);
            case KEY_CARD_LVL5:
                return createKeycard(x, y, id, 5);
            case KEY_CARD_OMNI:
                return createKeycard(x, y, id, 6);
            // The empty note keeps item_id EMPTY_NOTE, because the public createNote does not
            // overwrite it.
            case EMPTY_NOTE:
                return createNote(x, y, "empty");
            case SCP1025:
                return createScp1025(x, y);
            case SCP860:
                return createScp860(x, y);
            case SCP513:
                return createScp513(x, y);
            case SCP500:
                return createScp500(x, y);
            case GAS_MASK:
                return createGasMask(x, y);
            case NIGHT_VISION:
                return createNightVision(x, y);
            case HAZMAT_SUIT:
                return createHazmatSuit(x, y);
            // Note ids go through the private createNote, so item_id becomes the note id while the
            // sprite stays the empty-note cell.
            case SCP714_NOTE:
                return createNote(x, y, "[SCP-714] [Safe] SCP-714 is a small jade ring. The ring provides mental protection and chemical resistance.", SCP714_NOTE);
            case SCP_714:
                return createScp714(x, y);
            case SCP1499:
                return createScp1499(x, y);
            case SCP860_NOTE:
                return createNote(x, y, "[SCP-860] [Safe] SCP-860 is a small blue key. The key opens the door to a forest glade.", SCP860_NOTE);
            case SCP173_NOTE:
                return createNote(x, y, "[SCP-173] [Euclid] SCP-173 is concrete statue. The object attacks when it is not observed.", SCP173_NOTE);
            case SCP205_NOTE:
                return createNote(x, y, "[SCP-205] [Euclid] SCP-205 is pair of spotlights. Shadows in the spotlight play a scene of the woman's death.", SCP205_NOTE);
            case SCP914_NOTE:
                return createNote(x, y, "[SCP-914] [Safe] SCP-914 is a large clockwork device. An object changes the properties of the items placed in it.", SCP914_NOTE);
            case SCP008_NOTE:
                return createNote(x, y, "[SCP-008] [Euclid] SCP-008 is complex prion with 100% death rate. Interaction with the object should only be in a hazmat suit.", SCP008_NOTE);
            case SCP012_NOTE:
                return createNote(x, y, "[SCP-012] [Euclid] SCP-012 is handwritten sheet music. Nearby subjects will attempt to finish it off with their own blood.", SCP012_NOTE);
            case SCP1123_NOTE:
                return createNote(x, y, "[SCP-1123] [Safe] SCP-1123 is a human skull. When the subject touches its surface, they experience a dissociative fugue state.", SCP1123_NOTE);
            case SCP1162_NOTE:
                return createNote(x, y, "[SCP-1162] [Safe] SCP-1162 is a hole in a cinderblock wall. Object exchanges items for other items.", SCP1162_NOTE);
            case SCP002_NOTE:
                return createNote(x, y, "[SCP-002] [Euclid] SCP-002 is a meat room with a volume of 60 [m3]. Object eats living creatures unless they have SCP-713.", SCP002_NOTE);
            case SCP038_NOTE:
                return createNote(x, y, "[SCP-038] [Safe] SCP-038 is a common apple tree. Object clones items dropped under its trunk.", SCP038_NOTE);
            case D9341_NOTE:
                return createNote(x, y, "[D-9341] Welcome to SCP. You will be taking part in various testing procedures. Some of them can be extremely dangerous...", D9341_NOTE);
            // Potion arguments are heal, speed value, speed duration, damage, blink value and
            // blink duration. Eye drops set only blink 30 for 128, the cup sets speed 0.6 for 10,
            // and adrenalin sets speed 0.75 for 25 plus 20 damage.
            case EYE_DROPS:
                return createPotion(x, y, EYE_DROPS, 0, 0f, 0f, 0, 30f, 128f);
            case BLACK_HAND:
                return createItem(x, y, BLACK_HAND);
            // Med kits differ only in their stored value: 60 for the huge kit, 35 for the small
            // one.
            case HUGE_MED_KIT:
                return createMedKit(x, y, HUGE_MED_KIT, 60);
            case SMALL_MED_KIT:
                return createMedKit(x, y, SMALL_MED_KIT, 35);
            case CUP:
                return createPotion(x, y, CUP, 0, 0.6f, 10f, 0, 0f, 0f);
            case WHITE_HAND:
                return createItem(x, y, WHITE_HAND);
            case ADRENALIN:
                return createPotion(x, y, ADRENALIN, 0, 0.75f, 25f, 20, 0f, 0f);
            // Also reached by MASTER_CARD, PLAY_CARD, PAPER_PLANE, TICKET and KEY, which have no
            // case of their own.
            default:
                return createItem(x, y, id);
        }
    }

    /**
     * Builds the entity with the EMPTY_NOTE id, so it draws that sprite cell and keeps item_id
     * EMPTY_NOTE. The Note is then bound to it, its script becomes "note" and the text is stored
     * as the text value.
     */
    public Note createNote(float x, float y, String text)
    {
        Note note = new Note();
        note.bind(createItem(x, y, EMPTY_NOTE));
        note.updateScript("note");
        note.setString("text", text);
        return note;
    }

    /**
     * Same as the public overload, then replaces item_id with the given note id; only
     * createItemById calls it.
     */
    private Note createNote(float x, float y, String text, int id)
    {
        Note note = createNote(x, y, text);
        note.setInteger("item_id", id);
        return note;
    }

    public Scp1025 createScp1025(float x, float y)
    {
        Scp1025 scp1025 = new Scp1025();
        scp1025.bind(createItem(x, y, SCP1025));
        scp1025.updateScript("scp1025");
        return scp1025;
    }

    /**
     * SCP-714, night vision, gas mask, hazmat suit and SCP-860 stay plain Items, told apart only
     * by their item_type string.
     */
    public Item createScp714(float x, float y)
    {
        Item item = createItem(x, y, SCP_714);
        item.setString("item_type", "scp714");
        return item;
    }

    public Item createNightVision(float x, float y)
    {
        Item item = createItem(x, y, NIGHT_VISION);
        item.setString("item_type", "night_vision");
        return item;
    }

    public Item createGasMask(float x, float y)
    {
        Item item = createItem(x, y, GAS_MASK);
        item.setString("item_type", "gas_mask");
        return item;
    }

    public Item createHazmatSuit(float x, float y)
    {
        Item item = createItem(x, y, HAZMAT_SUIT);
        item.setString("item_type", "hazmat_suit");
        return item;
    }

    /**
     * Binds the Scp1499 script, yet sets item_type "gas_mask", the same value createGasMask
     * writes, so both items carry one item_type.
     */
    public Scp1499 createScp1499(float x, float y)
    {
        Scp1499 scp = new Scp1499();
        scp.bind(createItem(x, y, SCP1499));
        scp.updateScript("scp1499");
        scp.setString("item_type", "gas_mask");
        return scp;
    }

    /**
     * type becomes the item id and sprite cell; value is stored under "value".
     */
    public MedKit createMedKit(float x, float y, int type, int value)
    {
        MedKit med = new MedKit();
        med.bind(createItem(x, y, type));
        med.updateScript("med_kit");
        med.setInteger("value", value);
        return med;
    }

    /**
     * type is the item id, and level is stored separately; createItemById passes levels 1 to 6 to
     * match the keycard ids.
     */
    public Item createKeycard(float x, float y, int type, int level)
    {
        Item keycard = createItem(x, y, type);
        keycard.setInteger("level", level);
        return keycard;
    }

    public Scp500 createScp500(float x, float y)
    {
        Scp500 scp = new Scp500();
        scp.bind(createItem(x, y, SCP500));
        scp.updateScript("scp500");
        return scp;
    }

    /**
     * Writes all six effect values, zeros included, so every potion entity has the same keys.
     * Damage comes fourth in the arguments but is written last.
     */
    public Potion createPotion(float x, float y, int type, int heal, float speed_value, float speed_duration, int dmg, float blink_value, float blink_duration)
    {
        Potion potion = new Potion();
        potion.bind(createItem(x, y, type));
        potion.updateScript("potion");
        potion.setInteger("heal_value", heal);
        potion.setFloat("speed_effect_value", speed_value);
        potion.setFloat("speed_effect_duration", speed_duration);
        potion.setFloat("blink_effect_value", blink_value);
        potion.setFloat("blink_effect_duration", blink_duration);
        potion.setInteger("damage_value", dmg);
        return potion;
    }

    public Scp513 createScp513(float x, float y)
    {
        Scp513 coin = new Scp513();
        coin.bind(createItem(x, y, SCP513));
        coin.updateScript("scp513");
        return coin;
    }

    public Item createScp860(float x, float y)
    {
        Item scp860 = createItem(x, y, SCP860);
        scp860.setString("item_type", "scp860");
        return scp860;
    }
}
