/*
 * Serializable entity store for one scene: SIZE fixed slots, ids 0 to SIZE-1, with each component
 * in its own array at the entity's id. A slot counts as alive only through aliveFlags; cache maps
 * entity names to ids, and toKill holds ids waiting to be removed.
 */
package pl.seldetro.scpMobileBreach.engine.main;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import pl.seldetro.scpMobileBreach.engine.component.Anchor;
import pl.seldetro.scpMobileBreach.engine.component.Camera;
import pl.seldetro.scpMobileBreach.engine.component.Collider;
import pl.seldetro.scpMobileBreach.engine.component.Script;
import pl.seldetro.scpMobileBreach.engine.component.Sprite;
import pl.seldetro.scpMobileBreach.engine.component.Transform;

/**
 * Every entity slot of one scene, as parallel arrays indexed by entity id.
 */
public class SceneData implements Serializable {

    public final int SIZE;
    public final String name;
    public final boolean[] aliveFlags;
    public final String[] names;
    public final String[] types;
    public final Transform[] transformers;
    public final Anchor[] anchors;
    public final Sprite[] sprites;
    public final Collider[] colliders;
    public final Script[] scripts;
    public final Camera camera = new Camera();
    /**
     * Maps a name to one id; two entities sharing a name share one entry.
     */
    public final HashMap<String, Integer> cache = new HashMap<>();
    public final ArrayList<Integer> toKill = new ArrayList<>();

    public SceneData(String name, int size) {
        this.name = name;
        SIZE = size;
        aliveFlags = new boolean[size];
        names = new String[size];
        types = new String[size];
        transformers = new Transform[size];
        anchors = new Anchor[size];
        sprites = new Sprite[size];
        colliders = new Collider[size];
        scripts = new Script[size];
    }

    /**
     * Empties the slot so that a new entity finds nothing of the old one. A dead slot stays dead.
     */
    public void clearEntity(int id) {
        // Removes the cache entry only if it points at this slot; if "door" is cached as 7,
        // clearing slot 3 named "door" leaves it.
        Integer cached = cache.get(names[id]);
        if (cached != null && cached == id)
            cache.remove(names[id]);
        // Also nulls every component, so a reused slot never inherits the old entity's data.
        aliveFlags[id] = false;
        names[id] = null;
        types[id] = null;
        transformers[id] = null;
        anchors[id] = null;
        sprites[id] = null;
        colliders[id] = null;
        scripts[id] = null;
    }
}
