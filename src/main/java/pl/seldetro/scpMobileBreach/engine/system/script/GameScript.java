/*
 * Gives scripts a handle onto one slot of a shared SceneData. The handle stores only a slot index
 * and the scene, and every getter or setter reads or writes that index in the scene's parallel
 * arrays, so two handles with the same index see the same entity. Script variables live in the
 * slot's Script component, keyed by name. Subclasses override the empty lifecycle and signal
 * hooks. ScriptSystem binds an instance to a slot and calls those hooks each frame, and sendSignal
 * binds a script instance to the target slot before delivering.
 */
package pl.seldetro.scpMobileBreach.engine.system.script;

import java.util.ArrayList;
import java.util.List;

import pl.seldetro.scpMobileBreach.engine.component.Anchor;
import pl.seldetro.scpMobileBreach.engine.component.Camera;
import pl.seldetro.scpMobileBreach.engine.component.Collider;
import pl.seldetro.scpMobileBreach.engine.component.Script;
import pl.seldetro.scpMobileBreach.engine.component.Sprite;
import pl.seldetro.scpMobileBreach.engine.component.Transform;
import pl.seldetro.scpMobileBreach.engine.loader.ScriptLoader;
import pl.seldetro.scpMobileBreach.engine.main.SceneData;

public class GameScript {
	private SceneData sceneData;
	/**
	 * Stays -1 until a slot is bound; kill treats a negative id as unbound and does nothing.
	 */
	private int entityId = -1;

	void setEntityId(int entityId) {
		this.entityId = entityId;
	}

	void setSceneData(SceneData sceneData) {
		this.sceneData = sceneData;
	}

	/**
	 * Only queues the slot in toKill; the alive flag is not cleared here, so isAlive still reports
	 * true right after this call.
	 */
	public void kill() {
		if (this.entityId >= 0)
			sceneData.toKill.add(getId());
	}

	/**
	 * Returns a fresh handle for the slot, or null when the slot is not alive; unlike
	 * createEntity(int) it never marks the slot alive.
	 */
	public GameScript getEntity(int id) {
		if (!sceneData.aliveFlags[id]) return null;
		GameScript holder = new GameScript();
		holder.setEntityId(id);
		holder.setSceneData(sceneData);
		return holder;
	}

	public GameScript getEntity(String name) {
		int id = -1;
		// A cache hit skips the scan; a miss scans names in slot order and takes the first match
		// without adding it to the cache. Either way the id then goes through getEntity(int), so a
		// name held by a dead slot yields null.
		if (!sceneData.cache.containsKey(name)) {
			for (int i = 0; i < sceneData.SIZE; i++) {
				if (name.equals(sceneData.names[i])) {
					id = i;
					break;
				}
			}
		} else {
			id = sceneData.cache.get(name);
		}
		if (id == -1) return null;
		return getEntity(id);
	}

	/**
	 * A slot is listed only when its type matches and it is alive; the list is in slot order and
	 * is empty when nothing matches.
	 */
	public List<GameScript> getEntities(String type) {
		List<GameScript> gameScripts = new ArrayList<>();
		for (int i = 0; i < sceneData.SIZE; i++) {
			if (type.equals(sceneData.types[i]) && sceneData.aliveFlags[i])
				gameScripts.add(getEntity(i));
		}
		return gameScripts;
	}

	public List<GameScript> getAllEntities() {
		List<GameScript> gameScripts = new ArrayList<>();
		for (int i = 0; i < sceneData.SIZE; i++) {
			if (sceneData.aliveFlags[i])
				gameScripts.add(getEntity(i));
		}
		return gameScripts;
	}

	/**
	 * Claims the lowest free slot: createEntity(int) returns null for alive slots, so the loop
	 * moves on, and with every slot alive the result is null.
	 */
	public GameScript createEntity() {
		for (int i = 0; i < sceneData.SIZE; i++) {
			GameScript entity = createEntity(i);
			if (entity == null) continue;
			return entity;
		}
		return null;
	}

	public GameScript createEntity(int id) {
		if (sceneData.aliveFlags[id]) return null;

		GameScript holder = new GameScript();
		// Setting the flag is what claims the slot; the name, type and component arrays at this
		// index are not reset here, so anything already stored there stays.
		sceneData.aliveFlags[id] = true;
		holder.setEntityId(id);
		holder.setSceneData(sceneData);
		return holder;
	}

	/**
	 * Same search run from the top down: with SIZE 10 and slots 9 and 8 alive, slot 7 is claimed.
	 */
	public GameScript createEntityWithHighId() {
		for (int i = sceneData.SIZE-1; i >= 0; i--) {
			GameScript gameScript = createEntity(i);
			if (gameScript != null) return gameScript;
		}
		return null;
	}

	public int getSceneSize() {
		return sceneData.SIZE;
	}

	/**
	 * Makes this handle point at the same slot and scene as the given one, so later reads and
	 * writes go to that slot.
	 */
	public void bind(GameScript gameScript) {
		this.entityId = gameScript.entityId;
		this.sceneData = gameScript.sceneData;
	}

	public int getId() {
		return entityId;
	}

	public String getName() {
		return sceneData.names[entityId];
	}

	public String getType() {
		return sceneData.types[entityId];
	}

	public String getSceneName() {
		return sceneData.name;
	}

	public Transform getTransform() {
		return sceneData.transformers[entityId];
	}

	public Anchor getAnchor() {
		return sceneData.anchors[entityId];
	}

	public Sprite getSprite() {
		return sceneData.sprites[entityId];
	}

	public Collider getCollider() {
		return sceneData.colliders[entityId];
	}

	public boolean isAlive() {
		return sceneData.aliveFlags[entityId];
	}

	public Camera getCamera() {
		return sceneData.camera;
	}

	/**
	 * All variable getters, setters and array creators go through the slot's Script component, so
	 * setScript must have run for this slot first.
	 */
	public Boolean getBoolean(String name) {
		return sceneData.scripts[entityId].getBooleans().get(name);
	}

	public Integer getInteger(String name) {
		return sceneData.scripts[entityId].getIntegers().get(name);
	}

	public Float getFloat(String name) {
		return sceneData.scripts[entityId].getFloats().get(name);
	}

	public String getString(String name) {
		return sceneData.scripts[entityId].getStrings().get(name);
	}

	public ArrayList<Boolean> getBooleanArray(String name) {
		return sceneData.scripts[entityId].getBooleanArrays().get(name);
	}

	public ArrayList<Integer> getIntegerArray(String name) {
		return sceneData.scripts[entityId].getIntegerArrays().get(name);
	}

	public ArrayList<Float> getFloatArray(String name) {
		return sceneData.scripts[entityId].getFloatArrays().get(name);
	}

	public ArrayList<String> getStringArray(String name) {
		return sceneData.scripts[entityId].getStringArrays().get(name);
	}

	/**
	 * Uniqueness is checked against the names of every other slot, alive or not. The old cache
	 * entry is dropped before the check, so after a rejected name the old name is found only by
	 * scan.
	 */
	public void setName(String name) {
		if (getName() != null)
			sceneData.cache.remove(getName());

		if (name != null) {
			for (int i = 0; i < sceneData.SIZE; i++) {
				if (i != entityId && name.equals(sceneData.names[i]))
					throw new RuntimeException("Entity name should be unique!");
			}
		}

		// The cache is written only after the uniqueness check passes.
		sceneData.cache.put(name, getId());
		sceneData.names[entityId] = name;
	}

	public void setType(String type) {
		sceneData.types[entityId] = type;
	}

	public void setTransform(Transform transform) {
		sceneData.transformers[entityId] = transform;
	}

	public void setAnchor(Anchor anchor) {
		sceneData.anchors[entityId] = anchor;
	}

	public void setSprite(Sprite sprite) {
		sceneData.sprites[entityId] = sprite;
	}

	public void setBoolean(String name, Boolean value) {
		sceneData.scripts[entityId].getBooleans().put(name, value);
	}

	public void setInteger(String name, Integer value) {
		sceneData.scripts[entityId].getIntegers().put(name, value);
	}

	public void setFloat(String name, Float value) {
		sceneData.scripts[entityId].getFloats().put(name, value);
	}

	public void setFloat(String name, float value) {
		setFloat(name, Float.valueOf(value));
	}

	public void setString(String name, String value) {
		sceneData.scripts[entityId].getStrings().put(name, value);
	}

	/**
	 * Replaces the whole Script component, so variables and arrays stored on the old one are no
	 * longer reachable from this slot; updateScript keeps the same component and passes the new
	 * name to it.
	 */
	public void setScript(String script) {
		sceneData.scripts[entityId] = new Script(script);
	}

	public void updateScript(String script) {
		sceneData.scripts[entityId].setName(script);
	}

	public void removeScript() {
		sceneData.scripts[entityId] = null;
	}

	public void setCollider(Collider collider) {
		sceneData.colliders[entityId] = collider;
	}

	/**
	 * Each create call puts a new empty list under the name, replacing any list already stored
	 * under it.
	 */
	public void createBooleanArray(String name) {
		sceneData.scripts[entityId].getBooleanArrays().put(name, new ArrayList<>());
	}

	public void createIntegerArray(String name) {
		sceneData.scripts[entityId].getIntegerArrays().put(name, new ArrayList<>());
	}

	public void createFloatArray(String name) {
		sceneData.scripts[entityId].getFloatArrays().put(name, new ArrayList<>());
	}

	public void createStringArray(String name) {
		sceneData.scripts[entityId].getStringArrays().put(name, new ArrayList<>());
	}

	/**
	 * The entityId parameter names the target slot and hides the field; the sender id passed on is
	 * this handle's own slot.
	 */
	public void sendSignal(Signal signal, int entityId) {
		// The target's script name selects the instance from ScriptLoader. That instance is bound
		// to the target slot and this scene, so its receiveSignal acts on its own entity's data.
		// The target slot must have a Script.
		GameScript gameScript = ScriptLoader.getINSTANCE().getGameScript(sceneData.scripts[entityId].getName());
		gameScript.entityId = entityId;
		gameScript.sceneData = this.sceneData;
		gameScript.receiveSignal(signal, this.getId());
	}

	/**
	 * The default ignores the signal; subclasses override it to react.
	 */
	public void receiveSignal(Signal signal, int senderId) {}

	/**
	 * Empty lifecycle hooks for subclasses: ScriptSystem calls start once per slot, then update on
	 * each later frame, and forwards pause, resume and stop.
	 */
	public void pause() {}
	public void resume() {}
	public void start() {}
	public void stop() {}
	public void update(float deltaTime) {}
}
