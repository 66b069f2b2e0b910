/*
 * Moves the player from one game scene to another behind a loading screen. onStart pauses the
 * current player scene and stops the GUI and static scenes. onLoading stops that scene, queues the
 * destination's sounds and stops all music. onShow places the player and carried items in the
 * destination and starts it, and onStop brings the GUI back. onStart and onLoading both find the
 * current scene through the "player_scene" static value, and isLoading lets the loader wait on the
 * sounds queued in onLoading.
 */
package pl.seldetro.scpMobileBreach.game.scripts.menu.strategy;

import pl.seldetro.scpMobileBreach.engine.main.SceneManager;
import pl.seldetro.scpMobileBreach.engine.sfx.MusicPlayer;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Player;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;
import pl.seldetro.scpMobileBreach.game.service.LoaderService;

public class ChangePlayerSceneLoaderStrategy implements LoaderStrategy {

    private String nextScene;
    private int nextX;
    private int nextY;

    public ChangePlayerSceneLoaderStrategy(String nextScene, int nextX, int nextY) {
        this.nextScene = nextScene;
        this.nextX = nextX;
        this.nextY = nextY;
    }

    @Override
    public void onStart() {

        GlobalService globalService = GlobalService.getINSTANCE();

        String playerScene = globalService.getStaticValues().getString("player_scene");
        SceneManager.getINSTANCE().getScene(playerScene).pause();
        // The player's "has_action" value is set to -1 before its scene is paused and the
        // transition begins.
        globalService.getPlayer().setInteger("has_action", -1);

        SceneManager.getINSTANCE().getScene("gui_scene").stop();
        SceneManager.getINSTANCE().getScene("static_scene").stop();
    }

    @Override
    public void onLoading() {

        String playerScene = GlobalService.getINSTANCE().getStaticValues().getString("player_scene");
        SceneManager.getINSTANCE().getScene(playerScene).stop();

        LoaderService.getINSTANCE().loadSceneSounds(nextScene);

        MusicPlayer.getINSTANCE().stopAllPlayers();
    }

    @Override
    public void onShow() {

        GlobalService globalService = GlobalService.getINSTANCE();
        Player player = globalService.getPlayer();
        player.setCoords(nextX, nextY);

        // The camera gets the same coordinates as the player, so it starts at the destination spot
        // rather than at the position in the scene being left.
        player.getCamera().setX(nextX);
        player.getCamera().setY(nextY);

        globalService.changeEntityScene(player, nextScene);

        // Entities the player lists under "item_taken_by_player" are moved along with the player;
        // otherwise they would stay registered to the old scene.
        for(GameScript item : player.getEntities("item_taken_by_player")) {
            globalService.changeEntityScene(item, nextScene);
        }

        SceneManager sceneManager = SceneManager.getINSTANCE();
        sceneManager.getScene("static_scene").start();
        sceneManager.getScene(nextScene).start();
        // resume is called after start so the destination runs even if it was left paused, as
        // onStart does to the scene being left.
        SceneManager.getINSTANCE().getScene(nextScene).resume();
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
        // Returns true while the sound player is still loading, which covers the destination
        // sounds queued in onLoading.
        return SoundPlayer.getINSTANCE().isLoading();
    }
}
