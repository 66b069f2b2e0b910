/*
 * Runs the intro's scripted SCP-173 actor as a per-frame state machine, driven by the string
 * "state" and a float timer that adds up deltaTime. It stays idle in "stop" until its state is set
 * to "protest" from outside; the third guard's script does this on the entity it binds as
 * "scp173". Each kill after that zeroes the timer, teleports this unit with setCoords, turns a
 * victim a quarter turn, plays sounds and toggles the player's "blink" boolean around the move.
 * start binds the other actors and the tiled map by entity name, so it must run before update. The
 * script hands control on by setting the third guard's state to "oh_sh" and the second guard's
 * state to "escape_from_173".
 */
package pl.seldetro.scpMobileBreach.game.scripts.intro;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.component.Collider;
import pl.seldetro.scpMobileBreach.engine.sfx.MusicPlayer;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.engine.sfx.VibrationPlayer;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.TiledMap;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Fog;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Player;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Unit;
import pl.seldetro.scpMobileBreach.game.service.CustomService;

public class Scp173Intro extends Unit {
    /**
     * Seconds since the last reset; every timed state zeroes it on the frame it is entered, so
     * each threshold below counts from entry into that state.
     */
    private float timer;
    /**
     * Empty wrappers, each bound to its named entity in start; until then they point at nothing.
     */
    private Unit firstClassD = new Unit();
    private Unit secondClassD = new Unit();
    private Unit secondGuard = new Unit();
    private Unit thirdGuard = new Unit();
    private Unit scientist = new Unit();
    private Player player = new Player();
    private SoundPlayer soundPlayer = SoundPlayer.getINSTANCE();
    private TiledMap tiledMap = new TiledMap();

    @Override
    public void start() {
        super.start();
        setString("state", "stop");
        setCollider(new Collider(2, 2));
        firstClassD.bind(getEntity("first_class_d"));
        secondClassD.bind(getEntity("second_class_d"));
        secondGuard.bind(getEntity("second_guard"));
        thirdGuard.bind(getEntity("third_guard"));
        scientist.bind(getEntity("scientist"));
        player.bind(getEntity("player"));
        tiledMap.bind(getEntity("tiled_map"));
    }

    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);
        timer += deltaTime;
        switch (getString("state")) {
            case "protest":
                // Runs for a single frame: zeroing the timer here makes kill_first wait a full
                // second from the protest.
                timer = 0;
                player.setBoolean("blink", true);
                soundPlayer.playSound(R.raw.wait_wtf, 0.4f, 0.4f, 0);
                VibrationPlayer.getINSTANCE().playVibration(1000);
                setString("state", "kill_first");
                break;
            case "kill_first":
                // Keeps blink set every frame until the kill fires one second in, then clears it
                // on the same frame as the teleport.
                player.setBoolean("blink", true);
                if (timer >= 1) {
                    firstClassD.getTransform().setRotation((float) Math.PI / 2);
                    lookAt(-1, 0);
                    setCoords(48, 26);
                    soundPlayer.playSound(R.raw.neck_snap, 0.8f, 0.8f, 0);
                    timer = 0;
                    player.setBoolean("blink", false);
                    setString("state", "kill_second");
                }
                break;
            case "kill_second":
                // Timeline from entry: nothing until 0.5 s, blink on from 0.5 s, and at 1 s the
                // second kill happens and blink is cleared.
                if (timer >= 0.5f) {
                    player.setBoolean("blink", true);
                }
                if (timer >= 1f) {
                    lookAt(0, -1);
                    setCoords(46, 25);
                    secondClassD.getTransform().setRotation((float) Math.PI / 2);
                    soundPlayer.playSound(R.raw.neck_snap, 0.8f, 0.8f, 0);
                    soundPlayer.playSound(R.raw.horror1, 1f, 1f, 0);
                    player.setBoolean("blink", false);
                    timer = 0;
                    setString("state", "chase_guard");
                }
                break;
            case "chase_guard":
                if (timer >= 4) {
                    player.setBoolean("blink", true);
                    // Between 4 s and 4.5 s blink stays on and a nearby player switches the state
                    // to kill_player. The switch still runs the 4.5 s check below in the same
                    // frame, so once the timer has reached 4.5 s that check overwrites the state
                    // with kill_guard.
                    if (CustomService.getINSTANCE().playerNear(this)) {
                        setString("state", "kill_player");
                    }
                }
                if (timer >= 4.5f) {
                    thirdGuard.setString("state", "oh_sh");
                    setCoords(38, 27);
                    lookAt(0, 1);
                    tiledMap.setTile(38, 26, 88);
                    timer = 0;
                    setString("state", "kill_guard");
                }
                break;
            case "kill_guard":
                // Blink pattern over the 2 s state: on for 0 to 0.5 s, off from 0.5 to 1.8 s, on
                // again from 1.8 s until the changes at 2 s.
                if (timer >= 1.8f || timer < 0.5f) {
                    player.setBoolean("blink", true);
                } else {
                    player.setBoolean("blink", false);
                }
                if (timer >= 2) {
                    thirdGuard.getTransform().setRotation((float) Math.PI / 2);
                    soundPlayer.playSound(R.raw.light_off, 0.8f, 0.8f, 0);
                    MusicPlayer.getINSTANCE().playMusic(R.raw.alarm, 0.4f, 0.4f, true);
                    soundPlayer.playSound(R.raw.vent_173, 0.4f, 0.4f, 0);
                    MusicPlayer.getINSTANCE().stopMusic(R.raw.intro_music);
                    // A fresh Fog wrapper is bound here because this branch runs once, on the
                    // frame the state leaves kill_guard.
                    Fog fog = new Fog();
                    fog.bind(getEntity("fog"));
                    fog.setInteger("local_lightness", 0x66000000);


                    tiledMap.setTile(37, 23, 160);
                    tiledMap.setTile(19, 19, 164);
                    tiledMap.setTile(29, 19, 160);
                    tiledMap.setTile(28, 17, 179);

                    getEntity("first_guard").getSprite().setVisible(false);

                    // The document entity is hidden only if its "is_taken" flag is false; a taken
                    // document is left as it is.
                    if (!getEntity("scp_173_doc").getBoolean("is_taken")) {
                        getEntity("scp_173_doc").setType("hidden");
                    }

                    setCoords(27, 13);
                    player.setBoolean("blink", false);
                    setString("state", "chase_scientist");
                }
                break;
            case "kill_player":
                // Runs for one frame: snaps onto the player's tile, attacks for 100, then goes to
                // stop, so the attack is made once.
                setCoords(player.getInteger("x"), player.getInteger("y"));
                player.attack("neck_snap", 100);
                setString("state", "stop");
                break;
            // Runs for one frame: the guard and scientist are placed side by side at x 25 and 24
            // on row 13, facing +x, and this unit faces -x.
            case "chase_scientist":
                lookAt(-1, 0);
                // The collider grows from the 2 by 2 set in start to 4 by 4.
                setCollider(new Collider(4, 4));
                secondGuard.setCoords(25, 13);
                secondGuard.lookAt(1, 0);
                scientist.setCoords(24, 13);
                scientist.lookAt(1, 0);
                setString("state", "wait_for_player");
                break;
            case "wait_for_player":
                // No timeout here; the state waits for as long as playerNear returns false.
                if (CustomService.getINSTANCE().playerNear(this)) {
                    secondGuard.setString("state", "escape_from_173");
                    soundPlayer.playSound(R.raw.horror1, 1f, 1f, 0);
                    timer = 0;
                    setString("state", "disappear");
                }
                break;
            case "disappear":
                // Blink is on only from 5.8 s to 6 s; at 6 s it is cleared, the sprite is hidden
                // and the script ends in stop.
                if (timer >= 5.8) {
                    player.setBoolean("blink", true);
                }
                if (timer >= 6) {
                    player.setBoolean("blink", false);
                    soundPlayer.playSound(R.raw.light_off, 0.8f, 0.8f, 0);
                    getSprite().setVisible(false);
                    setString("state", "stop");
                }
                break;
            // Terminal: nothing in this class leaves stop, so only an outside setString restarts
            // the sequence.
            case "stop":
                break;
        }
    }
}
