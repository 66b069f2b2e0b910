/*
 * A scripted scene in which the player is teleported, slowed and left in the dark, and then shot
 * and moved to another scene. A "timer" field collects delta and is reset on each change of state.
 * When the player comes near, the player is moved to (6,2), slowed, set to 20 health and blinded
 * for 0.8 s, then moved to (6,10) after 5 s and blinded again. Next the entity moves itself,
 * removes the hidden buttons "button1" and "button2" set up by Scp1123Scene, resets tiles (8,8)
 * and (1,12), and plays music. After 20 s a gunshot plays and the player is sent to "lcz1_scene"
 * at (13,30).
 */
package pl.seldetro.scpMobileBreach.game.scripts.lightzone;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.sfx.MusicPlayer;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.TiledMap;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Player;
import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class SsMan extends GameScript {

    @Override
    public void update(float delta) {
        setFloat("timer", getFloat("timer") + delta);
        Player player = GlobalService.getINSTANCE().getPlayer();

        switch (getString("state")) {
            case "waiting": {
                if (CustomService.getINSTANCE().playerNear(this)) {
                    setFloat("timer", 0f);
                    setString("state", "triggered");
                }
                break;
            }
            case "triggered": {
                if (getFloat("timer") > 0.8f) {
                    player.setCoords(6, 2);
                    player.setSpeedEffect(-1.5f, 20);
                    player.setInteger("health", 20);
                    // Starting the blackout here, together with the teleport, hides the jump.
                    player.setBoolean("blink", true);

                    setFloat("timer", 0f);
                    setString("state", "turn_off_lights");
                }
                break;
            }
            case "turn_off_lights": {
                // "blink" is set again on every update while this state lasts and is cleared once
                // when the 0.8 s are up.
                player.setBoolean("blink", true);
                if (getFloat("timer") > 0.8f) {
                    player.setBoolean("blink", false);

                    setFloat("timer", 0f);
                    setString("state", "confuse_player");
                }
                break;
            }
            case "confuse_player": {
                if (getFloat("timer") > 5f) {
                    player.setCoords(6, 10);
                    player.setBoolean("blink", true);

                    setFloat("timer", 0f);
                    setString("state", "turn_off_lights_again");
                }
                break;
            }
            case "turn_off_lights_again": {
                // Same hold as in turn_off_lights: blink stays on for 0.8 s and is then released
                // below.
                player.setBoolean("blink", true);
                if (getFloat("timer") > 0.8f) {
                    player.setBoolean("blink", false);
                    getTransform().setX(9);
                    getTransform().setY(10);
                    getSprite().setY(1 / 16f);
                    // These entities exist only if the scene named its hidden buttons "button1"
                    // and "button2", as Scp1123Scene does.
                    getEntity("button1").kill();
                    getEntity("button2").kill();

                    TiledMap tiledMap = new TiledMap();
                    tiledMap.bind(getEntity("tiled_map"));
                    // The two tile positions match the hidden doors that Scp1123Scene creates at
                    // (8,8) and (1,12).
                    tiledMap.setTile(8, 8, 53);
                    tiledMap.setTile(1, 12, 53);

                    MusicPlayer.getINSTANCE().playMusic(R.raw.ss_man, 1f, 1f, false);

                    player.setSpeedEffect(-1.5f, 20);

                    setFloat("timer", 0f);
                    setString("state", "german_something");
                }
                break;
            }
            case "german_something": {
                if (getFloat("timer") > 20) {
                    SoundPlayer.getINSTANCE().playSound(R.raw.gun_shot, 1f, 1f, 0);
                    CustomService.getINSTANCE().changePlayerScene("lcz1_scene", 13, 30);
                    // No case handles "stop", so the entity idles after the scene change.
                    setString("state", "stop");
                }
                break;
            }
        }
    }
}
