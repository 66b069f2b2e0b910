/*
 * Starts a new game, moves the player into lcz1_scene at (16,18) and finds the SCP-914 button as
 * the game_button carrying a to_upgrade array. It then clears every item so the tests control what
 * the machine sees. run turns the knob with act signals, starts the machine with a button_click
 * signal, checks the booth tiles before and after its 10.5-second cycle, and returns the item ids
 * left in the scene. The knob setting is kept between runs within one test.
 */
package pl.seldetro.scpMobileBreach.game.scripts.lightzone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import pl.seldetro.scpMobileBreach.engine.main.SceneManager;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.system.script.Signal;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.TiledMap;
import pl.seldetro.scpMobileBreach.game.factory.ItemFactory;
import pl.seldetro.scpMobileBreach.game.Play;
import pl.seldetro.scpMobileBreach.game.service.CustomService;

import static device.Phone.boot;
import static device.Phone.frame;
import static device.Phone.waitSeconds;
import static org.junit.Assert.assertEquals;

/**
 * SCP-914 in lcz1_scene, entered from a new game.
 */
@RunWith(RobolectricTestRunner.class)
public class Scp914Test {

    private GameScript hook;
    private TiledMap map;
    /**
     * Stays null if no game_button has to_upgrade, and run then throws on getId.
     */
    private GameScript scp914;

    @Before
    public void build() throws Exception {
        boot();
        Play.newGame();
        CustomService.getINSTANCE().changePlayerScene("lcz1_scene", 16, 18);
        waitSeconds(4);
        hook = SceneManager.getINSTANCE().getScene("lcz1_scene").getHook();
        map = CustomService.getINSTANCE().getTiledMap("lcz1_scene");
        for (GameScript button : hook.getEntities("game_button"))
            if (button.getIntegerArray("to_upgrade") != null)
                scp914 = button;
        for (GameScript item : hook.getEntities("item"))
            item.kill();
        // Lets the kills take effect before any test places its own item.
        frame();
    }

    private List<Integer> run(int turns) throws Exception {
        for (int i = 0; i < turns; i++)
            hook.sendSignal(new Signal("act"), scp914.getId());
        // All the act signals go before the click, so the click runs on the setting they reach.
        hook.sendSignal(new Signal("button_click"), scp914.getId());
        frame();
        // Both booth tiles at 38 right after the click, and (19,19) at 39 after the wait, tie the
        // output to one finished cycle.
        assertEquals(38, map.getTile(13, 19));
        assertEquals(38, map.getTile(19, 19));
        waitSeconds(10.5f);
        assertEquals(39, map.getTile(19, 19));
        List<Integer> output = new ArrayList<>();
        for (GameScript item : hook.getEntities("item"))
            output.add(item.getInteger("item_id"));
        return output;
    }

    @Test
    public void eachSettingRefinesTheIntakeIntoTheOutputBooth() throws Exception {
        // Turns of the knob, starting at 1:1, then the item put in and the item expected out:
        // fine, fine, very fine, rough, coarse, coarse, 1:1.
        int[][] cases = {{1, ItemFactory.KEY_CARD_LVL2, ItemFactory.KEY_CARD_LVL3},
                {0, ItemFactory.SMALL_MED_KIT, ItemFactory.HUGE_MED_KIT},
                {1, ItemFactory.KEY_CARD_LVL1, ItemFactory.KEY_CARD_OMNI},
                {1, ItemFactory.KEY_CARD_LVL3, 0},
                {1, ItemFactory.KEY_CARD_LVL3, ItemFactory.KEY_CARD_LVL2},
                {0, ItemFactory.HUGE_MED_KIT, ItemFactory.SMALL_MED_KIT},
                {1, ItemFactory.GAS_MASK, ItemFactory.GAS_MASK}};
        // Each case kills leftovers first, so the output list holds only what this case's item
        // became. Zero turns reuses the previous case's setting, as in the second and sixth rows.
        for (int[] c : cases) {
            for (GameScript item : hook.getEntities("item"))
                item.kill();
            // (11,19) is in the intake; an output item is expected at x = 21.
            new ItemFactory(hook).createItemById(11, 19, c[1]);
            List<Integer> output = run(c[0]);
            // An expected id of 0 means the item is used up and nothing comes out, giving "[]".
            assertEquals(c[2] == 0 ? "[]" : "[" + c[2] + "]", output.toString());
            if (c[2] != 0)
                assertEquals(21f, hook.getEntities("item").get(0).getTransform().getX(), 0);
        }
    }

    @Test
    public void aRunWithAnEmptyIntakeGivesNothing() throws Exception {
        // Placed at (16,16), outside the intake, so the run leaves the item as it was, at x = 16.
        new ItemFactory(hook).createItemById(16, 16, ItemFactory.KEY_CARD_LVL1);
        List<Integer> output = run(1);
        assertEquals("[" + ItemFactory.KEY_CARD_LVL1 + "]", output.toString());
        assertEquals(16f, hook.getEntities("item").get(0).getTransform().getX(), 0);
    }
}
