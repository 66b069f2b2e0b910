package pl.seldetro.scpMobileBreach.engine.main;

import pl.seldetro.scpMobileBreach.engine.system.collision.CollisionSystem;
import pl.seldetro.scpMobileBreach.engine.system.killer.EntityKillerSystem;
import pl.seldetro.scpMobileBreach.engine.system.render.RenderSystem;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.system.script.ScriptSystem;

/**
 * One scene and its systems. A stopped scene neither updates nor draws; a paused one draws
 * without updating. stop() takes effect once the frame's scenes have updated, so the script that
 * calls it can still set what its scripts' stop() reads.
 */
public class Scene {

    final SceneData sceneData;
    private final ScriptSystem scriptSystem;
    private final CollisionSystem collisionSystem;
    private final EntityKillerSystem entityKillerSystem;
    private final RenderSystem renderSystem;
    private boolean running;
    private boolean paused;

    Scene(SceneData sceneData) {
        this.sceneData = sceneData;
        scriptSystem = new ScriptSystem(sceneData);
        collisionSystem = new CollisionSystem(sceneData);
        entityKillerSystem = new EntityKillerSystem(sceneData);
        renderSystem = new RenderSystem(sceneData);
    }

    void update(float deltaTime) {
        if (!running)
            return;
        // Kills queued in a frame are done at the start of the next one, so the scripts' stop()
        // at the end of a frame still finds them, and collisions only list live entities.
        if (!paused) {
            entityKillerSystem.update();
            collisionSystem.update();
            scriptSystem.update(deltaTime);
        }
        renderSystem.update();
    }

    /**
     * Cancels a pending stop; every script runs start() again on the scene's next update.
     */
    public void start() {
        running = true;
        SceneManager.getINSTANCE().cancelStop(this);
        scriptSystem.start();
    }

    public void stop() {
        if (running)
            SceneManager.getINSTANCE().requestStop(this);
    }

    void applyStop() {
        if (!running)
            return;
        running = false;
        scriptSystem.stop();
    }

    public void pause() {
        paused = true;
        scriptSystem.pause();
    }

    public void resume() {
        paused = false;
        scriptSystem.resume();
    }

    public boolean isRunning() {
        return running;
    }

    public GameScript getHook() {
        return scriptSystem.getHook();
    }
}
