package pl.seldetro.scpMobileBreach.engine.main;

import android.content.Context;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import pl.seldetro.scpMobileBreach.engine.component.Collider;
import pl.seldetro.scpMobileBreach.engine.component.Script;

/**
 * Holds the scenes by name in creation order, updates and draws them in that order, and stores
 * saved scenes as files in the app's private storage, one per key.
 */
public class SceneManager {

    private static final SceneManager INSTANCE = new SceneManager();

    private final LinkedHashMap<String, Scene> scenes = new LinkedHashMap<>();
    private final List<Scene> stopRequests = new ArrayList<>();
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Replaces any scene of that name. The new scene is stopped, with its scene script in slot 0.
     */
    public void createScene(String name, int size, String scriptTag) {
        SceneData sceneData = new SceneData(name, size);
        sceneData.aliveFlags[0] = true;
        sceneData.scripts[0] = new Script(scriptTag);
        scenes.put(name, new Scene(sceneData));
    }

    public Scene getScene(String name) {
        return scenes.get(name);
    }

    public List<Scene> getScenes() {
        return new ArrayList<>(scenes.values());
    }

    void update(float deltaTime) {
        for (Scene scene : getScenes()) {
            scene.update(deltaTime);
        }
        // A scene's stop() usually starts another scene, which then runs from the next frame.
        while (!stopRequests.isEmpty()) {
            stopRequests.remove(0).applyStop();
        }
    }

    void requestStop(Scene scene) {
        stopRequests.add(scene);
    }

    void cancelStop(Scene scene) {
        while (stopRequests.remove(scene));
    }

    /**
     * Moves the entity at once into the lowest free slot of the target, with its name, type,
     * components and script, and empties its source slot.
     */
    public void changeEntityScene(EntitySceneChange change) {
        SceneData source = scenes.get(change.getSourceSceneName()).sceneData;
        SceneData target = scenes.get(change.getTargetSceneName()).sceneData;
        int id = change.getEntityId();
        change.beforeChange();
        int slot = 0;
        while (target.aliveFlags[slot])
            slot++;
        target.aliveFlags[slot] = true;
        target.names[slot] = source.names[id];
        target.types[slot] = source.types[id];
        target.transformers[slot] = source.transformers[id];
        target.anchors[slot] = source.anchors[id];
        target.sprites[slot] = source.sprites[id];
        target.colliders[slot] = source.colliders[id];
        target.scripts[slot] = source.scripts[id];
        if (source.names[id] != null)
            target.cache.put(source.names[id], slot);
        source.clearEntity(id);
        // The scripts still to run in the source this frame must not meet the old id.
        for (Collider collider : source.colliders) {
            if (collider != null)
                collider.getCollisionInfo().remove(Integer.valueOf(id));
        }
        if (target.colliders[slot] != null)
            target.colliders[slot].getCollisionInfo().clear();
        change.afterChange();
    }

    public void saveScene(String sceneName, String key) {
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(key, Context.MODE_PRIVATE))) {
            out.writeObject(scenes.get(sceneName).sceneData);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Puts the saved scene, stopped, in place of the live scene of its own name and returns it,
     * or returns null when nothing readable is saved under the key. Entities that were waiting to
     * be killed come back dead.
     */
    public Scene loadScene(String key) {
        SceneData sceneData;
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(key))) {
            sceneData = (SceneData) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
        for (int id : sceneData.toKill) {
            sceneData.clearEntity(id);
        }
        sceneData.toKill.clear();
        Scene scene = new Scene(sceneData);
        scenes.put(sceneData.name, scene);
        return scene;
    }

    public void deleteScene(String key) {
        context.deleteFile(key);
    }

    public static SceneManager getINSTANCE() {
        return INSTANCE;
    }
}
