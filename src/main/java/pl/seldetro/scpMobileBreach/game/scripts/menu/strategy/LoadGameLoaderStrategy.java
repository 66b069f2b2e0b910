/*
 * Loads the save whose name is given at construction. onLoading loads the game scenes from that
 * save, then reads "player_scene" to queue that scene's sounds and stops the menu background.
 * onShow stops the music and starts the static scene and the player's scene, and onStop starts the
 * GUI scene.
 */
package pl.seldetro.scpMobileBreach.game.scripts.menu.strategy;

import pl.seldetro.scpMobileBreach.engine.main.SceneManager;
import pl.seldetro.scpMobileBreach.engine.sfx.MusicPlayer;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;
import pl.seldetro.scpMobileBreach.game.service.LoaderService;

public class LoadGameLoaderStrategy implements LoaderStrategy {

    private String saveName;

    public LoadGameLoaderStrategy(String saveName) {
        this.saveName = saveName;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onLoading() {

        LoaderService loaderService = LoaderService.getINSTANCE();
        // The save is loaded before "player_scene" is read, so the sounds and the scene started in
        // onShow follow the value in effect after the load.
        loaderService.loadGameScenes(saveName);

        String playerScene = GlobalService.getINSTANCE().getStaticValues().getString("player_scene");
        loaderService.loadSceneSounds(playerScene);

        SceneManager.getINSTANCE().getScene("menu_background_scene").stop();
    }

    @Override
    public void onShow() {

        MusicPlayer.getINSTANCE().stopAllPlayers();

        String playerScene = GlobalService.getINSTANCE().getStaticValues().getString("player_scene");
        SceneManager.getINSTANCE().getScene("static_scene").start();
        SceneManager.getINSTANCE().getScene(playerScene).start();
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
        // Reports the sound player's loading state, so the loader waits for the player scene's
        // sounds queued in onLoading.
        return SoundPlayer.getINSTANCE().isLoading();
    }
}
