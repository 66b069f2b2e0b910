/*
 * Drives the lifecycle hooks of every slot that has a Script in one SceneData. Each pass resolves
 * the slot's GameScript through ScriptLoader by script name, binds it to the slot and calls a
 * hook. startFlags remembers which slots have already had start called.
 */
package pl.seldetro.scpMobileBreach.engine.system.script;

import pl.seldetro.scpMobileBreach.engine.component.Script;
import pl.seldetro.scpMobileBreach.engine.loader.ScriptLoader;
import pl.seldetro.scpMobileBreach.engine.main.SceneData;
import pl.seldetro.scpMobileBreach.engine.utils.interfaces.Listener;

public class ScriptSystem {
	/**
	 * A handle fixed to the last slot, SIZE - 1, for callers outside any script.
	 */
	private GameScript hook = new GameScript();
	private final SceneData sceneData;
	private boolean[] startFlags;

	public ScriptSystem(SceneData sceneData) {
		this.sceneData = sceneData;
		startFlags = new boolean[sceneData.SIZE];
		hook.setEntityId(sceneData.SIZE - 1);
		hook.setSceneData(sceneData);
	}

	public void update(final float deltaTime) {
		for (int i = 0; i < sceneData.SIZE; i++) {
			// A freed slot loses its start flag, so a new entity reusing the index gets start
			// again.
			if (!sceneData.aliveFlags[i])
				startFlags[i] = false;
		}
		eachScript(new Listener<GameScript>() {
			@Override
			public void onAction(GameScript object) {
				// On the first frame a slot is seen, only start is called; update begins on the
				// frame after.
				if (!startFlags[object.getId()]) {
					object.start();
					startFlags[object.getId()] = true;
					return;
				}
				object.update(deltaTime);
			}
		});
	}

	/**
	 * Visits slots with a non-null Script whether or not they are alive, and re-binds the instance
	 * to slot i before each callback.
	 */
	private void eachScript(Listener<GameScript> function) {
		for (int i = 0; i < sceneData.SIZE; i++) {
			Script script = sceneData.scripts[i];
			if (script == null)
				continue;
			GameScript gameScript = ScriptLoader.getINSTANCE().getGameScript(script.getName());
			gameScript.setSceneData(sceneData);
			gameScript.setEntityId(i);
			function.onAction(gameScript);
		}
	}

	public GameScript getHook() {
		return hook;
	}

	public void start() {
		// Clears every start flag, so the next update calls start on all scripted slots again.
		startFlags = new boolean[sceneData.SIZE];
	}

	public void stop() {
		eachScript(new Listener<GameScript>() {
			@Override
			public void onAction(GameScript object) {
				object.stop();
			}
		});
	}

	public void pause() {
		eachScript(new Listener<GameScript>() {
			@Override
			public void onAction(GameScript object) {
				object.pause();
			}
		});
	}

	public void resume() {
		eachScript(new Listener<GameScript>() {
			@Override
			public void onAction(GameScript object) {
				object.resume();
			}
		});
	}
}
