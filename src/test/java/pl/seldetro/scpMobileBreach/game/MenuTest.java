/*
 * Robolectric tests of the main menu driven by taps on a booted app. They cover what it shows at
 * start, the path from NEW GAME through difficulty, slot and confirmation into the intro, and
 * About and back.
 */
package pl.seldetro.scpMobileBreach.game;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.seldetro.scpMobileBreach.game.service.GlobalService;

import static device.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Before
    public void start() throws Exception {
        boot();
    }

    @Test
    public void startOpensTheMainMenu() {
        assertEquals("[menu_background_scene, menu_scene]", runningScenes().toString());
        assertEquals("[NEW GAME, LOAD GAME, ABOUT, QUIT, Secure. Contain. Protect., v 0.0.6]", captions().toString());
    }

    @Test
    public void newGameAsksForDifficultyThenSlot() throws Exception {
        tapAt(0, 0.45f);
        frame();
        assertTrue(runningScenes().contains("difficulty_scene"));
        assertTrue(captions().contains("Select difficulty"));

        // Picks the left difficulty, which the caption then reports as save; no frame is needed
        // for the caption to change.
        tapAt(-0.7f, 0.3f);
        assertTrue(captions().contains("Difficulty: save"));
        tapAt(0, -0.7f);
        frame();
        assertTrue(runningScenes().contains("load_game_scene"));
        assertTrue(captions().contains("Select slot to override"));

        // The top slot, which the save_name check below shows to be save1.
        tapAt(0, 0.7f);
        frame();
        assertTrue(captions().contains("Are you sure to override this slot?"));
        tapAt(-0.3f, -0.2f);
        // Six seconds lets the intro scenes come up with the player placed in intro_scene.
        waitSeconds(6);
        assertEquals("[static_scene, intro_scene, gui_scene]", runningScenes().toString());
        assertEquals("intro_scene", GlobalService.getINSTANCE().getPlayer().getSceneName());
        assertEquals("save1", GlobalService.getINSTANCE().getStaticValues().getString("save_name"));
        assertTrue(captions().stream().noneMatch(caption -> caption.contains("_")));
    }

    @Test
    public void aboutAndBackReturnToTheMenu() throws Exception {
        tapAt(0, -0.15f);
        frame();
        assertEquals("[menu_background_scene, about_scene]", runningScenes().toString());
        assertTrue(captions().contains("Creators"));

        // The back control, 0.15 right of x = -16/9 and near the top.
        tapAt(0.15f - 16f / 9, 0.85f);
        frame();
        assertEquals("[menu_background_scene, menu_scene]", runningScenes().toString());
    }
}
