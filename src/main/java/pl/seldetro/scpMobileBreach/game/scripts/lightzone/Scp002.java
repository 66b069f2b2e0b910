/*
 * Per-frame state machine that drains the player's health and then fades in the "carpet" entity
 * once the player dies. "state" must hold a string, since the switch reads it directly. "stop" and
 * any other value match no case, so nothing happens for them.
 */
package pl.seldetro.scpMobileBreach.game.scripts.lightzone;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Player;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class Scp002 extends GameScript{

    @Override
    public void update(float dt) {

        setFloat("timer", getFloat("timer") + dt);

        Player player = GlobalService.getINSTANCE().getPlayer();
        switch (getString("state")) {

            case "killing":

                // "delay" flips every frame, so the attack lands on every other update: frame 1
                // hits, frame 2 skips, frame 3 hits.
                if(!getBoolean("delay")) {

                    player.attack("magic_damage", 1);
                    setBoolean("delay", true);
                }

                else {

                    setBoolean("delay", false);
                }

                if(!player.getBoolean("alive")) {

                    player.collapse();
                    setFloat("timer", 0);
                    setString("state", "transform_player_to_carpet");
                }
                break;

            case "transform_player_to_carpet":

                // Alpha goes from -1 toward 0. With timer scaled by 0.12, it reaches 1 after about
                // 8.33 seconds, e.g. 8.4 × 0.12 = 1.008, and the state stops.
                float timer = getFloat("timer") * 0.12f;
                getEntity("carpet").getSprite().setAlpha(-1 + timer);

                if(timer >= 1) {

                    setString("state", "stop");
                }
                break;
        }
    }
}
