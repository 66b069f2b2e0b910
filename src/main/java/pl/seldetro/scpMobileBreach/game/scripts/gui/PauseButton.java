/*
 * On release it pauses the player's current scene and the static scene, stops the GUI scene and
 * starts the pause scene.
 */
package pl.seldetro.scpMobileBreach.game.scripts.gui;

import pl.seldetro.scpMobileBreach.engine.main.SceneManager;
import pl.seldetro.scpMobileBreach.engine.system.script.Signal;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.Button;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class PauseButton extends Button {

	@Override
	public void update(float delta) {
		super.update(delta);
	}

	@Override
	public void receiveSignal(Signal signal, int id) {
		if (signal.name.equals("button_released")) {
			// The player's scene name comes from the static values, so the pause reaches whichever
			// scene the player is in.
			String sceneName = GlobalService.getINSTANCE().getStaticValues().getString("player_scene");
			SceneManager.getINSTANCE().getScene(sceneName).pause();
			SceneManager.getINSTANCE().getScene("static_scene").pause();
			SceneManager.getINSTANCE().getScene("gui_scene").stop();
			SceneManager.getINSTANCE().getScene("pause_scene").start();
		}
	}
}
