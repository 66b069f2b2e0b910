/*
 * Sets up the game's assets through engine singletons: it registers sound resources with
 * SoundPlayer, textures and named atlas regions with TextureLoader, script objects under string
 * tags with ScriptLoader, and scenes with SceneManager. Each scene's tag matches a script tag
 * registered in loadScripts, so scenes and their behaviour are linked by plain strings. A single
 * list of gameplay scene tags drives rebuilding, saving, loading and deleting, so a save covers
 * the same scene set that reloadGameScenes creates. The class holds no mutable state; every method
 * reads its constant tables and passes the work to the engine singletons.
 */
package pl.seldetro.scpMobileBreach.game.service;

import android.opengl.GLES20;

import java.util.Calendar;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.loader.ScriptLoader;
import pl.seldetro.scpMobileBreach.engine.loader.SubTextureData;
import pl.seldetro.scpMobileBreach.engine.loader.TextureLoader;
import pl.seldetro.scpMobileBreach.engine.main.SceneManager;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.game.scripts.custom.BackgroundMusic;
import pl.seldetro.scpMobileBreach.game.scripts.custom.BigDoor;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Blink;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Checkpoint;
import pl.seldetro.scpMobileBreach.game.scripts.custom.CheckpointRoomButton;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Door;
import pl.seldetro.scpMobileBreach.game.scripts.custom.DoorCloser;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Elevator;
import pl.seldetro.scpMobileBreach.game.scripts.custom.FastPortal;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Fog;
import pl.seldetro.scpMobileBreach.game.scripts.custom.GameButton;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Lever;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Lightning;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Portal;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Scp1499Scene;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Scp513_1;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Smoke;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Spawner;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Tesla;
import pl.seldetro.scpMobileBreach.game.scripts.custom.TestSceneInitializer;
import pl.seldetro.scpMobileBreach.game.scripts.ending.EndingButton;
import pl.seldetro.scpMobileBreach.game.scripts.ending.GateBEndingHandler;
import pl.seldetro.scpMobileBreach.game.scripts.ending.GateBScene;
import pl.seldetro.scpMobileBreach.game.scripts.entrancezone.DoorControlSystemLever;
import pl.seldetro.scpMobileBreach.game.scripts.entrancezone.Ecz1Scene;
import pl.seldetro.scpMobileBreach.game.scripts.entrancezone.GateBButton;
import pl.seldetro.scpMobileBreach.game.scripts.entrancezone.Scp860ForestScene;
import pl.seldetro.scpMobileBreach.game.scripts.entrancezone.Scp860Handle;
import pl.seldetro.scpMobileBreach.game.scripts.global.Scp106Spawner;
import pl.seldetro.scpMobileBreach.game.scripts.global.StaticScene;
import pl.seldetro.scpMobileBreach.game.scripts.global.StaticValues;
import pl.seldetro.scpMobileBreach.game.scripts.global.VoidScene;
import pl.seldetro.scpMobileBreach.game.scripts.gui.ActionButton;
import pl.seldetro.scpMobileBreach.game.scripts.gui.BlinkButton;
import pl.seldetro.scpMobileBreach.game.scripts.gui.BlinkTimer;
import pl.seldetro.scpMobileBreach.game.scripts.gui.ButtonSelector;
import pl.seldetro.scpMobileBreach.game.scripts.gui.Console;
import pl.seldetro.scpMobileBreach.game.scripts.gui.DirectionControlAnalog;
import pl.seldetro.scpMobileBreach.game.scripts.gui.DonateButton;
import pl.seldetro.scpMobileBreach.game.scripts.gui.GuiScene;
import pl.seldetro.scpMobileBreach.game.scripts.gui.Inventory;
import pl.seldetro.scpMobileBreach.game.scripts.gui.MoveControlAnalog;
import pl.seldetro.scpMobileBreach.game.scripts.gui.PauseButton;
import pl.seldetro.scpMobileBreach.game.scripts.gui.SaveSlot;
import pl.seldetro.scpMobileBreach.game.scripts.heavyzone.DnaButton;
import pl.seldetro.scpMobileBreach.game.scripts.heavyzone.Hcz1Scene;
import pl.seldetro.scpMobileBreach.game.scripts.heavyzone.Hcz2Scene;
import pl.seldetro.scpMobileBreach.game.scripts.heavyzone.Scp008;
import pl.seldetro.scpMobileBreach.game.scripts.heavyzone.Scp049CellHandler;
import pl.seldetro.scpMobileBreach.game.scripts.heavyzone.Scp049CellScene;
import pl.seldetro.scpMobileBreach.game.scripts.heavyzone.Scp079;
import pl.seldetro.scpMobileBreach.game.scripts.heavyzone.Scp079BigDoor;
import pl.seldetro.scpMobileBreach.game.scripts.heavyzone.Scp096Event;
import pl.seldetro.scpMobileBreach.game.scripts.heavyzone.Scp106Cage;
import pl.seldetro.scpMobileBreach.game.scripts.heavyzone.Scp106CrossingEvent;
import pl.seldetro.scpMobileBreach.game.scripts.heavyzone.TunnelsScene;
import pl.seldetro.scpMobileBreach.game.scripts.intro.FirstGuard;
import pl.seldetro.scpMobileBreach.game.scripts.intro.FourthGuard;
import pl.seldetro.scpMobileBreach.game.scripts.intro.IntroScene;
import pl.seldetro.scpMobileBreach.game.scripts.intro.IntroStopper;
import pl.seldetro.scpMobileBreach.game.scripts.intro.Scp173Intro;
import pl.seldetro.scpMobileBreach.game.scripts.intro.SecondGuard;
import pl.seldetro.scpMobileBreach.game.scripts.intro.ThirdGuard;
import pl.seldetro.scpMobileBreach.game.scripts.items.Item;
import pl.seldetro.scpMobileBreach.game.scripts.items.MedKit;
import pl.seldetro.scpMobileBreach.game.scripts.items.Note;
import pl.seldetro.scpMobileBreach.game.scripts.items.Potion;
import pl.seldetro.scpMobileBreach.game.scripts.items.Scp1025;
import pl.seldetro.scpMobileBreach.game.scripts.items.Scp1499;
import pl.seldetro.scpMobileBreach.game.scripts.items.Scp500;
import pl.seldetro.scpMobileBreach.game.scripts.items.Scp513;
import pl.seldetro.scpMobileBreach.game.scripts.lightzone.AirLock;
import pl.seldetro.scpMobileBreach.game.scripts.lightzone.GlassRoomEvent;
import pl.seldetro.scpMobileBreach.game.scripts.lightzone.HugePuddle;
import pl.seldetro.scpMobileBreach.game.scripts.lightzone.Lcz1Scene;
import pl.seldetro.scpMobileBreach.game.scripts.lightzone.Lcz2Scene;
import pl.seldetro.scpMobileBreach.game.scripts.lightzone.Lcz3Scene;
import pl.seldetro.scpMobileBreach.game.scripts.lightzone.LizardsScene;
import pl.seldetro.scpMobileBreach.game.scripts.lightzone.Scp002;
import pl.seldetro.scpMobileBreach.game.scripts.lightzone.Scp002Scene;
import pl.seldetro.scpMobileBreach.game.scripts.lightzone.Scp012;
import pl.seldetro.scpMobileBreach.game.scripts.lightzone.Scp038;
import pl.seldetro.scpMobileBreach.game.scripts.lightzone.Scp1048A;
import pl.seldetro.scpMobileBreach.game.scripts.lightzone.Scp1123;
import pl.seldetro.scpMobileBreach.game.scripts.lightzone.Scp1123Scene;
import pl.seldetro.scpMobileBreach.game.scripts.lightzone.Scp1162;
import pl.seldetro.scpMobileBreach.game.scripts.lightzone.Scp205;
import pl.seldetro.scpMobileBreach.game.scripts.lightzone.Scp914;
import pl.seldetro.scpMobileBreach.game.scripts.lightzone.Scp970;
import pl.seldetro.scpMobileBreach.game.scripts.lightzone.Scp970Scene;
import pl.seldetro.scpMobileBreach.game.scripts.lightzone.SsMan;
import pl.seldetro.scpMobileBreach.game.scripts.lightzone.StoreRoomEvent;
import pl.seldetro.scpMobileBreach.game.scripts.lightzone.SurveillanceRoomLever;
import pl.seldetro.scpMobileBreach.game.scripts.menu.AboutScene;
import pl.seldetro.scpMobileBreach.game.scripts.menu.ConfirmScene;
import pl.seldetro.scpMobileBreach.game.scripts.menu.DifficultyScene;
import pl.seldetro.scpMobileBreach.game.scripts.menu.EndScene;
import pl.seldetro.scpMobileBreach.game.scripts.menu.LoadGameScene;
import pl.seldetro.scpMobileBreach.game.scripts.menu.LoadingScene;
import pl.seldetro.scpMobileBreach.game.scripts.menu.MenuBackgroundScene;
import pl.seldetro.scpMobileBreach.game.scripts.menu.MenuScene;
import pl.seldetro.scpMobileBreach.game.scripts.menu.PauseScene;
import pl.seldetro.scpMobileBreach.game.scripts.pd.PockedDimensionScene;
import pl.seldetro.scpMobileBreach.game.scripts.pd.Scp106PockedDimension;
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

/**
 * Stateless facade: each public method only walks its static tables and calls the matching engine
 * singleton, so calling a method twice repeats the same registration calls.
 */
public class LoaderService {

    /**
     * Created eagerly when the class initialises; getINSTANCE returns this one object.
     */
    private static final LoaderService INSTANCE = new LoaderService();
    /**
     * Tags of the gameplay scenes, each created, saved, loaded and deleted as a group. Index i
     * here pairs with index i in GAME_SCENES_SIZES, and both arrays hold 20 entries. Adding a
     * scene means adding its tag here, a number at the same index in GAME_SCENES_SIZES, and a
     * script under the same tag in loadScripts.
     */
    private static final String[] GAME_SCENES = new String[]{
            "static_scene", "intro_scene", "lcz1_scene", "lcz2_scene", "test_scene", "void_scene",
            "lizards_scene", "scp1123_scene", "scp970_scene", "lcz3_scene", "pocked_dimension_scene",
            "scp1499_scene", "scp002_scene", "hcz1_scene", "scp049_cell_scene", "scp860_forest_scene",
            "tunnels_scene", "hcz2_scene", "ecz1_scene", "gate_b_scene"
    };
    /**
     * Second argument of createScene for the scene at the same index of GAME_SCENES. Example:
     * index 0 pairs "static_scene" with 5, index 1 pairs "intro_scene" with 300, and index 12
     * pairs "scp002_scene" with 200. Inserting or removing an entry in only one of the two arrays
     * shifts every later pairing, and a shorter array here makes reloadGameScenes throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] GAME_SCENES_SIZES = new int[]{
            5, 300, 400, 400, 400, 300, 400, 300, 300, 400, 300, 300,
            200, 400, 300, 300, 300, 300, 300, 300
    };
    /**
     * Raw sound resources loaded only when loadSceneSounds receives "intro_scene".
     */
    private static final int[] INTRO_SOUNDS = new int[]{
            R.raw.just_follow_me,
            R.raw.we_authorized,
            R.raw.well_we_re_here,
            R.raw.enter_the_chamber,
            R.raw.will_be_terminated,
            R.raw.last_warning,
            R.raw.fire_at_will,
            R.raw.please_approach_for_testing,
            R.raw.player_escape,
            R.raw.stupid_or_something,
            R.raw.dont_have_all_day,
            R.raw.dumb_test_subject,
            R.raw.open_gas,
            R.raw.oh_sh,
            R.raw.wtf_is_happening,
            R.raw.wait_wtf,
            R.raw.by_the_way,
            R.raw.do_me_a_favor,
            R.raw.vent_173
    };
    /**
     * Raw sound resources loaded only when loadSceneSounds receives "pocked_dimension_scene".
     */
    private static final int[] POCKED_DIMENSION_SOUNDS = new int[]{
            R.raw.keep_on
    };
    /**
     * Raw sound resources loaded through the "lizards_scene" case of loadSceneSounds.
     */
    private static final int[] LIZARDS_SOUNDS = new int[]{
            R.raw.there_you_are2,
            R.raw.scream,
            R.raw.hello,
            R.raw.is_there_someone
    };
    /**
     * Raw sound resources loaded through the "lcz2_scene" case of loadSceneSounds.
     */
    private static final int[] LCZ2_SOUNDS = new int[]{
            R.raw.follow_me
    };
    /**
     * Raw sound resources loaded only when loadSceneSounds receives "lcz3_scene".
     */
    private static final int[] LCZ3_SOUNDS = new int[]{
            R.raw.glass_break,
            R.raw.scp1048a_scream,
            R.raw.air_lock
    };
    /**
     * Raw sound resources loaded only when loadSceneSounds receives "scp049_cell_scene".
     */
    private static final int[] SCP049_CELL_SOUNDS = new int[]{
            R.raw.power_cut_off
    };
    /**
     * Raw sound resources loaded only when loadSceneSounds receives "hcz2_scene".
     */
    private static final int[] HCZ2_SOUNDS = new int[]{
      R.raw.big_door_error
    };
    /**
     * Raw sound resources loaded only when loadSceneSounds receives "ecz1_scene".
     */
    private static final int[] ECZ1_SOUNDS = new int[]{
            R.raw.gate_b_open
    };

    /**
     * Sounds used across scenes, loaded in one pass by loadCommonSounds rather than per scene.
     */
    private static final int[] COMMON_SOUNDS = new int[]{
            R.raw.pick_item,
            R.raw.keycard_use,
            R.raw.keycard_rejection,
            R.raw.button_click,
            R.raw.door_open,
            R.raw.door_close,
            R.raw.save,
            R.raw.tesla_shock,
            R.raw.triggered_tesla,
            R.raw.rattle,
            R.raw.gun_shot,
            R.raw.cough1,
            R.raw.cough2,
            R.raw.hiss,
            R.raw.big_door_open,
            R.raw.big_door_close,
            R.raw.neck_snap,
            R.raw.horror1,
            R.raw.horror2,
            R.raw.light_off,
            R.raw.lever_flip,
            R.raw.pull_into_pocked_dimension,
            R.raw.i_am_a_cure,
            R.raw.disease_in_you,
            R.raw.common_attack,
            R.raw.there_you_are,
            R.raw.elevator,
            R.raw.pocked_dimension_enter,
            R.raw.checkpoint_door,
            R.raw.checkpoint_lock,
            R.raw.bell,
            R.raw.scp096_scream,
            R.raw.scp096_attack,
            R.raw.door_break,
            R.raw.scp966_sounds
    };

    /**
     * Hands every resource id in the array to the SoundPlayer singleton, in array order. An empty
     * array loads nothing, and a null array throws NullPointerException when its length is read.
     */
    private void loadSounds(int[] soundPaths) {
        SoundPlayer soundPlayer = SoundPlayer.getINSTANCE();
        for(int i = 0; i < soundPaths.length; i++) {
            soundPlayer.loadSound(soundPaths[i]);
        }
    }

    /**
     * Loads the extra sounds tied to one scene tag. Tags with no case here, such as "lcz1_scene"
     * or "static_scene", load nothing and raise no error. A null tag throws NullPointerException,
     * because Java switches on a String by calling its hashCode.
     */
    public void loadSceneSounds(String sceneTag) {
        switch(sceneTag) {
            case("intro_scene"): {
                loadSounds(INTRO_SOUNDS);
                break;
            }
            case("pocked_dimension_scene"): {
                loadSounds(POCKED_DIMENSION_SOUNDS);
                break;
            }
            case("lizards_scene"): loadSounds(LIZARDS_SOUNDS);
            case("lcz2_scene"): {
                loadSounds(LCZ2_SOUNDS);
                break;
            }
            case("lcz3_scene"): {
                loadSounds(LCZ3_SOUNDS);
                break;
            }
            case("scp049_cell_scene"): {
                loadSounds(SCP049_CELL_SOUNDS);
                break;
            }
            case("hcz2_scene"): {
                loadSounds(HCZ2_SOUNDS);
                break;
            }
            case("ecz1_scene"): {
                loadSounds(ECZ1_SOUNDS);
                break;
            }
        }
    }

    /**
     * Loads the COMMON_SOUNDS table. Scene-specific sounds come only from loadSceneSounds, so
     * callers need both methods to have every sound available.
     */
    public void loadCommonSounds() {
        loadSounds(COMMON_SOUNDS);
    }

    /**
     * Builds the texture set and then cuts named regions out of it. The region calls pass a last
     * argument of 1, 2 or 3, which follows the order the three textures are set up here: the
     * created one, the first import, then "blurry". Reordering the three texture calls would
     * therefore change which texture each region refers to.
     */
    public void loadTextures() {
        TextureLoader textureLoader = TextureLoader.getINSTANCE();
        // Made first and with linear filtering; the "fog" region below is the only one whose last
        // argument is 1.
        textureLoader.createTexture(GLES20.GL_LINEAR);
        // Picks the main pixel-filtered atlas by month from the device calendar. During December
        // the christmas drawable replaces the nearest drawable, and every region with last
        // argument 2 then reads from it. Both drawables get GL_NEAREST filtering, so they need the
        // same layout for the shared region coordinates to line up.
        if(Calendar.getInstance().get(Calendar.MONTH)!=Calendar.DECEMBER) {
            textureLoader.importTexture(R.drawable.nearest, GLES20.GL_NEAREST);
        } else {
            textureLoader.importTexture(R.drawable.christmas, GLES20.GL_NEAREST);
        }
        // Imported with linear filtering, unlike the main atlas. Only the "blurry" region, with
        // last argument 3, is defined on it below.
        textureLoader.importTexture(R.drawable.blurry, GLES20.GL_LINEAR);
        // The first four arguments look like offset and size as fractions of the texture. Here
        // they are 0, 0, 1 and 1, so "fog" spans its whole texture.
        textureLoader.createSubTexture("fog", new SubTextureData(0f,
                0f, 1f, 1f, 1));
        // Starts three quarters across the atlas, beside "gui", which covers 0.5 to 0.75
        // horizontally.
        textureLoader.createSubTexture("units", new SubTextureData(0.75f,
                0f, 0.17578125f, 0.5566406f, 2));
        // "tiles", "custom" and "gui" are three side-by-side columns, each 0.25 wide and 0.5 tall,
        // starting at x 0, 0.25 and 0.5.
        textureLoader.createSubTexture("tiles", new SubTextureData(0f,
                0f, 0.25f, 0.5f, 2));
        // Sits directly below "tiles": y 0.5 is where the 0.5-tall tiles region ends.
        textureLoader.createSubTexture("analog", new SubTextureData(0f,
                0.5f, 0.25f, 0.25f, 2));
        textureLoader.createSubTexture("gui", new SubTextureData(0.5f,
                0f, 0.25f, 0.5f, 2));
        // Below "custom" at x 0.25, taking half its width (0.125) and a quarter of the height.
        textureLoader.createSubTexture("items", new SubTextureData(0.25f,
                0.5f, 0.125f, 0.25f, 2));
        // Covers all of the third texture, like "fog" does for the first.
        textureLoader.createSubTexture("blurry", new SubTextureData(0f,
                0f, 1f, 1f, 3));
        textureLoader.createSubTexture("custom", new SubTextureData(0.25f,
                0f, 0.25f, 0.5f, 2));
        // Full-width strip 0.03125 tall whose top at 0.96875 puts its bottom edge exactly at 1.0,
        // so it occupies the last band of the atlas.
        textureLoader.createSubTexture("font16x", new SubTextureData(0f,
                0.96875f, 1f, 0.03125f, 2));
    }

    /**
     * Registers one new script object per tag with the ScriptLoader singleton. Tags ending in
     * "_scene" are the names that loadScenes and reloadGameScenes pass as createScene's third
     * argument. Unit, item, gui and event tags are registered here too, but are not referenced
     * anywhere else in this class. What happens when a tag is registered twice is up to
     * ScriptLoader.
     */
    public void loadScripts() {
        ScriptLoader scriptLoader = ScriptLoader.getINSTANCE();
        // Gameplay, menu and overlay scene scripts are registered first, together with
        // "test_scene", "void_scene" and "static_scene", whose scenes are part of GAME_SCENES.
        scriptLoader.importScript("intro_scene", new IntroScene());
        scriptLoader.importScript("test_scene", new TestSceneInitializer());
        scriptLoader.importScript("lcz1_scene", new Lcz1Scene());
        scriptLoader.importScript("lcz2_scene", new Lcz2Scene());
        scriptLoader.importScript("lcz3_scene", new Lcz3Scene());
        scriptLoader.importScript("hcz1_scene", new Hcz1Scene());
        scriptLoader.importScript("hcz2_scene", new Hcz2Scene());
        scriptLoader.importScript("ecz1_scene", new Ecz1Scene());
        scriptLoader.importScript("gate_b_scene", new GateBScene());
        scriptLoader.importScript("end_scene", new EndScene());
        scriptLoader.importScript("scp049_cell_scene", new Scp049CellScene());
        scriptLoader.importScript("scp860_forest_scene", new Scp860ForestScene());
        scriptLoader.importScript("pocked_dimension_scene", new PockedDimensionScene());
        scriptLoader.importScript("lizards_scene", new LizardsScene());
        scriptLoader.importScript("scp1123_scene", new Scp1123Scene());
        scriptLoader.importScript("scp1499_scene", new Scp1499Scene());
        scriptLoader.importScript("scp970_scene", new Scp970Scene());
        scriptLoader.importScript("scp002_scene", new Scp002Scene());
        scriptLoader.importScript("tunnels_scene", new TunnelsScene());
        scriptLoader.importScript("menu_scene", new MenuScene());
        scriptLoader.importScript("difficulty_scene", new DifficultyScene());
        scriptLoader.importScript("about_scene", new AboutScene());
        scriptLoader.importScript("load_game_scene", new LoadGameScene());
        scriptLoader.importScript("menu_background_scene", new MenuBackgroundScene());
        scriptLoader.importScript("loading_scene", new LoadingScene());
        scriptLoader.importScript("confirm_scene", new ConfirmScene());
        scriptLoader.importScript("gui_scene", new GuiScene());
        scriptLoader.importScript("static_scene", new StaticScene());
        scriptLoader.importScript("pause_scene", new PauseScene());
        scriptLoader.importScript("void_scene", new VoidScene());
        // Tags from here on are not used as scene names in this class; they are registered for
        // other code to look up by string.
        scriptLoader.importScript("player", new Player());
        scriptLoader.importScript("fog", new Fog());
        scriptLoader.importScript("blink", new Blink());
        scriptLoader.importScript("action_button", new ActionButton());
        scriptLoader.importScript("door", new Door());
        scriptLoader.importScript("move_control_analog", new MoveControlAnalog());
        scriptLoader.importScript("direction_control_analog", new DirectionControlAnalog());
        scriptLoader.importScript("blink_button", new BlinkButton());
        scriptLoader.importScript("door_closer", new DoorCloser());
        scriptLoader.importScript("unit", new Unit());
        scriptLoader.importScript("smoke", new Smoke());
        scriptLoader.importScript("big_door", new BigDoor());
        scriptLoader.importScript("item", new Item());
        scriptLoader.importScript("inventory", new Inventory());
        scriptLoader.importScript("donate_button", new DonateButton());
        scriptLoader.importScript("portal", new Portal());
        scriptLoader.importScript("static_values", new StaticValues());
        scriptLoader.importScript("pause_button", new PauseButton());
        scriptLoader.importScript("button_selector", new ButtonSelector());
        scriptLoader.importScript("scp173", new Scp173());
        scriptLoader.importScript("game_button", new GameButton());
        scriptLoader.importScript("tesla", new Tesla());
        scriptLoader.importScript("lightning", new Lightning());
        scriptLoader.importScript("console", new Console());
        scriptLoader.importScript("note", new Note());
        scriptLoader.importScript("spawner", new Spawner());
        scriptLoader.importScript("scp914", new Scp914());
        scriptLoader.importScript("first_guard", new FirstGuard());
        scriptLoader.importScript("second_guard", new SecondGuard());
        scriptLoader.importScript("third_guard", new ThirdGuard());
        scriptLoader.importScript("fourth_guard", new FourthGuard());
        scriptLoader.importScript("scp173_intro", new Scp173Intro());
        scriptLoader.importScript("scp1162", new Scp1162());
        scriptLoader.importScript("scp106", new Scp106());
        scriptLoader.importScript("scp106_spawner", new Scp106Spawner());
        scriptLoader.importScript("background_music", new BackgroundMusic());
        scriptLoader.importScript("scp049", new Scp049());
        scriptLoader.importScript("save_slot", new SaveSlot());
        scriptLoader.importScript("intro_stopper", new IntroStopper());
        scriptLoader.importScript("elevator", new Elevator());
        scriptLoader.importScript("scp939", new Scp939());
        scriptLoader.importScript("lever", new Lever());
        scriptLoader.importScript("scp205", new Scp205());
        scriptLoader.importScript("blink_timer", new BlinkTimer());
        scriptLoader.importScript("store_room_event", new StoreRoomEvent());
        scriptLoader.importScript("scp012", new Scp012());
        scriptLoader.importScript("scp1123", new Scp1123());
        scriptLoader.importScript("ss_man", new SsMan());
        scriptLoader.importScript("scp970", new Scp970());
        scriptLoader.importScript("glass_room_event", new GlassRoomEvent());
        scriptLoader.importScript("scp1048a", new Scp1048A());
        scriptLoader.importScript("fast_portal", new FastPortal());
        scriptLoader.importScript("scp106_pocked_dimension", new Scp106PockedDimension());
        scriptLoader.importScript("scp106_bird", new Scp106Bird());
        scriptLoader.importScript("huge_puddle", new HugePuddle());
        scriptLoader.importScript("air_lock", new AirLock());
        scriptLoader.importScript("checkpoint_room_button", new CheckpointRoomButton());
        scriptLoader.importScript("checkpoint", new Checkpoint());
        scriptLoader.importScript("surveillance_room_lever", new SurveillanceRoomLever());
        scriptLoader.importScript("scp1025", new Scp1025());
        scriptLoader.importScript("scp1499", new Scp1499());
        scriptLoader.importScript("med_kit", new MedKit());
        scriptLoader.importScript("scp038", new Scp038());
        scriptLoader.importScript("d9341_clone", new D9341Clone());
        scriptLoader.importScript("scp500", new Scp500());
        scriptLoader.importScript("potion", new Potion());
        scriptLoader.importScript("scp002", new Scp002());
        scriptLoader.importScript("scp1499_1", new Scp1499_1());
        scriptLoader.importScript("scp513", new Scp513());
        scriptLoader.importScript("scp513_1", new Scp513_1());
        scriptLoader.importScript("scp096", new Scp096());
        scriptLoader.importScript("scp049_cell_handler", new Scp049CellHandler());
        scriptLoader.importScript("scp049_2", new Scp049_2());
        scriptLoader.importScript("scp860_2", new Scp860_2());
        scriptLoader.importScript("scp106_cage", new Scp106Cage());
        scriptLoader.importScript("scp096_event", new Scp096Event());
        scriptLoader.importScript("scp106_crossing_event", new Scp106CrossingEvent());
        scriptLoader.importScript("dna_button", new DnaButton());
        scriptLoader.importScript("scp008", new Scp008());
        scriptLoader.importScript("scp966", new Scp966());
        scriptLoader.importScript("scp079", new Scp079());
        scriptLoader.importScript("scp079_big_door", new Scp079BigDoor());
        scriptLoader.importScript("scp860_handle", new Scp860Handle());
        scriptLoader.importScript("door_control_system_lever", new DoorControlSystemLever());
        scriptLoader.importScript("gate_b_button", new GateBButton());
        scriptLoader.importScript("reflector", new Reflector());
        scriptLoader.importScript("ending_button", new EndingButton());
        scriptLoader.importScript("gate_b_ending_handler", new GateBEndingHandler());
    }

    /**
     * Creates every scene: the menu scenes first, then the gameplay scenes through
     * reloadGameScenes, then the pause, gui, loading and end scenes. Each call passes the same
     * string as both scene tag and script tag, so each scene depends on a script registered under
     * that tag in loadScripts.
     */
    public void loadScenes() {
        SceneManager scenesManager = SceneManager.getINSTANCE();
        // The middle number varies by scene (100 for "confirm_scene", 400 for "loading_scene") and
        // is handed to SceneManager unchanged.
        scenesManager.createScene("menu_background_scene",
                200, "menu_background_scene");
        scenesManager.createScene("menu_scene",
                200, "menu_scene");
        scenesManager.createScene("difficulty_scene",
                200, "difficulty_scene");
        scenesManager.createScene("about_scene",
                200, "about_scene");
        scenesManager.createScene("load_game_scene",
                300, "load_game_scene");
        scenesManager.createScene("confirm_scene",
                100, "confirm_scene");
        // Reuses the same loop that rebuilds the gameplay scenes later, so the first build and any
        // rebuild create identical scene sets.
        reloadGameScenes();
        // Created after the gameplay scenes and outside GAME_SCENES, so reloadGameScenes,
        // saveGameScenes, loadGameScenes and deleteGameScenes never touch it.
        scenesManager.createScene("pause_scene",
                200, "pause_scene");
        scenesManager.createScene("gui_scene",
                200, "gui_scene");
        scenesManager.createScene("loading_scene",
                400, "loading_scene");
        // Its "end_scene" script is registered in loadScripts, but the tag is not in GAME_SCENES,
        // so saves never include it.
        scenesManager.createScene("end_scene", 300, "end_scene");
    }

    /**
     * Calls createScene once for each gameplay tag with its paired size, using the tag as both
     * scene name and script tag. Menu and overlay scenes are left untouched, so this can rebuild
     * only the gameplay part.
     */
    public void reloadGameScenes() {
        SceneManager scenesManager = SceneManager.getINSTANCE();
        // Bounded by GAME_SCENES.length, so GAME_SCENES_SIZES must hold at least as many entries
        // for the parallel lookup to stay in range.
        for(int i = 0; i < GAME_SCENES.length; i++) {
            // Example: at i = 2 this creates "lcz1_scene" with 400 and the "lcz1_scene" script.
            scenesManager.createScene(GAME_SCENES[i],
                    GAME_SCENES_SIZES[i], GAME_SCENES[i]);
        }
    }

    /**
     * Saves each gameplay scene under a key made from the save name, an underscore and the scene
     * tag. Example: name "slot1" stores "lcz1_scene" as "slot1_lcz1_scene". The same prefix scheme
     * is used by loadGameScenes and deleteGameScenes, so all three must stay in step.
     */
    public void saveGameScenes(String name) {
        SceneManager scenesManager = SceneManager.getINSTANCE();
        for(int i = 0; i < GAME_SCENES.length; i++) {
            // The live scene is looked up by its plain tag, while the prefixed string is the key
            // it is stored under.
            scenesManager.saveScene(GAME_SCENES[i],
                    name + "_" + GAME_SCENES[i]);
        }
    }

    /**
     * Loads the 20 prefixed keys written by saveGameScenes for the same name. Example: name
     * "slot1" loads "slot1_static_scene" through "slot1_gate_b_scene". A name with no save, or a
     * save from a different GAME_SCENES list, gives whatever SceneManager.loadScene does for
     * unknown keys.
     */
    public void loadGameScenes(String name) {
        SceneManager scenesManager = SceneManager.getINSTANCE();
        for(int i = 0; i < GAME_SCENES.length; i++) {
            // Only the prefixed key is passed, so loadScene gets no separate target tag; mapping
            // the data back to a scene is left to SceneManager.
            scenesManager.loadScene(name + "_" + GAME_SCENES[i]);
        }
    }

    /**
     * Removes the 20 prefixed keys for one save name, mirroring saveGameScenes. Scenes saved under
     * a tag that has since left GAME_SCENES are not reached by this loop.
     */
    public void deleteGameScenes(String name) {
        SceneManager scenesManager = SceneManager.getINSTANCE();
        for(int i = 0; i < GAME_SCENES.length; i++) {
            // Example: name "slot2" deletes "slot2_intro_scene" at i = 1.
            scenesManager.deleteScene(name + "_" + GAME_SCENES[i]);
        }
    }

    /**
     * Returns the single eagerly built instance; no locking is needed, because the static field is
     * set during class initialisation.
     */
    public static LoaderService getINSTANCE() {
        return INSTANCE;
    }
}
