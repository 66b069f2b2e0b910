/*
 * A timed state machine that screams and then shakes once the living player comes near. A "timer"
 * field builds up delta on every update and is reset to 0 on each change of state, so every
 * threshold counts seconds spent in the current state. The path runs waiting, then triggered (1 s
 * delay and scream sound), then scream (one animation frame every 0.5 s up to frame 3), then
 * vibrate (3.5 s of jitter). At the end of vibrate the player takes a "noise" attack of 100 if
 * closer than 5 units, and the machine returns to waiting.
 */
package pl.seldetro.scpMobileBreach.game.scripts.lightzone;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Player;
import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class Scp1048A extends GameScript {

    @Override
    public void update(float delta) {
        setFloat("timer", getFloat("timer") + delta);

        switch (getString("state")) {
            case "waiting": {
                if (CustomService.getINSTANCE().playerNear(this)) {
                    // A dead player near the entity does not set it off.
                    if (GlobalService.getINSTANCE().getPlayer().getBoolean("alive")) {
                        setFloat("timer", 0f);
                        setString("state", "triggered");
                    }
                }
                break;
            }
            case "triggered": {
                if (getFloat("timer") >= 1f) {
                    SoundPlayer.getINSTANCE().playSound(R.raw.scp1048a_scream, 0.7f, 0.7f, 0);
                    setFloat("timer", 0f);
                    setString("state", "scream");
                }
                break;
            }
            case "scream": {
                if (getFloat("timer") >= 0.5f) {
                    // Frame runs 0→1→2→3, so the scream lasts about 1.5 s before vibrate begins.
                    setInteger("frame", getInteger("frame") + 1);
                    setFloat("timer", 0f);
                    if (getInteger("frame").equals(3)) {
                        setFloat("timer", 0f);
                        setString("state", "vibrate");
                    }
                }
                break;
            }
            case "vibrate": {
                float nx = CustomService.getINSTANCE().randomNumber() - 0.5f;
                float ny = CustomService.getINSTANCE().randomNumber() - 0.5f;

                // The offset is always added to the stored integer x and y, not to the current
                // position, so the jitter does not pile up from one frame to the next.
                getTransform().setX(getInteger("x") + nx * 0.05f);
                getTransform().setY(getInteger("y") + ny * 0.05f);

                if (getFloat("timer") >= 3.5f) {
                    // Resets the frame so the sprite shows its first cell again while waiting.
                    setInteger("frame", 0);
                    Player player = GlobalService.getINSTANCE().getPlayer();
                    float range = CustomService.getINSTANCE().rangeBetween(player, this);
                    if (range < 5f) {
                        player.attack("noise", 100);
                    }
                    setString("state", "waiting");
                }
                break;
            }
        }

        // Chooses the sprite cell from the frame: frame 0 gives 0.5, and frame 3 gives 0.5 + 3/16
        // = 0.6875.
        getSprite().setX(1 / 16f * getInteger("frame") + 0.5f);
    }
}
