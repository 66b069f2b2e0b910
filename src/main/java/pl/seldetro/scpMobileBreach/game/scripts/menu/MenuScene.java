/*
 * Shows the main menu. On the first start it creates the title, four menu buttons, a donate button
 * and two captions, and registers itself as a listener on the four buttons; every start also plays
 * the menu music. A released button plays a click sound, stores the scene to open in nextScene and
 * stops the menu scene, and stop() then starts the scene named by nextScene. The quit button ends
 * the process instead.
 */
package pl.seldetro.scpMobileBreach.game.scripts.menu;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.component.Anchor;
import pl.seldetro.scpMobileBreach.engine.main.SceneManager;
import pl.seldetro.scpMobileBreach.engine.sfx.MusicPlayer;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.system.script.Signal;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.Button;
import pl.seldetro.scpMobileBreach.game.factory.GuiFactory;

/**
 * Class responsible for main menu and starting screen of game. User can decide to enter new game scene, enter load game scene,
 * show about scene or quit game.
 */
public class MenuScene extends GameScript {

    private boolean created;

    /**
     * Scene name set in receiveSignal; stop() passes it to the SceneManager, so by then it must
     * name a registered scene.
     */
    private String nextScene;

    private Button newGame;
    private Button loadGame;
    private Button about;
    private Button quit;

    @Override
    public void start() {
        if(!created) {
            GuiFactory customFactory = new GuiFactory(this);

            customFactory.createTitle();

            newGame = customFactory.createMenuButton("NEW GAME", 0, 0.45F);
            loadGame = customFactory.createMenuButton("LOAD GAME", 0, 0.15F);
            about = customFactory.createMenuButton("ABOUT", 0, -0.15F);
            quit = customFactory.createMenuButton("QUIT", 0, -0.45F);

            // Adding this script's id makes each button deliver its "button_released" signal to
            // receiveSignal here.
            newGame.getIntegerArray("listeners").add(getId());
            loadGame.getIntegerArray("listeners").add(getId());
            about.getIntegerArray("listeners").add(getId());
            quit.getIntegerArray("listeners").add(getId());

            customFactory.createDonateButton();

            customFactory.createMultilineCaption("v 0.0.6", -1, -0.2F, 0.08F, 0.08F, new Anchor(1, -1));
            customFactory.createMultilineCaption("Secure. Contain. Protect.", -1, 0, -0.75F, 0.08F, new Anchor(0, 0));

            created = true;
        }

        // Outside the creation guard, so the music restarts every time the menu opens, including
        // on returns from other scenes.
        MusicPlayer.getINSTANCE().playMusic(R.raw.menu, 0.5f, 0.5f, true);
    }

    @Override
    public void receiveSignal(Signal signal, int id) {
        if(signal.name.equals("button_released")) {
            SoundPlayer.getINSTANCE().playSound(R.raw.button_click, 0.8f, 0.8f, 0);

            // id identifies the sender of the signal; it is compared with each button's id to find
            // which button was released.
            if (id == newGame.getId()) {
                SceneManager.getINSTANCE().getScene("menu_scene").stop();
                nextScene = "difficulty_scene";
            } else if (id == loadGame.getId()) {
                SceneManager.getINSTANCE().getScene("menu_scene").stop();
                // Sets the flag on the load game scene's hook entity before the scene change, so
                // that scene can read it when it starts.
                SceneManager.getINSTANCE().getScene("load_game_scene").getHook().getEntity(0).setString("state", "load");
                nextScene = "load_game_scene";
            } else if (id == about.getId()) {
                SceneManager.getINSTANCE().getScene("menu_scene").stop();
                nextScene = "about_scene";
            } else if (id == quit.getId()) {
                // Terminates the JVM with status 0; no stop() call or scene change follows.
                System.exit(0);
            }
        }
    }

    @Override
    public void stop() {
        SceneManager.getINSTANCE().getScene(nextScene).start();
    }
}
