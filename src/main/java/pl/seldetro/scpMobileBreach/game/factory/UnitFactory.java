/*
 * Builds game units as entities with preset starting values. createUnit asks the creator script
 * for a fresh entity and gives it a transform, a sprite cut from the "units" texture, a 1.5 by 1.5
 * collider and default named integer, float and boolean values. Each other create method wraps
 * such a base unit in its own unit class through bind, switches its script name with updateScript,
 * and then overrides or adds values such as the speed "v", a starting "state" string and its
 * timers. The creator passed to the constructor is the only state the factory holds.
 */
package pl.seldetro.scpMobileBreach.game.factory;

import java.util.List;

import pl.seldetro.scpMobileBreach.engine.component.Collider;
import pl.seldetro.scpMobileBreach.engine.component.Sprite;
import pl.seldetro.scpMobileBreach.engine.component.Transform;
import pl.seldetro.scpMobileBreach.engine.loader.TextureLoader;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.scripts.unit.D9341Clone;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Player;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Reflector;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Scp049;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Scp049_2;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Scp096;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Scp106;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Scp106Bird;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Scp1499_1;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Scp173;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Scp860_2;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Scp939;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Scp966;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Unit;

public class UnitFactory {
    /**
     * Source of the entity behind each created unit; set once in the constructor and used by every
     * createUnit call.
     */
    private GameScript creator;

    public UnitFactory(GameScript creator) {
        this.creator = creator;
    }

    /**
     * The sprite's last four arguments select a 1/12 by 1/19 region at vertical offset sub/19, so
     * sub picks a row of the sheet; for sub 7 the offset is 7/19, about 0.368, and column 0 is
     * always used.
     */
    public Unit createUnit(int x, int y, int sub) {
        Unit unit = new Unit();

        // The new entity is bound before any setter runs, so every value set below lands on this
        // unit rather than on an unbound object.
        unit.bind(creator.createEntity());
        unit.setTransform(new Transform());
        // The transform must be attached before getTransform is called here and at the position
        // setters below.
        unit.getTransform().setZ(Unit.Z_INDEX);
        unit.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("units"), 0, sub * 1f / 19f, 1f / 12, 1f / 19));
        unit.setScript("unit");

        unit.setCollider(new Collider(1.5f, 1.5f));

        unit.getTransform().setX(x);
        unit.getTransform().setY(y);

        unit.setType("unit");

        // The grid position is stored twice, in the transform and as "x"/"y"; "next_x"/"next_y"
        // start equal to it, so a new unit has no pending step.
        unit.setInteger("x", x);
        unit.setInteger("y", y);

        unit.setInteger("next_x", x);
        unit.setInteger("next_y", y);

        // Initial facing is (0, -1) for every unit.
        unit.setInteger("look_x", 0);
        unit.setInteger("look_y", -1);

        // Default speed 2, which most of the create methods below replace.
        unit.setFloat("v", 2f);

        unit.setBoolean("locked", false);
        unit.setFloat("act_timer", 0f);

        // Every unit starts alive with 100 health and not locked; "animation" stays on unless a
        // caller turns it off, as createReflector does.
        unit.setInteger("health", 100);
        unit.setBoolean("alive", true);

        unit.setBoolean("animation", true);

        return unit;
    }

    /**
     * Uses sprite row 0; "walk_v" matches the base "v" of 2, while "sneak_v" gives the slower 1.3
     * alternative.
     */
    public Player createPlayer(int x, int y) {
        Player player = new Player();

        player.bind(createUnit(x, y, 0));
        player.setName("player");
        player.updateScript("player");

        player.setBoolean("blink", false);
        player.setBoolean("is_sneaking", false);
        player.setBoolean("is_collapsing", false);

        player.setFloat("open_time", Player.OPEN_EYES_TIME);
        player.setFloat("close_time", Player.CLOSE_EYES_TIME);

        player.setFloat("blink_timer", 0f);
        player.setFloat("air_timer", 0f);

        player.setFloat("walk_v", 2f);
        player.setFloat("sneak_v", 1.3f);

        player.setFloat("speed_effect", 0f);
        player.setFloat("speed_effect_duration", 0f);
        player.setFloat("blink_effect", 0f);
        player.setFloat("blink_effect_duration", 0f);

        player.setFloat("collapse_timer", 0f);
        // Starts at -1 rather than the 0 used by the other timers, as does "entity_to_act" below.
        player.setFloat("hypnotized_timer", -1f);

        player.setInteger("entity_to_act", -1);

        return player;
    }

    /**
     * Row 2 of the sheet; speed 4 doubles the base value, and the unit begins in the "sleeping"
     * state.
     */
    public Scp173 createScp173(int x, int y) {
        Scp173 scp173 = new Scp173();

        scp173.bind(createUnit(x, y, 2));
        scp173.setName("scp173");
        scp173.updateScript("scp173");

        scp173.setFloat("v", 4f);

        scp173.setString("state", "sleeping");
        scp173.setFloat("state_timer", 0f);

        return scp173;
    }

    /**
     * Row 7; starts in "spawning" rather than "sleeping", with speed 0.9.
     */
    public Scp106 createScp106(int x, int y) {
        Scp106 scp106 = new Scp106();

        scp106.bind(createUnit(x, y, 7));
        scp106.setName("scp106");
        scp106.updateScript("scp106");

        scp106.setFloat("v", 0.9f);

        scp106.setString("state", "spawning");
        scp106.setFloat("state_timer", 0f);

        return scp106;
    }

    /**
     * Row 3, speed 0.9, starting asleep with its sound timer at 0.
     */
    public Scp049 createScp049(int x, int y) {
        Scp049 scp049 = new Scp049();

        scp049.bind(createUnit(x, y, 3));
        scp049.setName("scp049");
        scp049.updateScript("scp049");

        scp049.setFloat("v", 0.9f);

        scp049.setString("state", "sleeping");
        scp049.setFloat("state_timer", 0f);
        scp049.setFloat("sounds_timer", 0f);

        return scp049;
    }

    /**
     * Unlike most create methods this one sets no name; the given locations are appended in order
     * to a new "moving_positions" array, and "current_moving_position" 0 selects its first entry.
     */
    public Scp939 createScp939(int x, int y, List<Integer> locations) {
        Scp939 scp939 = new Scp939();

        scp939.bind(createUnit(x, y, 8));
        scp939.updateScript("scp939");

        scp939.setFloat("v", 2.5f);

        scp939.setString("state", "sleeping");
        scp939.setFloat("state_timer", 0f);
        scp939.setFloat("sounds_timer", 0f);

        // Drawn 1.3 times the normal size.
        scp939.getTransform().setScaleX(1.3f);
        scp939.getTransform().setScaleY(1.3f);

        scp939.createIntegerArray("moving_positions");
        scp939.getIntegerArray("moving_positions").addAll(locations);
        scp939.setInteger("current_moving_position", 0);

        scp939.setFloat("sounds_timer", 0f);

        return scp939;
    }

    /**
     * Always spawned at (19, 29) with the player's row 0 sprite, starting in "looking_around".
     */
    public D9341Clone createD9341Clone() {
        D9341Clone dClone = new D9341Clone();

        dClone.bind(createUnit(19, 29, 0));
        dClone.updateScript("d9341_clone");

        dClone.setFloat("v", 1f);

        dClone.setString("state", "looking_around");
        dClone.setFloat("state_timer", 0f);

        return dClone;
    }

    /**
     * Row 9 and speed 5; the positions in map become its "moving_positions", walked from index 0.
     */
    public Scp106Bird createScp106Bird(int x, int y, List<Integer> map) {
        Scp106Bird scp106Bird = new Scp106Bird();

        scp106Bird.bind(createUnit(x, y, 9));
        scp106Bird.updateScript("scp106_bird");

        scp106Bird.setFloat("v", 5f);

        scp106Bird.createIntegerArray("moving_positions");
        scp106Bird.getIntegerArray("moving_positions").addAll(map);
        scp106Bird.setInteger("current_moving_position", 0);

        // Replaces the 1.5 by 1.5 collider from createUnit with a much smaller one.
        scp106Bird.setCollider(new Collider(0.1f, 0.1f));

        return scp106Bird;
    }

    /**
     * Row 11, speed 1.5, starting asleep.
     */
    public Scp1499_1 createScp1499_1(int x, int y) {
        Scp1499_1 scp1499_1 = new Scp1499_1();

        scp1499_1.bind(createUnit(x, y, 11));
        scp1499_1.updateScript("scp1499_1");

        scp1499_1.setFloat("v", 1.5f);

        scp1499_1.setString("state", "sleeping");
        scp1499_1.setFloat("state_timer", 0f);

        return scp1499_1;
    }

    /**
     * Row 12; begins in "cry" with "triggered" and "is_spawned" false and its eye contact timer at
     * 0.
     */
    public Scp096 createScp096(int x, int y) {
        Scp096 scp096 = new Scp096();

        scp096.bind(createUnit(x, y, 12));
        scp096.updateScript("scp096");
        scp096.setName("scp096");

        scp096.setFloat("v", 0.5f);

        scp096.setString("state", "cry");
        scp096.setFloat("state_timer", 0f);
        scp096.setFloat("sounds_timer", 0f);
        scp096.setFloat("eye_contact_timer", 0f);

        scp096.setBoolean("triggered", false);

        scp096.setBoolean("is_spawned", false);

        return scp096;
    }

    /**
     * Row 14, speed 0.8, starting asleep.
     */
    public Scp049_2 createScp049_2(int x, int y) {
        Scp049_2 scp049_2 = new Scp049_2();

        scp049_2.bind(createUnit(x, y, 14));
        scp049_2.updateScript("scp049_2");

        scp049_2.setFloat("v", 0.8f);

        scp049_2.setString("state", "sleeping");
        scp049_2.setFloat("state_timer", 0f);

        return scp049_2;
    }

    /**
     * Always placed at (7, 22) on row 15 and drawn at 1.5 times scale; it gets a
     * "current_moving_position" of 0 but no "moving_positions" array here.
     */
    public Scp860_2 createScp860_2() {
        Scp860_2 scp8602 = new Scp860_2();

        scp8602.bind(createUnit(7, 22, 15));
        scp8602.updateScript("scp860_2");

        scp8602.setFloat("v", 1f);

        scp8602.setString("state", "sleeping");
        scp8602.setFloat("state_timer", 0f);

        scp8602.getTransform().setScaleX(1.5f);
        scp8602.getTransform().setScaleY(1.5f);

        scp8602.setInteger("current_moving_position", 0);

        return scp8602;
    }

    /**
     * Row 18, speed 0.5, starting asleep with a sound timer.
     */
    public Scp966 createScp966(int x, int y) {
        Scp966 scp966 = new Scp966();

        scp966.bind(createUnit(x, y, 18));
        scp966.setName("scp966");
        scp966.updateScript("scp966");

        scp966.setFloat("v", 0.5f);

        scp966.setString("state", "sleeping");
        scp966.setFloat("state_timer", 0f);
        scp966.setFloat("sounds_timer", 0f);

        return scp966;
    }

    /**
     * The row 0 sprite from createUnit is replaced by a 0.0625 by 0.0625 region of the "blurry"
     * texture at horizontal offset 0.625, with animation turned off.
     */
    public Reflector createReflector(int x, int y) {
        Reflector reflector = new Reflector();

        reflector.bind(createUnit(x, y, 0));
        reflector.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("blurry"), 0.625f, 0, 0.0625f, 0.0625f));
        reflector.getSprite().setAlpha(-0.9f);
        // Drawn above every other unit.
        reflector.getTransform().setZ(Reflector.Z_INDEX);

        reflector.setBoolean("animation", false);
        reflector.setBoolean("is_direction_reversed", false);

        reflector.updateScript("reflector");

        reflector.setFloat("v", 3f);

        reflector.setString("state", "sleeping");
        reflector.setFloat("state_timer", 0f);

        // Scaled four times in both directions.
        reflector.getTransform().setScaleX(4f);
        reflector.getTransform().setScaleY(4f);

        // Its "moving_positions" array is created empty, so any route must be filled in after this
        // method returns.
        reflector.setInteger("current_moving_position", 0);
        reflector.createIntegerArray("moving_positions");

        return reflector;
    }
}
