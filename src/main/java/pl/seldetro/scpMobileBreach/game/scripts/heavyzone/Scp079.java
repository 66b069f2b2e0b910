/*
 * Plays a one-time SCP-079 sequence. A "timer" grows by delta each frame and drives a string
 * "state" machine: "waiting", then "triggered", "on", "display_x" and finally "off". No case
 * handles "off", so after that the update only keeps counting time. Each transition resets the
 * timer, so each step fires 4.2 s, 49 s and 1 s after the one before.
 */
package pl.seldetro.scpMobileBreach.game.scripts.heavyzone;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.sfx.MusicPlayer;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class Scp079 extends GameScript {
    @Override
    public void update(float delta) {
        setFloat("timer", getFloat("timer") + delta);

        switch(getString("state")) {
            case "waiting":
                // Both the player being near and the global "is_door_control_system" flag are
                // required. Once met, "is_scp079_met" is stored among the global static values.
                if(CustomService.getINSTANCE().playerNear(this) && GlobalService.getINSTANCE().getStaticValues().getBoolean("is_door_control_system")) {
                    MusicPlayer.getINSTANCE().playMusic(R.raw.scp079_speech, 1.0f, 1.0f, false);
                    GlobalService.getINSTANCE().getStaticValues().setBoolean("is_scp079_met", true);
                    setFloat("timer", 0.0f);
                    setString("state", "triggered");
                }
                break;
            case "triggered":
                if(getFloat("timer") > 4.2f) {
                    // Each later step lowers the sprite's x by 0.0625, so it goes from 0.875 to
                    // 0.8125 and then to 0.75.
                    getSprite().setX(0.875f);
                    setFloat("timer", 0.0f);
                    setString("state", "on");
                }
                break;
            case "on":
                if(getFloat("timer") > 49.0f) {
                    getSprite().setX(0.8125f);
                    setFloat("timer", 0.0f);
                    setString("state", "display_x");
                }
                break;
            case "display_x":
                if(getFloat("timer") > 1.0f) {
                    getSprite().setX(0.75f);
                    setFloat("timer", 0.0f);
                    setString("state", "off");
                }
                break;
       }
   }
}
