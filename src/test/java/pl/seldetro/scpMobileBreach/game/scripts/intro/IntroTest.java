/*
 * Plays the intro from a new game by moving the player as a user would, waiting frame by frame for
 * map tiles and script states to change before each walk. Each wait loop is bounded by a frame
 * count and stops early once its condition holds. Running out of frames does not fail the test by
 * itself, so a stall shows up in a later assertion. The first guard's cell and SCP-173's state are
 * read from the intro scene's hook, and the test ends with the player in lcz1_scene and the intro
 * flag cleared.
 */
package pl.seldetro.scpMobileBreach.game.scripts.intro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayDeque;

import pl.seldetro.scpMobileBreach.engine.main.SceneManager;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.TiledMap;
import pl.seldetro.scpMobileBreach.game.Play;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Player;
import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

import static device.Phone.boot;
import static device.Phone.frame;
import static device.Phone.waitSeconds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static pl.seldetro.scpMobileBreach.game.Play.walk;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    /**
     * A new game played as a player would: out of the cell when it opens, escorted by the guards,
     * into SCP-173's chamber, away from the breach, and out through the portal into the light zone.
     */
    @Test
    public void theIntroPlaysToItsEndAndLeadsIntoTheLightZone() throws Exception {
        boot();
        Play.newGame();
        Player player = GlobalService.getINSTANCE().getPlayer();
        GameScript hook = SceneManager.getINSTANCE().getScene("intro_scene").getHook();
        TiledMap map = CustomService.getINSTANCE().getTiledMap("intro_scene");
        // Allows at most 60 × 30 = 1800 frames, 30 seconds at waitSeconds' rate, for tile (27,26)
        // to become 179.
        for (int i = 0; i < 60 * 30 && map.getTile(27, 26) != 179; i++)
            frame();
        walk(player, 27, 27);

        // Following the first guard's steps, as the second guard follows the player's.
        GameScript guard = hook.getEntity("first_guard");
        // Queue of the guard's distinct cells in order; the player walks it from the front.
        ArrayDeque<int[]> steps = new ArrayDeque<>();
        // Ends when the guard stands at (31,20) and the player has used up every recorded step but
        // the latest, or after 7200 frames.
        for (int i = 0; i < 60 * 120 && !(guard.getInteger("x") == 31 && guard.getInteger("y") == 20 && steps.size() <= 1); i++) {
            int[] last = steps.peekLast();
            if (last == null || last[0] != guard.getInteger("x") || last[1] != guard.getInteger("y"))
                steps.add(new int[]{guard.getInteger("x"), guard.getInteger("y")});
            // Steps the player has already reached are dropped, but the newest is kept, so the
            // player never aims at the guard's current cell.
            while (steps.size() > 1 && steps.peek()[0] == player.getInteger("x") && steps.peek()[1] == player.getInteger("y"))
                steps.poll();
            if (steps.size() > 1)
                player.moveControl(Integer.signum(steps.peek()[0] - player.getInteger("x")), Integer.signum(steps.peek()[1] - player.getInteger("y")));
            frame();
        }
        assertEquals("31,20", guard.getInteger("x") + "," + guard.getInteger("y"));

        walk(player, 30, 20, 31, 21, 36, 21, 36, 23, 38, 23);
        for (int i = 0; i < 60 * 20 && map.getTile(44, 25) != 65; i++)
            frame();
        walk(player, 43, 25, 46, 25);
        GameScript scp173 = hook.getEntity("scp173");
        // Waits until SCP-173's state becomes kill_first before walking back out of the chamber.
        for (int i = 0; i < 60 * 60 && !"kill_first".equals(scp173.getString("state")); i++)
            frame();
        walk(player, 44, 25, 43, 25, 38, 25, 38, 23, 36, 23, 30, 20, 30, 19, 28, 19);
        for (int i = 0; i < 60 * 20 && map.getTile(28, 17) != 179; i++)
            frame();
        walk(player, 28, 16, 27, 15);
        // These waits give the scene change that the final asserts expect time to complete.
        waitSeconds(10);
        walk(player, 27, 13, 30, 13);
        waitSeconds(5);

        assertTrue(player.getBoolean("alive"));
        assertEquals("lcz1_scene", player.getSceneName());
        assertEquals("16,1", player.getInteger("x") + "," + player.getInteger("y"));
        // Reaching lcz1 at (16,1) must also have ended the intro.
        assertFalse(GlobalService.getINSTANCE().getStaticValues().getBoolean("is_intro_active"));
    }
}
