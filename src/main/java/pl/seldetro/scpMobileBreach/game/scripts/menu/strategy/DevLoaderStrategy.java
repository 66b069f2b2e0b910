/*
 * Starts a development session in "test_scene". onLoading reloads the game scenes, stops the menu
 * background and starts the static scene. onShow stops the music, queues the test scene's sounds,
 * starts the scene, creates a player at (15, 15), registers it globally and writes fixed
 * save-related static values. onStop starts the GUI scene.
 */
package pl.seldetro.scpMobileBreach.game.scripts.menu.strategy;

import pl.seldetro.scpMobileBreach.engine.main.Scene;
import pl.seldetro.scpMobileBreach.engine.main.SceneManager;
import pl.seldetro.scpMobileBreach.engine.sfx.MusicPlayer;
import pl.seldetro.scpMobileBreach.game.factory.UnitFactory;
import pl.seldetro.scpMobileBreach.game.scripts.global.StaticValues;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Player;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;
import pl.seldetro.scpMobileBreach.game.service.LoaderService;

public class DevLoaderStrategy implements LoaderStrategy {

    @Override
    public void onStart() {

    }

    @Override
    public void onLoading() {

        LoaderService.getINSTANCE().reloadGameScenes();

        SceneManager.getINSTANCE().getScene("menu_background_scene").stop();
        SceneManager.getINSTANCE().getScene("static_scene").start();
    }

    @Override
    public void onShow() {

        MusicPlayer.getINSTANCE().stopAllPlayers();

        Scene scene = SceneManager.getINSTANCE().getScene("test_scene");
        LoaderService.getINSTANCE().loadSceneSounds("test_scene");
        scene.start();

        // The factory is built on the test scene's hook, so the player is created inside that
        // scene.
        UnitFactory unitFactory = new UnitFactory(scene.getHook());

        Player player = unitFactory.createPlayer(15, 15);
        GlobalService.getINSTANCE().addEntityGlobal(player);

        StaticValues staticValues = GlobalService.getINSTANCE().getStaticValues();
        // Fixed entries stand in for a menu choice: difficulty "save", save name "save1" and
        // version "0.0.6".
        staticValues.setString("difficulty", "save");
        staticValues.setString("save_name", "save1");
        staticValues.setString("save_version", "0.0.6");
    }

    @Override
    public void onStop() {

        SceneManager.getINSTANCE().getScene("gui_scene").start();
    }

    @Override
    public void onFade() {


    }

    @Override
    public void onQuote() {


    }

    @Override
    public boolean isLoading() {
        // Always false, so the loader never waits for the sounds queued in onShow.
        return false;
    }
}
