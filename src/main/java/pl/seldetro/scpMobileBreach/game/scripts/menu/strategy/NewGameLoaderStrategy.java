/*
 * Starts a new game in "intro_scene". onLoading reloads all game scenes, queues the intro's
 * sounds, stops the menu background and starts the static scene. onShow stops the music, starts
 * the intro scene and creates and registers the player at (27, 24). onStop starts the GUI and
 * stores the chosen difficulty, the save name and a fixed save version in the static values. The
 * three service singletons are fetched once, when the object is created, and reused by the hooks.
 */
package pl.seldetro.scpMobileBreach.game.scripts.menu.strategy;

import pl.seldetro.scpMobileBreach.engine.main.Scene;
import pl.seldetro.scpMobileBreach.engine.main.SceneManager;
import pl.seldetro.scpMobileBreach.engine.sfx.MusicPlayer;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.game.factory.UnitFactory;
import pl.seldetro.scpMobileBreach.game.scripts.global.StaticValues;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Player;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;
import pl.seldetro.scpMobileBreach.game.service.LoaderService;

public class NewGameLoaderStrategy implements LoaderStrategy {

    private String difficulty;
    private String saveName;

    /**
     * Captured when the strategy is constructed, so every hook uses the instances that existed at
     * that moment.
     */
    private GlobalService globalService = GlobalService.getINSTANCE();
    private SceneManager sceneManager = SceneManager.getINSTANCE();
    private LoaderService loaderService = LoaderService.getINSTANCE();

    public NewGameLoaderStrategy(String difficulty, String saveName) {
        this.difficulty = difficulty;
        this.saveName = saveName;
    }

    @Override
    public void onStart() {


    }

    @Override
    public void onLoading() {

        loaderService.reloadGameScenes();
        loaderService.loadSceneSounds("intro_scene");

        sceneManager.getScene("menu_background_scene").stop();
        sceneManager.getScene("static_scene").start();
    }

    @Override
    public void onShow() {

        MusicPlayer.getINSTANCE().stopAllPlayers();

        Scene scene = SceneManager.getINSTANCE().getScene("intro_scene");
        scene.start();

        // The factory is bound to the intro scene's hook, so the player at tile (27, 24) belongs
        // to that scene.
        UnitFactory unitFactory = new UnitFactory(scene.getHook());

        Player player = unitFactory.createPlayer(27, 24);
        globalService.addEntityGlobal(player);
    }

    @Override
    public void onStop() {

        sceneManager.getScene("gui_scene").start();

        // The save settings are written only in onStop, after the intro has been shown, whereas
        // DevLoaderStrategy writes its fixed ones in onShow.
        StaticValues staticValues = GlobalService.getINSTANCE().getStaticValues();
        staticValues.setString("difficulty", difficulty);
        staticValues.setString("save_name", saveName);
        // Same fixed version string that DevLoaderStrategy writes.
        staticValues.setString("save_version", "0.0.6");
    }

    @Override
    public void onFade() {


    }

    @Override
    public void onQuote() {


    }

    @Override
    public boolean isLoading() {
        // True while the intro sounds queued in onLoading are still loading.
        return SoundPlayer.getINSTANCE().isLoading();
    }
}
