/*
 * Drives SCP-106's scripted sequence in the pocket dimension as a state machine kept in the unit's
 * "state" string and "timer" float. start brings the player out with emerge, enters "waiting" only
 * when the player's y is below 8, and gives each "fast_portal" entity a random target. update
 * slows the player on every call and then advances the state. Reaching y 27 leads to "maze", which
 * spawns SCP-106 once the timer passes 25. Coming near the unit leads through "keep_on",
 * "force_player_to_keep_on" and "free_the_player", which play a voice line, make the player keep
 * on, then stand the player up and move them out. Any received signal plays the enter sound.
 */
package pl.seldetro.scpMobileBreach.game.scripts.pd;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.system.script.Signal;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Player;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Unit;
import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;
import pl.seldetro.scpMobileBreach.game.service.UnitService;

public class Scp106PockedDimension extends Unit {

    @Override
    public void start() {

        Player player = GlobalService.getINSTANCE().getPlayer();
        player.emerge();

        // Only a player arriving with y below 8 starts the sequence here; otherwise "state" and
        // "timer" keep whatever values the unit already holds.
        if(player.getInteger("y") < 8) {
            setFloat("timer", 0);
            setString("state", "waiting");
        }

        for(GameScript portal : getEntities("fast_portal")) {

            // Each portal draws its own number: for example 0.8 picks (14, 35), 0.6 picks (16, 17)
            // and 0.3 picks (20, 35).
            float random = CustomService.getINSTANCE().randomNumber();

            if (random > 0.75f) {
                portal.setInteger("next_x", 14);
                portal.setInteger("next_y", 35);
            } else if (random > 0.5f) {
                portal.setInteger("next_x", 16);
                portal.setInteger("next_y", 17);
            } else {
                portal.setInteger("next_x", 20);
                portal.setInteger("next_y", 35);
            }
        }
    }

    @Override
    public void update(float dt) {

        // The timer grows on every update whatever the state, and each transition resets it to 0,
        // so each state measures time from its own entry.
        setFloat("timer", getFloat("timer") + dt);

        Player player = GlobalService.getINSTANCE().getPlayer();
        player.setSpeedEffect(-0.9f, 0.5f);

        switch (getString("state")) {
            case "waiting":
                // The y check is tested before proximity, so a player at y 27 or more goes to
                // "maze" even when near the unit.
                if(player.getInteger("y") >= 27) {
                    setFloat("timer", 0);
                    setString("state", "maze");
                } else if(CustomService.getINSTANCE().playerNear(this)) {
                    setFloat("timer", 0);
                    setString("state", "keep_on");
                }
                break;
            case "maze":
                // After spawning, the state becomes "stop", which has no case, so the switch does
                // nothing on later updates.
                if(getFloat("timer") > 25) {
                    UnitService.getINSTANCE().spawnScp106();
                    setString("state", "stop");
                }
                break;
            case "keep_on":
                // Example timing: about 3 timer units after the player comes near, the voice line
                // plays; 4 later the player keeps on; 3 after that the player is freed.
                if(getFloat("timer") > 3) {
                    SoundPlayer.getINSTANCE().playSound(R.raw.keep_on, 1, 1, 0);
                    setFloat("timer", 0);
                    setString("state", "force_player_to_keep_on");
                }
                break;
            case "force_player_to_keep_on":
                if(getFloat("timer") > 4) {
                    player.keepOn();
                    setFloat("timer", 0);
                    setString("state", "free_the_player");
                }
                break;
            case "free_the_player":
                if(getFloat("timer") > 3) {
                    player.standUp();
                    freeThePlayer();

                    // With "is_checkpoints_lockdown" true the player goes to (50, 27) in
                    // lcz1_scene, the same target as the exit portals; otherwise to (35, 15) in
                    // hcz1_scene.
                    if(GlobalService.getINSTANCE().getStaticValues().getBoolean("is_checkpoints_lockdown")) {
                        CustomService.getINSTANCE().changePlayerScene("lcz1_scene", 50, 27);
                    } else {
                        CustomService.getINSTANCE().changePlayerScene("hcz1_scene", 35, 15);
                    }

                    player.attack("pull_into_pocked_dimension", 30);

                    setString("state", "stop");
                }
                break;
        }

        // The base Unit update runs after the state logic on every call, including in the "stop"
        // state.
        super.update(dt);
    }

    @Override
    public void receiveSignal(Signal signal, int delta) {

        // The signal and delta are ignored; any signal just plays the pocket dimension enter
        // sound.
        freeThePlayer();
    }

    private void freeThePlayer() {
        SoundPlayer.getINSTANCE().playSound(R.raw.pocked_dimension_enter, 0.9f, 0.9f, 0);
    }
}
