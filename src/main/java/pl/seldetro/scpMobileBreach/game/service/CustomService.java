/*
 * Game-wide helpers reached through one static instance: camera-relative sound, collision and
 * range checks, bitmap-font text, keycard and door-tile rules, value-based entity filtering, grid
 * pathfinding and scene switching through the loading scene. Two objects are shared across calls.
 * The PathFinder needs a grid from refreshPathFinder before getNextMove can use it. The single
 * TiledMap is rebound on every getTiledMap call, so a map returned earlier then points at the
 * latest scene.
 */
package pl.seldetro.scpMobileBreach.game.service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.component.Sprite;
import pl.seldetro.scpMobileBreach.engine.loader.TextureLoader;
import pl.seldetro.scpMobileBreach.engine.main.Scene;
import pl.seldetro.scpMobileBreach.engine.main.SceneManager;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.utils.math.GameMath;
import pl.seldetro.scpMobileBreach.engine.utils.math.Pair;
import pl.seldetro.scpMobileBreach.engine.utils.math.PathFinder;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.TiledMap;
import pl.seldetro.scpMobileBreach.game.resources.TileConstants;
import pl.seldetro.scpMobileBreach.game.utils.EntityFilter;

public class CustomService {

	private static final CustomService INSTANCE = new CustomService();
	
	private PathFinder pathFinder;
	private List<Integer> doors;
	
	// reused objects
	private TiledMap tiledMap;
	private Random random;
	
	public CustomService() {
		pathFinder = new PathFinder();
		doors = Arrays.asList(49, 68, 97, 116, 145, 164);
		tiledMap = new TiledMap();
		random = new Random();
	}
	
	public void playSoundRelativeToCamera(GameScript entity, int resId, float leftVolume, float rightVolume) {
		// Volume falls linearly from full at the camera to silence at 10 units, e.g. distance 4
		// gives factor 0.6; at 10 or more nothing plays.
		float distance = (10.0f - GameMath.range(entity.getCamera().getX(), entity.getCamera().getY(), entity.getTransform().getX(), entity.getTransform().getY())) / 10.0f;
		if (distance > 0.0f)
			SoundPlayer.getINSTANCE().playSound(resId, leftVolume * distance, rightVolume * distance, 0);
	}
	
	public boolean playerNear(GameScript entity) {
		// Only entities currently colliding with this one are checked, by name.
		for (int i : entity.getCollider().getCollisionInfo())
			if (entity.getEntity(i).getName() != null && entity.getEntity(i).getName().equals("player"))
				return true;
		return false;
	}
	
	public float rangeBetween(GameScript from, GameScript to) {
		return GameMath.range(from.getTransform().getX(), from.getTransform().getY(), to.getTransform().getX(), to.getTransform().getY());
	}
	
	public void setLettersText(List<GameScript> letters, String text) {
		float[] mapping = GameMath.interpolate(0.0f, 1.0019531f, 171);
		int texId = TextureLoader.getINSTANCE().getSubTextureIndex("font16x");
		for (int i = 0; i < letters.size(); i++) {
			Sprite sprite = letters.get(i).getSprite();
			sprite.setTexIndex(texId);
			// Slots past the end of the text show mapping[0], the glyph for code 32.
			if (i >= text.length())	sprite.setX(mapping[0]);
			else {
				int a = text.charAt(i);
				// the font texture starts at the space character (32)
				if (a < 32 || a - 32 >= mapping.length)
					sprite.setVisible(false);
				else {
					sprite.setVisible(true);
					sprite.setX(mapping[a - 32]);
				}
			}
			sprite.setWidth(0.005859375f);
		}	
	}
	
	public boolean validateKeycard(GameScript keycard, Integer level) {
		Integer playerLvl = 0;
		// A null keycard, or one without a level, counts as level 0.
		if (keycard != null) if (keycard.getInteger("level") != null) playerLvl = keycard.getInteger("level");
		if (playerLvl < level) {
			SoundPlayer.getINSTANCE().playSound(R.raw.keycard_rejection, 0.5f, 0.5f, 0);
			GlobalService.getINSTANCE().getConsole().printMessage("[Warning] A keycard with security clearance " + level + " or higher is required to operate this door");
			return false;
		}
		// Level-0 doors open silently; higher levels play the keycard sound.
		if (level > 0)
			SoundPlayer.getINSTANCE().playSound(R.raw.keycard_use, 0.5f, 0.5f, 0);
		return true;
	}
	
	public boolean isDoorOpen(int tile) {
		// Door tiles are ids 48 to 191, and the remainder mod 48 gives the state, e.g. 64 gives 16
		// (open) and 97 gives 1 (closed).
		int a = tile % 48;
		return tile < 192 && tile >= 48 && (a == 16 || a == 35);
	}
	
	public boolean isDoorClosed(int tile) {
		int a = tile % 48;
		return tile < 192 && tile >= 48 && (a == 1 || a == 20);
	}
	
	/**
	 * Filters combine with AND; within one filter, a match on any non-null typed value keeps the
	 * entity. The input list is left unmodified, and with no filters a copy is returned.
	 */
	public List<GameScript> filterEntitiesByValue(List<GameScript> entities, EntityFilter... filter) {
		List<GameScript> out = new ArrayList<>(entities);
		for (EntityFilter entityFilter : filter)
			for (Iterator<GameScript> iterator = out.iterator(); iterator.hasNext();) {
				GameScript script = iterator.next();
				if ((entityFilter.getIntValue() != null && entityFilter.getIntValue().equals(script.getInteger(entityFilter.getValueName()))) ||
						(entityFilter.getStringValue() != null && entityFilter.getStringValue().equals(script.getString(entityFilter.getValueName()))) ||
							(entityFilter.getFloatValue() != null && entityFilter.getFloatValue().equals(script.getFloat(entityFilter.getValueName()))) ||
								(entityFilter.getBooleanValue() != null && entityFilter.getBooleanValue().equals(script.getBoolean(entityFilter.getValueName()))))
					continue;
				iterator.remove();
			}
		return out;
	}
	
	public void setButtonLevel(GameScript source, int x, int y, int level) {
		// get(0) throws IndexOutOfBoundsException when no game_button sits at (x, y). Each call
		// shifts the sprite left by another eighth.
		GameScript button = filterEntitiesByValue(source.getEntities("game_button"), new EntityFilter("x", Integer.valueOf(x)), new EntityFilter("y", Integer.valueOf(y))).get(0);
		button.setInteger("required_level", level);
		button.getSprite().setX(button.getSprite().getX() - 1.0f / 8);
	}
	
	public Pair<Integer, Integer> getNextMove(int x1, int y1, int x2, int y2) {
		// Path entries are offsets from the start, so start (3,4) with first entry (1,0) yields
		// (4,4). With no path, the target itself is returned.
		List<Pair<Integer, Integer>> path = pathFinder.createPath(x1, y1, x2, y2);
		Pair<Integer, Integer> move;
		if (path != null) {
			move = path.remove(0);
			move.x += x1;
			move.y += y1;
		}
		else move = new Pair<Integer, Integer>(x2, y2);
		return move;
	}
	
	public void refreshPathFinder(TiledMap tiledMap) {
		// The grid is indexed [row][col] and true marks a blocked tile. Closed doors are left
		// passable so routes can lead through them.
		boolean[][] map = new boolean[tiledMap.getRows()][tiledMap.getCols()];
		for (int i = 0; i < tiledMap.getRows(); i++)
			for (int j = 0; j < tiledMap.getCols(); j++) {
				int id = tiledMap.getTile(j, i);
				if (TileConstants.SOLID_MASK[id] && !isDoorClosed(id))
					map[i][j] = true;
			}
		pathFinder.setMap(map);
	}
	
	public TiledMap getTiledMap(String sceneName) {
		tiledMap.bind(SceneManager.getINSTANCE().getScene(sceneName).getHook().getEntity("tiled_map"));
		return tiledMap;
	}
	
	public void changePlayerScene(String sceneName, int x, int y) {
		// The request is written into entity 0 of loading_scene before that scene starts.
		Scene scene = SceneManager.getINSTANCE().getScene("loading_scene");
		GameScript loader = scene.getHook().getEntity(0);
		loader.setString("loader_strategy", "change_player_scene");
		loader.setString("next_scene", sceneName);
		loader.setInteger("next_x", x);
		loader.setInteger("next_y", y);
		scene.start();
	}
	
	public float randomNumber() {
		return random.nextFloat();
	}
	
	public int randomFromRange(int start, int end) {
		// The result lies in [start, end), and the clamps keep rounding at the edges inside it.
		// For example, start 2, end 5 and a draw of 0.5 give 3.
		int num = (int)(randomNumber() * (end - start) + start);
		if (num < start)
			return start;
		else if (num >= end)
			return end - 1;
		return num;
	}
	
	public static CustomService getINSTANCE() {
		return INSTANCE;
	}
}
