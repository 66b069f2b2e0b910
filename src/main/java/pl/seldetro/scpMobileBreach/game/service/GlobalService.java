/*
 * Keeps a registry of which scene holds each named entity, stored as "<name>_scene" strings on the
 * static_values entity of static_scene. It uses the registry to find entities across scenes and
 * updates it when an entity changes scene. The Player and Console wrappers are created once and
 * rebound on every getter call, so a reference taken earlier follows the latest binding.
 */
package pl.seldetro.scpMobileBreach.game.service;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pl.seldetro.scpMobileBreach.engine.main.EntitySceneChange;
import pl.seldetro.scpMobileBreach.engine.main.SceneManager;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.scripts.global.StaticValues;
import pl.seldetro.scpMobileBreach.game.scripts.gui.Console;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Player;

public class GlobalService {

	private static final GlobalService INSTANCE = new GlobalService();
	
	private Player player;
	private Console console;
	
	public GlobalService() {
		player = new Player();
		console = new Console();
	}
	
	/**
	 * Returns a new wrapper on each call, or null when static_scene has no static_values entity.
	 */
	public StaticValues getStaticValues() {
		GameScript hook = SceneManager.getINSTANCE().getScene("static_scene").getHook();
		if (hook.getEntity("static_values") != null) {
			StaticValues staticValues = new StaticValues();
			staticValues.bind(hook.getEntity("static_values"));
			return staticValues;
		}
		return null;
	}
	
	public void addEntityGlobal(GameScript entity) {
		StaticValues staticValues = getStaticValues();
		// The registry key is "<name>_scene", mapped to a scene name. Unnamed entities are not
		// registered, nor is anything while there are no static values.
		if (staticValues != null && entity.getName() != null)
			staticValues.setString(entity.getName() + "_scene", entity.getSceneName());
	}
	
	public GameScript getEntityGlobal(String name) {
		StaticValues staticValues = getStaticValues();
		String sceneName = staticValues == null ? null : staticValues.getString(name + "_scene");
		// Null for unregistered names and when no static values exist.
		if (sceneName == null)
			return null;
		return SceneManager.getINSTANCE().getScene(sceneName).getHook().getEntity(name);
	}
	
	public void changeEntityScene(GameScript entity, final String sceneName) {
		if (entity.getSceneName().equals(sceneName))
			return;
		final int entityId = entity.getId();
		final String entityName = entity.getName();
		final String sourceSceneName = entity.getSceneName();
		SceneManager.getINSTANCE().changeEntityScene(new EntitySceneChange() {
			@Override
			public int getEntityId() {
				return entityId;
			}
			
			@Override
			public String getSourceSceneName() {
				return sourceSceneName;
			}
			
			@Override
			public String getTargetSceneName() {
				return sceneName;
			}
			
			@Override
			public void beforeChange() {}
			
			@Override
			public void afterChange() {
				// Only entities registered before the move have their entry updated.
				if (getStaticValues().getString(entityName + "_scene") != null)
					getStaticValues().setString(entityName + "_scene", sceneName);
			}
			
		});
	}
	
	public Player getPlayer() {
		GameScript player = getEntityGlobal("player");
		if (player == null)
			return null;
		// Rebinds the shared Player; returns null when no player is registered.
		this.player.bind(player);
		return this.player;
	}
	
	public Console getConsole() {
		// The console is looked up in gui_scene on every call.
		console.bind(SceneManager.getINSTANCE().getScene("gui_scene").getHook().getEntity("console"));
		return console;
	}
	
	public void saveGame() {
		// The dd-MM-yyyy date in the default locale is stored before the scenes are saved under
		// save_name.
		String currentDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
		getStaticValues().setString("last_save_date", currentDate);
		LoaderService.getINSTANCE().saveGameScenes(getStaticValues().getString("save_name"));
	}
	
	public static GlobalService getINSTANCE() {
		return INSTANCE;
	}
}
