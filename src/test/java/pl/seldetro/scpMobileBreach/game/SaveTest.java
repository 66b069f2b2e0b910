/*
 * Boots the game under Robolectric, starts a game with newGame, opens the pause menu with taps
 * given in the game's screen units, and saves with saveFromThePauseMenu. The tests then read back
 * the running scenes, the captions drawn on screen and the save scenes that SceneManager stores. A
 * save outlives boot() within a test, so the second half of
 * aSaveShowsOnTheLoadMenuWithItsDifficulty finds it after a fresh start. Tests that need a slot
 * empty delete its scene first.
 */
package pl.seldetro.scpMobileBreach.game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.seldetro.scpMobileBreach.engine.main.SceneManager;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

import static device.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Saving from the pause menu once the intro is over, and the saved slot on the load menu.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveTest {

    /**
     * Marks the intro as over before the tap near the top-right corner. With y = 0.85 that tap
     * lands (0.5 − 0.425) × 1080 = 81 px from the top, and the assert fails the test at once if
     * the pause scene did not open.
     */
    private void newGame(float difficultyX, float slotY) throws Exception {
        boot();
        Play.newGame(difficultyX, slotY);
        GlobalService.getINSTANCE().getStaticValues().setBoolean("is_intro_active", false);
        tapAt(16f / 9 - 0.15f, 0.85f);
        frame();
        assertTrue(runningScenes().contains("pause_scene"));
    }

    /**
     * Each tap already runs two frames; the extra frame lets the scene changes that the save
     * starts take effect before callers assert.
     */
    private void saveFromThePauseMenu() throws Exception {
        tapAt(-0.7f, 0.3f);
        tapAt(0, -0.7f);
        frame();
    }

    @Test
    public void aSaveShowsOnTheLoadMenuWithItsDifficulty() throws Exception {
        newGame(-0.7f, 0.2f);
        saveFromThePauseMenu();
        assertTrue(runningScenes().contains("intro_scene"));
        assertFalse(runningScenes().contains("pause_scene"));
        // A non-null scene here shows the save was written under save2.
        assertNotNull(SceneManager.getINSTANCE().loadScene("save2_static_scene"));

        // Booting again drops the running game but keeps the stored save.
        boot();
        tapAt(0, 0.15f);
        frame();
        assertTrue(runningScenes().contains("load_game_scene"));
        assertTrue(captions().contains("Difficulty: save"));
        // Exactly one version caption, so the saved slot shows it once.
        assertEquals(1, captions().stream().filter(c -> c.startsWith("Version: 0.0.6")).count());

        tapAt(0, 0.2f);
        waitSeconds(6);
        // Six seconds of frames let the loader finish; the list order is the order in which
        // SceneManager holds its scenes.
        assertEquals("[static_scene, intro_scene, gui_scene]", runningScenes().toString());
        assertEquals(27f, GlobalService.getINSTANCE().getPlayer().getTransform().getX(), 0.01f);
        assertEquals("save2", GlobalService.getINSTANCE().getStaticValues().getString("save_name"));
    }

    @Test
    public void thePauseMenuLoadsTheLastSave() throws Exception {
        newGame(-0.7f, 0.2f);
        saveFromThePauseMenu();
        assertTrue(captions().contains("[Info] Game saved"));
        waitSeconds(6);
        assertFalse(captions().contains("[Info] Game saved"));
        // Moving the player away from the saved cell means the y of 24 checked after loading comes
        // from the save, not from where the player stood.
        GlobalService.getINSTANCE().getPlayer().setCoords(27, 27);

        tapAt(16f / 9 - 0.15f, 0.85f);
        frame();
        tapAt(0, 0.3f);
        tapAt(0, -0.7f);
        waitSeconds(6);
        assertEquals("[static_scene, intro_scene, gui_scene]", runningScenes().toString());
        assertEquals(24f, GlobalService.getINSTANCE().getPlayer().getTransform().getY(), 0.01f);
        assertFalse(captions().contains("[Info] Game saved"));
    }

    @Test
    public void keterCannotSave() throws Exception {
        // Deleting first makes the null at the end prove that no save was made, not that none was
        // left over.
        SceneManager.getINSTANCE().deleteScene("save3_static_scene");
        newGame(0.7f, -0.3f);
        saveFromThePauseMenu();
        // The pause scene still running shows that the save tap did not close the menu.
        assertTrue(runningScenes().contains("pause_scene"));
        assertNull(SceneManager.getINSTANCE().loadScene("save3_static_scene"));
    }

    @Test
    public void tappingAnEmptySlotDoesNothing() throws Exception {
        // With save1 gone, the slot tapped below has nothing to load, so the scenes must stay as
        // the load menu left them.
        SceneManager.getINSTANCE().deleteScene("save1_static_scene");
        boot();
        tapAt(0, 0.15f);
        frame();
        tapAt(0, 0.7f);
        waitSeconds(1);
        assertEquals("[menu_background_scene, load_game_scene]", runningScenes().toString());
    }
}
