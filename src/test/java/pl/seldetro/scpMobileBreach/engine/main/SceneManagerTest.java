/*
 * Robolectric tests of SceneManager on a booted app. Stop and pause take hold only at the next
 * frame, entities move between scenes with their values, killed slots are handed out again empty,
 * and scenes save to and load from named slots. Each test starts with scenes a and b created and
 * ends by stopping both and running a frame.
 */
package pl.seldetro.scpMobileBreach.engine.main;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.seldetro.scpMobileBreach.engine.component.Sprite;
import pl.seldetro.scpMobileBreach.engine.component.Transform;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;

import static device.Phone.boot;
import static device.Phone.frame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SceneManagerTest {

    /**
     * One instance serves every test, so stopScenes stops whatever a test left running.
     */
    private final SceneManager manager = SceneManager.getINSTANCE();

    @Before
    public void start() throws Exception {
        boot();
        manager.createScene("a", 10, "game_script");
        manager.createScene("b", 10, "game_script");
    }

    /**
     * A stop only takes hold at the next frame, as the first test shows, hence the frame at the
     * end.
     */
    @After
    public void stopScenes() throws Exception {
        manager.getScene("a").stop();
        manager.getScene("b").stop();
        frame();
    }

    /**
     * An entity in the named scene with only its name and script set.
     */
    private GameScript entity(String scene, String name, String script) {
        GameScript entity = manager.getScene(scene).getHook().createEntity();
        entity.setName(name);
        entity.setScript(script);
        return entity;
    }

    @Test
    public void stopTakesEffectAfterTheFrameAndALaterStartCancelsIt() throws Exception {
        Scene scene = manager.getScene("a");
        scene.start();
        // The stop is queued, so the scene still runs until frame().
        scene.stop();
        assertTrue(scene.isRunning());
        frame();
        assertFalse(scene.isRunning());

        // A start after a queued stop in the same frame cancels the stop.
        scene.start();
        scene.stop();
        scene.start();
        frame();
        assertTrue(scene.isRunning());
    }

    @Test
    public void aPausedSceneRunsNoScriptUntilResumed() throws Exception {
        Scene scene = manager.getScene("a");
        GameScript button = entity("a", "button", "button");
        button.setSprite(new Sprite());
        button.setTransform(new Transform());
        scene.start();
        scene.pause();
        frame();
        // pressed is still null because the button script did not update while the scene was
        // paused; after resume one frame sets it to false.
        assertNull(button.getBoolean("pressed"));

        scene.resume();
        frame();
        assertFalse(button.getBoolean("pressed"));
    }

    @Test
    public void changeEntitySceneMovesTheEntityWithItsValues() {
        GameScript crate = entity("a", "crate", "game_script");
        crate.setType("box");
        crate.setTransform(new Transform(3, 4, 0.1f));
        crate.setInteger("weight", 7);
        // An array, so the anonymous callback can write its result back.
        final boolean[] after = new boolean[1];
        manager.changeEntityScene(new EntitySceneChange() {
            public int getEntityId() { return crate.getId(); }
            public String getSourceSceneName() { return "a"; }
            public String getTargetSceneName() { return "b"; }
            public void beforeChange() {}
            public void afterChange() { after[0] = manager.getScene("b").getHook().getEntity("crate") != null; }
        });

        // The move is done by the time changeEntityScene returns, with no frame, and afterChange
        // already finds the entity in b.
        assertNull(manager.getScene("a").getHook().getEntity("crate"));
        GameScript moved = manager.getScene("b").getHook().getEntity("crate");
        assertTrue(after[0]);
        assertEquals("box", moved.getType());
        assertEquals(4f, moved.getTransform().getY(), 0);
        assertEquals(7, (int) moved.getInteger("weight"));
        assertEquals("b", moved.getSceneName());
    }

    @Test
    public void aKilledSlotIsReusedEmpty() throws Exception {
        manager.getScene("a").start();
        GameScript crate = entity("a", "crate", "game_script");
        crate.setTransform(new Transform());
        crate.kill();
        // The kill frees the slot at this frame; the next createEntity gets the same id with name
        // and transform cleared.
        frame();

        GameScript fresh = manager.getScene("a").getHook().createEntity();
        assertEquals(crate.getId(), fresh.getId());
        assertNull(fresh.getName());
        assertNull(fresh.getTransform());
        assertNull(manager.getScene("a").getHook().getEntity("crate"));
    }

    @Test
    public void aSavedSceneLoadsUnderItsOwnNameAndAMissingOneIsNull() {
        entity("a", "crate", "game_script").setInteger("weight", 7);
        manager.getScene("a").getHook().getCamera().setZoom(0.3f);
        manager.saveScene("a", "slot_a");

        Scene loaded = manager.loadScene("slot_a");
        // The loaded scene is the one registered as a, not a new one named slot_a. It comes back
        // stopped, with its entity values and camera zoom.
        assertEquals(loaded, manager.getScene("a"));
        assertEquals(7, (int) loaded.getHook().getEntity("crate").getInteger("weight"));
        assertEquals(0.3f, loaded.getHook().getCamera().getZoom(), 0);
        assertFalse(loaded.isRunning());

        // A slot never saved and a deleted one both load as null.
        assertNull(manager.loadScene("slot_missing"));
        manager.deleteScene("slot_a");
        assertNull(manager.loadScene("slot_a"));
    }
}
