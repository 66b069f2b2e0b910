/*
 * Pauses the game on top of the running scenes. start() pauses all music and enables the save and
 * load buttons only when the current rules allow it. The three option buttons of the base scene
 * map to save, load and quit to menu. Each enter action, and the back button, records a choice in
 * buttonPressed and stops the pause scene, and stop() then acts on that choice. Saving and going
 * back both resume the static scene, the player's scene and the music and start the GUI; quitting
 * stops those scenes and starts the menu; loading starts the loading scene with the quick-load
 * strategy.
 */
package pl.seldetro.scpMobileBreach.game.scripts.menu;

import java.util.List;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.component.Anchor;
import pl.seldetro.scpMobileBreach.engine.component.Sprite;
import pl.seldetro.scpMobileBreach.engine.component.Transform;
import pl.seldetro.scpMobileBreach.engine.main.Scene;
import pl.seldetro.scpMobileBreach.engine.main.SceneManager;
import pl.seldetro.scpMobileBreach.engine.sfx.MusicPlayer;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.factory.GuiFactory;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

/**
 * Class responsible for running pause scene.
 * 1.Game can be saved only if player is alive, the intro is over, SCP-096 is not triggered and the difficulty allows it
 * (at Euclid only near a checkpoint, never at Keter).
 * 2.Game can be loaded only when the intro is not active.
 * 3.User can quit to main menu from this scene.
 */
public class PauseScene extends TripleButtonSelectScene {

    private SceneManager sceneManager;
    private GlobalService globalService;

    /**
     * Holds one of "first", "second", "third" or "back"; it is set just before the scene is
     * stopped and read in stop().
     */
    private String buttonPressed;

    @Override
    public void start() {
        // Must run first, because the base start() creates the buttons on the first call and they
        // are enabled or disabled below.
        super.start();

        MusicPlayer.getINSTANCE().pauseAllPlayers();

        sceneManager = SceneManager.getINSTANCE();

        globalService = GlobalService.getINSTANCE();

        String difficulty = globalService.getStaticValues().getString("difficulty");

        if(canSave(difficulty)) {
            first.enable();
        }
        else {
            first.disable();
        }

        if(canLoad(difficulty)) {
            second.enable();
        }
        else {
            second.disable();
        }
    }

    /**
     * The result depends only on the intro flag; the difficulty argument is not consulted.
     */
    private boolean canLoad(String difficulty) {
        return !(globalService.getStaticValues().getBoolean("is_intro_active"));
    }

    private boolean canSave(String difficulty) {
        boolean scp096triggered;
        boolean checkpointNear = false;

        // A missing "scp096" global entity counts as not triggered.
        if(globalService.getEntityGlobal("scp096") != null) {
            scp096triggered = globalService.getEntityGlobal("scp096").getBoolean("triggered");
        }
        else {
            scp096triggered = false;
        }

        // The player is near a checkpoint when any entity it currently collides with has type
        // "checkpoint"; ids with no matching entity are skipped.
        for(Integer id : globalService.getPlayer().getCollider().getCollisionInfo()) {
            GameScript script = globalService.getPlayer().getEntity(id);
            if(script != null && "checkpoint".equals(script.getType())) {
                checkpointNear = true;
                break;
            }
        }

        // && binds tighter than ||, so the euclid rule forms a single term. On "keter" the result
        // is always false, and on "euclid" it also needs a checkpoint collision. Any other
        // difficulty needs only a living player, no active intro and an untriggered SCP-096.
        return !(!globalService.getPlayer().getBoolean("alive")
                || globalService.getStaticValues().getBoolean("is_intro_active")
                || "euclid".equals(difficulty) && !checkpointNear
                || "keter".equals(difficulty)
                || scp096triggered);
    }

    @Override
    protected void afterCreate() {
        // Called once by the base class after the buttons exist, and before the caption lists are
        // hidden.
        GuiFactory guiFactory = new GuiFactory(this);

        first.getSprite().setX(0.75F);
        second.getSprite().setX(0.875F);
        second.getSprite().setY(0.125F);
        third.getSprite().setX(0.875F);

        // A single "YES" caption, built at the enter button's position, is added to all three
        // option lists, so it shows whichever option is selected.
        List<GameScript> captions = guiFactory.createCaption("YES", new Transform(enterButton.getTransform().getX(), enterButton.getTransform().getY(), 0.8F, 0.8f * 3 / 9.0f, 0.25f, 0), enterButton.getAnchor());

        // Replaces the base list; this caption is shown when nothing is selected and after every
        // stop.
        defaultCaption = guiFactory.createMultilineCaption("PAUSED", -1, 0, -0.4F, 0.08F, new Anchor(0, 0));
        firstCaption.addAll(guiFactory.createMultilineCaption("Are you sure to save?", -1, 0, -0.3F, 0.08F, new Anchor()));
        secondCaption.addAll(guiFactory.createMultilineCaption("Are you sure to load game?", -1, 0, -0.3F, 0.08F, new Anchor()));
        thirdCaption.addAll(guiFactory.createMultilineCaption("Are you sure to exit?", -1, 0, -0.3F, 0.08F, new Anchor()));

        firstCaption.addAll(captions);
        secondCaption.addAll(captions);
        thirdCaption.addAll(captions);

        // A translucent 10x10 layer at z 0.69 with alpha 0.2 that dims the game behind the pause
        // menu.
        GameScript background = createEntity();

        background.setTransform(new Transform(0, 0, 0.69F, 10, 10, 0));
        background.setSprite(new Sprite());
        background.getSprite().setAlpha(0.2F);
    }

    @Override
    protected void enterFirst() {
        buttonPressed = "first";
        sceneManager.getScene("pause_scene").stop();
    }

    @Override
    protected void enterSecond() {
        buttonPressed = "second";
        sceneManager.getScene("pause_scene").stop();
    }

    @Override
    protected void enterThird() {
        buttonPressed = "third";
        sceneManager.getScene("pause_scene").stop();
    }

    @Override
    protected void backPressed() {
        buttonPressed = "back";
        sceneManager.getScene("pause_scene").stop();
    }

    @Override
    public void stop() {
        // The base stop() runs first: it restores the default caption and hides the enter button,
        // so the next opening starts from that view.
        super.stop();
        switch (buttonPressed) {
            case "first":
                globalService.saveGame();
                globalService.getConsole().printMessageOnStart("[Info] Game saved");
                SoundPlayer.getINSTANCE().playSound(R.raw.save, 0.5f, 0.5f, 0);
                // after saving the game resumes like after going back
            case "back":
                MusicPlayer.getINSTANCE().resumeAllPlayers();
                sceneManager.getScene("static_scene").resume();
                // The player's scene is resolved by name from the "player_scene" static value.
                sceneManager.getScene(GlobalService.getINSTANCE().getStaticValues().getString("player_scene")).resume();
                sceneManager.getScene("gui_scene").start();
                break;
            case "third":
                // The game scenes are stopped before the menu starts; the menu background is both
                // started and resumed.
                sceneManager.getScene("static_scene").stop();
                sceneManager.getScene(GlobalService.getINSTANCE().getStaticValues().getString("player_scene")).stop();
                SceneManager.getINSTANCE().getScene("menu_scene").start();
                sceneManager.getScene("menu_background_scene").start();
                sceneManager.getScene("menu_background_scene").resume();
                MusicPlayer.getINSTANCE().stopAllPlayers();
                break;
            case "second":
                Scene scene = SceneManager.getINSTANCE().getScene("loading_scene");
                // LoadingScene reads this string in getStrategy(), so it must be set before
                // start() runs.
                scene.getHook().getEntity(0).setString("loader_strategy", "quick_load");
                scene.start();
                MusicPlayer.getINSTANCE().stopAllPlayers();
                break;
        }
    }
}
