package pl.seldetro.scpMobileBreach.game.resources;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.seldetro.scpMobileBreach.engine.main.SceneManager;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Player;
import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

import static device.Phone.boot;
import static pl.seldetro.scpMobileBreach.game.Play.walk;
import static device.Phone.runningScenes;
import static device.Phone.waitSeconds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pl.seldetro.scpMobileBreach.game.resources.LightZoneMapsTest.enter;
import static pl.seldetro.scpMobileBreach.game.resources.LightZoneMapsTest.arrives;

/**
 * Each heavy- and entrance-zone scene entered at each of its entry points, as LightZoneMapsTest
 * does for the light zone.
 */
@RunWith(RobolectricTestRunner.class)
public class HeavyZoneMapsTest {

    @Before
    public void start() throws Exception {
        boot();
    }

    @Test
    public void hcz1() throws Exception {
        enter("hcz1_scene", 5, 1, 27, 1, 1, 5, 36, 31, 41, 31, 5, 31, 60, 31, 35, 15);
        // One portal at each of its five exits.
        assertEquals(5, SceneManager.getINSTANCE().getScene("hcz1_scene").getHook().getEntities("portal").size());
    }

    /**
     * Up to hcz2 and back, then round the DNA door through the tunnels to hcz2's east entry.
     */
    @Test
    public void hcz1IsCrossedByItsPortalsAndTheTunnels() throws Exception {
        enter("hcz1_scene", 5, 1);
        Player player = GlobalService.getINSTANCE().getPlayer();
        walk(player, 5, 32);
        arrives(player, "hcz2_scene 5,1");
        walk(player, 5, 0);
        arrives(player, "hcz1_scene 5,31");
        walk(player, 36, 31);
        player.performActions();
        arrives(player, "tunnels_scene 12,8");
        walk(player, 42, 8);
        player.performActions();
        arrives(player, "hcz1_scene 41,31");
        walk(player, 60, 31, 60, 32);
        arrives(player, "hcz2_scene 60,1");
    }

    @Test
    public void hcz2() throws Exception {
        enter("hcz2_scene", 5, 1, 60, 1, 38, 31, 34, 20, 42, 1);
    }

    @Test
    public void scp049Cell() throws Exception {
        enter("scp049_cell_scene", 2, 31, 12, 1);
    }

    @Test
    public void tunnels() throws Exception {
        enter("tunnels_scene", 12, 8, 42, 8);
    }

    @Test
    public void ecz1() throws Exception {
        enter("ecz1_scene", 16, 1, 6, 7, 6, 12, 30, 24);
    }

    /**
     * Gate B entered from its elevator, and the ending: the button, SCP-096 breaking the wall
     * (32,6), the way out east, the end scene and the menu again.
     */
    @Test
    public void gateBEndsTheGame() throws Exception {
        enter("gate_b_scene", 2, 20);
        Player player = GlobalService.getINSTANCE().getPlayer();
        walk(player, 31, 20, 31, 3);
        player.performActions();
        waitSeconds(25);
        assertEquals(85, CustomService.getINSTANCE().getTiledMap("gate_b_scene").getTile(32, 6));
        walk(player, 31, 6, 37, 6);
        assertTrue(runningScenes().contains("end_scene"));
        waitSeconds(12);
        assertEquals("[menu_background_scene, menu_scene]", runningScenes().toString());
    }

    @Test
    public void scp860Forest() throws Exception {
        enter("scp860_forest_scene", 32, 6, 23, 59);
    }
}
