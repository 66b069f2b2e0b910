package pl.seldetro.scpMobileBreach.game;

import java.lang.reflect.Field;
import java.util.Random;

import pl.seldetro.scpMobileBreach.game.scripts.unit.Player;
import pl.seldetro.scpMobileBreach.game.service.CustomService;

import static device.Phone.frame;
import static device.Phone.tapAt;
import static device.Phone.waitSeconds;
import static org.junit.Assert.assertEquals;

/**
 * What the tests do as a player: start a new game from the main menu, and walk.
 */
public class Play {

    /**
     * A new game on the "save" difficulty in the first slot.
     */
    public static void newGame() throws Exception {
        newGame(-0.7f, 0.7f);
    }

    /**
     * Taps NEW GAME, the difficulty at difficultyX, the slot at slotY and the confirmation, then
     * waits for the intro. The game's dice are seeded first, so that where the SCPs come from is
     * the same on every run.
     */
    public static void newGame(float difficultyX, float slotY) throws Exception {
        Field random = CustomService.class.getDeclaredField("random");
        random.setAccessible(true);
        random.set(CustomService.getINSTANCE(), new Random(1));
        tapAt(0, 0.45f);
        frame();
        tapAt(difficultyX, 0.3f);
        tapAt(0, -0.7f);
        frame();
        tapAt(0, slotY);
        frame();
        tapAt(-0.3f, -0.2f);
        waitSeconds(6);
    }

    /**
     * Walks the player through the cells given, one step at a time, as the move analog does.
     */
    public static void walk(Player player, int... cells) throws Exception {
        for (int k = 0; k < cells.length; k += 2) {
            int x = cells[k], y = cells[k + 1];
            for (int i = 0; i < 1800 && (player.getInteger("x") != x || player.getInteger("y") != y); i++) {
                player.moveControl(Integer.signum(x - player.getInteger("x")), Integer.signum(y - player.getInteger("y")));
                frame();
            }
            assertEquals(x + "," + y, player.getInteger("x") + "," + player.getInteger("y"));
        }
    }
}
