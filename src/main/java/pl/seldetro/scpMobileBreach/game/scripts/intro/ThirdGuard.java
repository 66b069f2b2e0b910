/*
 * Scripts the third guard of the intro as a state machine keyed on the string "state", with a
 * timer that each timed step zeroes. It waits for the player's x to reach 38, toggles the big
 * door, plays timed announcements and sends the two class-D units to the chamber. While
 * CustomService.playerNear keeps returning true, the warnings escalate until the player is shot
 * twice. Once it returns false, the door is toggled again and a timed sequence ends by setting the
 * "scp173" entity's state to "protest". The "oh_sh" state is entered only from outside this class;
 * the SCP-173 intro script sets it.
 */
package pl.seldetro.scpMobileBreach.game.scripts.intro;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.component.Collider;
import pl.seldetro.scpMobileBreach.engine.sfx.MusicPlayer;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.game.scripts.custom.BigDoor;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Door;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Player;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Unit;
import pl.seldetro.scpMobileBreach.game.service.CustomService;

public class ThirdGuard extends Unit {

    private Door scp173Door;
    private Player player;
    private BigDoor bigDoor;
    private Unit scp173;
    private Unit secondClassD;
    private Unit firstClassD;
    private SoundPlayer soundPlayer;
    private float timer;

    public ThirdGuard() {
        scp173Door = new Door();
        player = new Player();
        firstClassD = new Unit();
        secondClassD = new Unit();
        scp173 = new Unit();
        bigDoor = new BigDoor();
        soundPlayer = SoundPlayer.getINSTANCE();
    }

    @Override
    public void start() {
        super.start();
        // The default state and facing +x apply only when the entity has no stored state;
        // otherwise both are left alone.
        if (getString("state") == null) {
            setString("state", "wait_for_player");
            lookAt(1, 0);
        }
        getTransform().setScaleX(1.1f);
        getTransform().setScaleY(1.1f);
        // This collider is 12 by 12, against 5.5 for the second guard and 2 or 4 for SCP-173.
        setCollider(new Collider(12, 12));
        scp173Door.bind(getEntity("scp173_door"));
        firstClassD.bind(getEntity("first_class_d"));
        secondClassD.bind(getEntity("second_class_d"));
        scp173.bind(getEntity("scp173"));
        player.bind(getEntity("player"));
        bigDoor.bind(getEntity("big_door"));
        timer = 0;
    }

    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);
        timer += deltaTime;

        switch (getString("state")) {
            case "wait_for_player":
                if (player.getInteger("x") >= 38) {
                    setString("state", "call_class_d");
                    // switchOpen toggles the door. The sequence calls it three times in order:
                    // here, once when the player stops being near, and once in open_big_door.
                    bigDoor.switchOpen();
                    timer = 0;
                }
                break;
            case "call_class_d":
                if (timer >= 3) {
                    soundPlayer.playSound(R.raw.enter_the_chamber, 1, 1, 0);
                    setString("state", "wait_for_class_d_enter_chamber");
                    timer = 0;
                }
                break;
            case "wait_for_class_d_enter_chamber":
                if (timer >= 4) {
                    firstClassD.goTo(46, 26);
                    secondClassD.goTo(46, 25);
                    setString("state", "wait_for_player_enter_chamber");
                    timer = 0;
                }
                break;
            case "wait_for_player_enter_chamber":
                // The timer is zeroed before the escalation check below, so a switch to
                // please_approach_for_testing cannot be overwritten in the same frame.
                if (!CustomService.getINSTANCE().playerNear(this)) {
                    setString("state", "please_approach_for_testing");
                    bigDoor.switchOpen();
                    timer = 0;
                }
                // The escalation runs while playerNear stays true: warning at 6 s, last warning 10
                // s later, fire_at_will 10 s after that, and the first shot 6 s later, 32 s from
                // entering this state.
                if (timer >= 6) {
                    soundPlayer.playSound(R.raw.will_be_terminated, 1, 1, 0);
                    timer = 0;
                    setString("state", "last_warning");
                }
                break;
            case "last_warning":
                if (!CustomService.getINSTANCE().playerNear(this)) {
                    setString("state", "please_approach_for_testing");
                    bigDoor.switchOpen();
                    timer = 0;
                }
                // Same exit check as the previous state, then a longer 10 s wait before the last
                // warning.
                if (timer >= 10) {
                    soundPlayer.playSound(R.raw.last_warning, 1, 1, 0);
                    timer = 0;
                    setString("state", "fire_at_will");
                }
                break;
            case "fire_at_will":
                if (!CustomService.getINSTANCE().playerNear(this)) {
                    setString("state", "please_approach_for_testing");
                    bigDoor.switchOpen();
                    timer = 0;
                }
                if (timer >= 10) {
                    soundPlayer.playSound(R.raw.fire_at_will, 1, 1, 0);
                    timer = 0;
                    setString("state", "kill_player");
                }
                break;
            case "kill_player":
                // Two shots of 70 with "gun", 2 s apart, then stop.
                if (timer >= 6) {
                    player.attack("gun", 70);
                    timer = 0;
                    setString("state", "second_shot");
                }
                break;
            case "second_shot":
                if (timer >= 2) {
                    player.attack("gun", 70);
                    setString("state", "stop");
                }
                break;
            case "please_approach_for_testing":
                // At 5 s a false playerNear plays the announcement and moves on. Otherwise a
                // living player is shot, and a dead one leaves the state here, rechecked every
                // frame.
                if (timer >= 5) {
                    if (!CustomService.getINSTANCE().playerNear(this)) {
                        soundPlayer.playSound(R.raw.please_approach_for_testing, 1, 1, 0);
                        timer = 0;
                        setString("state", "open_big_door");
                    } else if (player.getBoolean("alive")) {
                        setString("state", "kill_player");
                    }
                }
                break;
            case "open_big_door":
                if (timer >= 3) {
                    // (48,26) is the tile SCP-173 is moved to at its first kill.
                    firstClassD.goTo(48, 26);
                    bigDoor.switchOpen();
                    timer = 0;
                    setString("state", "say_problems_with_door");
                }
                break;
            case "say_problems_with_door":
                if (timer >= 2) {
                    MusicPlayer.getINSTANCE().playMusic(R.raw.problems_with_doors, 0.4f, 0.4f, false);
                    timer = 0;
                    setString("state", "start_scp173");
                }
                break;
            case "start_scp173":
                // 12 s after the door music starts, the SCP-173 script is started with "protest";
                // the spoken line follows 1 s later.
                if (timer >= 12) {
                    timer = 0;
                    setString("state", "wtf_is_happening");
                    scp173.setString("state", "protest");
                }
                break;
            case "wtf_is_happening":
                if (timer >= 1) {
                    soundPlayer.playSound(R.raw.wtf_is_happening, 0.4f, 0.4f, 0);
                    setString("state", "stop");
                }
                break;
            // Runs for one frame: moves to (38,28) facing -y, plays the line and zeroes the timer
            // so the gunshot sound comes 0.8 s later.
            case "oh_sh":
                setCoords(38, 28);
                lookAt(0, -1);
                soundPlayer.playSound(R.raw.oh_sh, 0.5f, 0.5f, 0);
                timer = 0;
                setString("state", "shot_scp173");
                break;
            case "shot_scp173":
                if (timer >= 0.8f) {
                    soundPlayer.playSound(R.raw.gun_shot, 1f, 1f, 0);
                    setString("state", "stop");
                }
                break;
            case "stop":
                break;
        }
    }
}
