/*
 * Runs a timer-driven state machine: waiting until SCP-513 is flagged active in the static values
 * and the player is near, then showing the sprite with a bell for three seconds, then fading it
 * over one second before hiding and killing the entity.
 */
package pl.seldetro.scpMobileBreach.game.scripts.custom;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

/**
 * Scp513_1: hovers in place and appears with a bell sound when the player comes
 * near while SCP-513 is active, then fades out.
 */
public class Scp513_1 extends GameScript {
    @Override
    public void update(float deltaTime) {
        setFloat("timer", getFloat("timer") + deltaTime);

        // Bobs the sprite up to 0.1 around the integer y field; because each state change resets
        // the timer, the bob restarts from the base height at those moments.
        getTransform().setY((float) (getInteger("y") + Math.sin(getFloat("timer")) * 0.1f));
        switch (this.getString("state")) {
            case "waiting":
                if (GlobalService.getINSTANCE().getStaticValues().getBoolean("is_scp513_active")
                        && CustomService.getINSTANCE().playerNear(this)) {
                    getSprite().setVisible(true);
                    SoundPlayer.getINSTANCE().playSound(R.raw.bell, 1.0f, 1.0f, 0);
                    // Zeroing the timer makes the three-second wait count from the moment the bell
                    // rings.
                    this.setFloat("timer", 0f);
                    this.setString("state", "triggered");
                }
                break;
            case "triggered":
                if (getFloat("timer") > 3f) {
                    this.setFloat("timer", 0f);
                    this.setString("state", "hide");
                }
                break;
            case "hide":
                getSprite().setAlpha(-getFloat("timer"));
                if (getFloat("timer") >= 1f) {
                    getSprite().setVisible(false);
                    setString("state", "stop");
                    this.kill();
                }
                break;
        }
    }
}
