/*
 * Clears each entity id queued in the scene's toKill collection, then empties that collection so
 * those ids are not processed again next update.
 */
package pl.seldetro.scpMobileBreach.engine.system.killer;

import pl.seldetro.scpMobileBreach.engine.main.SceneData;

public class EntityKillerSystem {

    private final SceneData sceneData;

    public EntityKillerSystem(SceneData sceneData) {
        this.sceneData = sceneData;
    }

    public void update() {
        for (Integer id : sceneData.toKill) {
            sceneData.clearEntity(id);
        }

        sceneData.toKill.clear();
    }
}
