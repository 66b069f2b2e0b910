/*
 * Drives the second guard of the intro through a string state machine, with a float timer that
 * each timed step zeroes. It starts in "waiting_for_first_guard" unless the entity already holds a
 * state, and it does nothing there. This class never enters "walking" or "waiting_for_player"
 * itself; they must be set from outside, while "escape_from_173" is set by the SCP-173 intro
 * script. Walking consumes a queue of waypoints, moving toward the head and dropping it once the
 * unit stands on that tile. The two branches end in stop: the player is shot twice, or the guard
 * and scientist flee behind the intro door and are hidden.
 */
package pl.seldetro.scpMobileBreach.game.scripts.intro;

import java.util.LinkedList;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.component.Collider;
import pl.seldetro.scpMobileBreach.engine.sfx.MusicPlayer;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.engine.utils.math.GameMath;
import pl.seldetro.scpMobileBreach.engine.utils.math.Pair;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Door;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Player;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Unit;
import pl.seldetro.scpMobileBreach.game.service.CustomService;

public class SecondGuard extends Unit{

    private FirstGuard firstGuard;
    private FourthGuard fourthGuard;
    private Player player;
    private Unit scientist;
    private float timer;
    /**
     * Waypoints as (x, y) tile pairs; the head is the current target, and an empty queue leaves
     * the unit without a goal.
     */
    private LinkedList<Pair<Integer, Integer>> path;

    public SecondGuard() {
        player = new Player();
        scientist = new Unit();
    }

    @Override
    public void start() {
        super.start();
        // Only fills in a default, so a state already stored on the entity survives start.
        if (getString("state") == null) {
            setString("state", "waiting_for_first_guard");
        }
        firstGuard = new FirstGuard();
        firstGuard.bind(getEntity("first_guard"));
        fourthGuard = new FourthGuard();
        fourthGuard.bind(getEntity("fourth_guard"));
        scientist.bind(getEntity("scientist"));
        player.bind(getEntity("player"));
        getTransform().setScaleX(1.1f);
        getTransform().setScaleY(1.1f);
        setCollider(new Collider(5.5f, 5.5f));
        // The walking route is four corners: (28,28) to (3,28) to (3,19) to (28,19), after which
        // the queue is empty and walking stops issuing goTo.
        path = new LinkedList<>();
        path.add(new Pair<>(28, 28));
        path.add(new Pair<>(3, 28));
        path.add(new Pair<>(3, 19));
        path.add(new Pair<>(28, 19));

        timer = 0;
    }

    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);
        timer += deltaTime;
        switch (getString("state")) {
            case "waiting_for_first_guard":
                break;
            case "walking":
                if (path.peek() != null) {
                    goTo(path.peek().x, path.peek().y);
                    // Arrival needs an exact tile match on both axes; only then is the head
                    // removed and the next waypoint used on the following frame.
                    if (path.peek().x.equals(getInteger("x")) && path.peek().y.equals(getInteger("y"))) {
                        path.remove();
                    }
                }
                break;
            case "waiting_for_player":
                // Speed is 3 while not overlapping the player's transform and 2 while overlapping.
                if (!GameMath.intersects(getTransform(), player.getTransform())) {
                    setFloat("v", 3f);
                } else {
                    setFloat("v", 2f);
                }

                // Zeroing the timer here makes the first shot come 4 s after playerNear first
                // returns false.
                if (!CustomService.getINSTANCE().playerNear(this)) {
                    timer = 0;
                    firstGuard.setString("state", "stop");
                    fourthGuard.setString("state", "stop");
                    SoundPlayer.getINSTANCE().playSound(R.raw.player_escape, 0.7f, 0.7f, 0);
                    MusicPlayer.getINSTANCE().stopMusic(R.raw.guard1_conv);
                    MusicPlayer.getINSTANCE().stopMusic(R.raw.guard2_conv);
                    goTo(player.getInteger("x"), player.getInteger("y"));
                    setString("state", "fire");
                }
                break;
            case "fire":
                // Shot sequence: at 4 s the first guard is sent to the player's tile and the
                // player takes 70 with "gun"; 2 s later a second 70 follows, and the state ends in
                // stop.
                if (timer >= 4) {
                    firstGuard.goTo(player.getInteger("x"), player.getInteger("y"));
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
            // Runs for one frame: both units slow to 1.1 and the waypoint queue is replaced with
            // (21,13) then (21,12), which the scientist follows in escape.
            case "escape_from_173":
                setFloat("v", 1.1f);
                scientist.setFloat("v", 1.1f);
                path.clear();
                path.add(new Pair<>(21, 13));
                path.add(new Pair<>(21, 12));
                setString("state", "escape");
                break;
            case "escape":
                if (path.peek() != null) {
                    scientist.goTo(path.peek().x, path.peek().y);
                    if (path.peek().x == scientist.getInteger("x") && path.peek().y == scientist.getInteger("y")) {
                        path.remove();
                    }
                }
                // The guard heads for (20,13) every frame. Once its x is 20 or less, both units
                // are set to y 10 with the guard at x 21, and the door step starts.
                goTo(20, 13);
                lookAt(1, 0);
                scientist.lookAt(1, 0);
                if (getInteger("x") <= 20) {
                    int coord = 10;
                    scientist.setInteger("y", coord);
                    setInteger("y", coord);
                    setInteger("x", 21);
                    timer = 0;
                    setString("state", "close_door");
                }
                break;
            case "close_door":
                // After 0.8 s the door entity is bound and closed, then both sprites are hidden;
                // this runs once because the state moves to stop.
                if (timer >= 0.8f) {
                    Door door = new Door();
                    door.bind(getEntity("intro_door"));
                    door.setOpen(false);
                    scientist.getSprite().setVisible(false);
                    getSprite().setVisible(false);
                    setString("state", "stop");
                }
                break;
            case "stop":
                break;
        }
    }
}
