/*
 * Reloads the current save in place. onLoading stops the running player scene and the static
 * scene, loads the game scenes from the save named in "save_name", then reads "player_scene" again
 * to queue that scene's sounds. onShow starts the static scene and the player scene, and onStop
 * starts the GUI scene. Unlike the other loading strategies here, it does not stop the music.
 */
package pl.seldetro.scpMobileBreach.game.scripts.menu.strategy;

import pl.seldetro.scpMobileBreach.engine.main.SceneManager;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;
import pl.seldetro.scpMobileBreach.game.service.LoaderService;

public class QuickLoadLoaderStrategy implements LoaderStrategy {

    private GlobalService globalService = GlobalService.getINSTANCE();
    private SceneManager sceneManager = SceneManager.getINSTANCE();
    private LoaderService loaderService = LoaderService.getINSTANCE();

    @Override
    public void onStart() {

    }

    @Override
    public void onLoading() {

        String playerScene = globalService.getStaticValues().getString("player_scene");
        sceneManager.getScene(playerScene).stop();
        sceneManager.getScene("static_scene").stop();

        // The save to reload is whatever "save_name" holds at this point, as set by an earlier new
        // game or load.
        String saveName = globalService.getStaticValues().getString("save_name");
        loaderService.loadGameScenes(saveName);
        // "player_scene" is read again after the load, so sounds are queued for the scene name in
        // effect afterwards, which may differ from the scene stopped above.
        String playerSoundScene = globalService.getStaticValues().getString("player_scene");
        loaderService.loadSceneSounds(playerSoundScene);
    }

    @Override
    public void onShow() {

        String playerScene = globalService.getStaticValues().getString("player_scene");
        sceneManager.getScene("static_scene").start();
        sceneManager.getScene(playerScene).start();
    }

    @Override
    public void onStop() {

        sceneManager.getScene("gui_scene").start();
    }

    @Override
    public void onFade() {


    }

    @Override
    public void onQuote() {


    }

    @Override
    public boolean isLoading() {
        // True while the sound player is loading, which covers the sounds queued in onLoading.
        return SoundPlayer.getINSTANCE().isLoading();
    }
}
