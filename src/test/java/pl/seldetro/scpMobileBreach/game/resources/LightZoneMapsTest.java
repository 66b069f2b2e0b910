/*
 * Boots the game before each test. Through enter, it starts one new game and moves the player by
 * changePlayerScene to each given cell of a scene in turn. After arrives' wait it checks that the
 * scene runs, the player lives and the cell's tile is not solid in TileConstants.SOLID_MASK. Both
 * helpers are static so HeavyZoneMapsTest can use them. The walking tests combine them with
 * Play.walk and performActions to cross portals and elevators, checking the cell each one lands
 * on.
 */
package pl.seldetro.scpMobileBreach.game.resources;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.seldetro.scpMobileBreach.engine.main.SceneManager;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.TiledMap;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Player;
import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

import static device.Phone.*;
import static pl.seldetro.scpMobileBreach.game.Play.newGame;
import static pl.seldetro.scpMobileBreach.game.Play.walk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Each light-zone scene started from a new game with the player at each of its entry points, as
 * the portals, elevators and scripts send the player there: the scene's setup runs (it throws if a
 * button it looks up is missing), and the player stands alive on a walkable cell.
 */
@RunWith(RobolectricTestRunner.class)
public class LightZoneMapsTest {

    @Before
    public void start() throws Exception {
        boot();
    }

    /**
     * Entries are read as x,y pairs within one game, so each move starts from where the previous
     * one left the player; enter("lcz3_scene", 27, 1, 53, 15) checks (27,1) and then (53,15). An
     * odd count throws on entries[i + 1] after the last full pair, and no entries checks nothing
     * beyond the new game.
     */
    static void enter(String scene, int... entries) throws Exception {
        newGame();
        for (int i = 0; i < entries.length; i += 2) {
            CustomService.getINSTANCE().changePlayerScene(scene, entries[i], entries[i + 1]);
            Player player = GlobalService.getINSTANCE().getPlayer();
            arrives(player, scene + " " + entries[i] + "," + entries[i + 1]);
            assertTrue(runningScenes().contains(scene));
            assertTrue(player.getBoolean("alive"));
            TiledMap map = CustomService.getINSTANCE().getTiledMap(scene);
            // The tile id indexes the mask directly, so a walkable entry cell must map to false.
            assertFalse(TileConstants.SOLID_MASK[map.getTile(entries[i], entries[i + 1])]);
        }
    }

    /**
     * After the loader's few seconds, the player stands where given, e.g. "lcz2_scene 5,9".
     */
    static void arrives(Player player, String where) throws Exception {
        // Four seconds is 240 frames at waitSeconds' rate of 60 a second.
        waitSeconds(4);
        // Comparing one string puts the scene and both coordinates of the actual arrival into any
        // failure message.
        assertEquals(where, player.getSceneName() + " " + player.getInteger("x") + "," + player.getInteger("y"));
    }

    @Test
    public void lcz1() throws Exception {
        enter("lcz1_scene", 16, 1, 49, 1, 64, 17, 38, 31, 60, 28, 24, 31, 30, 31, 13, 30, 50, 27);
    }

    @Test
    public void lcz1IsLeftAndEnteredAgainThroughItsElevatorsAndPortals() throws Exception {
        enter("lcz1_scene", 30, 31);
        Player player = GlobalService.getINSTANCE().getPlayer();
        // Acting at (30,31) takes the player to lizards_scene, and acting again there brings the
        // player back to the same cell.
        player.performActions();
        arrives(player, "lizards_scene 14,31");
        player.performActions();
        arrives(player, "lcz1_scene 30,31");
        CustomService.getINSTANCE().changePlayerScene("lcz1_scene", 49, 1);
        arrives(player, "lcz1_scene 49,1");
        // Stepping onto row 0 from (49,1) crosses into lcz2_scene, and stepping one row south of
        // the arrival cell there crosses back.
        walk(player, 49, 0);
        arrives(player, "lcz2_scene 5,9");
        walk(player, 5, 10);
        arrives(player, "lcz1_scene 49,1");
    }

    @Test
    public void lcz2() throws Exception {
        enter("lcz2_scene", 5, 9, 23, 27, 2, 64, 27, 64);
    }

    @Test
    public void lcz3() throws Exception {
        enter("lcz3_scene", 27, 1, 53, 15);
    }

    @Test
    public void lizards() throws Exception {
        enter("lizards_scene", 8, 31, 14, 31);
    }

    @Test
    public void scp1123() throws Exception {
        enter("scp1123_scene", 2, 17);
    }

    @Test
    public void scp002() throws Exception {
        enter("scp002_scene", 3, 2);
    }

    @Test
    public void scp1499() throws Exception {
        enter("scp1499_scene", 24, 24);
    }

    @Test
    public void testSceneFromTheDevLoader() throws Exception {
        // Entity 0 of the loading scene is taken as the loader, whose strategy is switched before
        // the scene is started again.
        GameScript loader = SceneManager.getINSTANCE().getScene("loading_scene").getHook().getEntity(0);
        loader.setString("loader_strategy", "dev");
        SceneManager.getINSTANCE().getScene("loading_scene").start();
        waitSeconds(4);
        assertEquals("test_scene", GlobalService.getINSTANCE().getPlayer().getSceneName());
        assertTrue(GlobalService.getINSTANCE().getPlayer().getBoolean("alive"));
        // The player must reach test_scene alive, with floor at (15,15).
        assertEquals(TileGrid.FLOOR, CustomService.getINSTANCE().getTiledMap("test_scene").getTile(15, 15));
    }

    @Test
    public void pockedDimension() throws Exception {
        enter("pocked_dimension_scene", 28, 4);
    }
}
