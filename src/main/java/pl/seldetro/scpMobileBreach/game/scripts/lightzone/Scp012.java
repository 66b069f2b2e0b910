/*
 * Per-frame state machine that pulls a nearby player in and makes them hurt themselves. It cycles
 * waiting, attract_player, then either charging or encourage_to_finish, then encourage_to_hurt.
 * "timer" grows by dt each update and is reset to 0 on every transition, so each threshold counts
 * from the moment its state was entered. The player's "hypnotized_timer" is set at each stage and
 * refreshed while they stay within reach.
 */
package pl.seldetro.scpMobileBreach.game.scripts.lightzone;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.sfx.MusicPlayer;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Player;
import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class Scp012 extends GameScript{

    @Override
    public void update(float dt) {

        setFloat("timer", getFloat("timer") + dt);

        Player player = GlobalService.getINSTANCE().getPlayer();
        switch (getString("state")) {

            case "waiting":
                if (CustomService.getINSTANCE().playerNear(this)) {

                    // The casts truncate this entity's position to whole tiles, e.g. x = 13.7
                    // sends the player to 13.
                    player.goTo((int) getTransform().getX(), (int) getTransform().getY());
                    player.setFloat("hypnotized_timer", 0.5f);
                    setFloat("timer", 0);
                    setString("state", "attract_player");
                }
                break;
            case "attract_player":
                // With dt = 0.016, this passes on the 32nd frame, since 32 × 0.016 = 0.512 while
                // 31 × 0.016 = 0.496.
                if(getFloat("timer") > 0.5f) {

                    if(isPlayerHere(player)) {

                        player.setFloat("hypnotized_timer", 10);
                        setFloat("timer", 0);
                        setString("state", "encourage_to_finish");
                    }

                    else {

                        setFloat("timer", 0);
                        // The player got away, so a 2-second cooldown runs before the entity can
                        // catch them again.
                        setString("state", "charging");
                    }
                }
                break;
            case "charging":
                if(getFloat("timer") > 2) {

                    setFloat("timer", 0);
                    setString("state", "waiting");
                }
                break;
            case "encourage_to_finish":
                if(getFloat("timer") > 2) {

                    // The first self-inflicted hit and the voice line happen once, 2 seconds after
                    // capture.
                    player.attack("hurt_yourself", 30);
                    MusicPlayer.getINSTANCE().playMusic(R.raw.i_have_to_finish_it, 0.8f, 0.8f, false);
                    setFloat("timer", 0);
                    setString("state", "encourage_to_hurt");

                }
                break;
            case "encourage_to_hurt":
                // Repeats every 3 seconds with a 30-damage hit and a 5-second hypnosis refresh
                // without changing state. It returns to waiting once the player is out of range or
                // dead.
                if(getFloat("timer") > 3) {

                    if(isPlayerHere(player)) {

                        player.setFloat("hypnotized_timer", 5);
                        setFloat("timer", 0);
                        player.attack("hurt_yourself", 30);
                    }

                    else {

                        setFloat("timer", 0);
                        setString("state", "waiting");
                    }
                }
                break;
        }
    }

    private boolean isPlayerHere(Player player) {

        // A player counts as present only when alive and closer than 1.9 units, so a dead player
        // always ends the loop.
        return CustomService.getINSTANCE().rangeBetween(this, player) < 1.9f && player.getBoolean("alive");
    }
}
