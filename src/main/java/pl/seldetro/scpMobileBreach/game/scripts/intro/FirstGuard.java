/*
 * Runs the first guard of the intro as a state machine keyed by the entity's "state" string. Most
 * steps wait on timer, which counts seconds since its last reset, or on the player's tile, or on
 * CustomService.playerNear. start binds wrappers to the second guard, cell door, SCP-173 door and
 * player by entity name and builds the waypoint path, so update relies on it having run first. The
 * guard opens the cell and nags three times. Then it either shoots a player still inside or closes
 * the cell and fills it with smoke. If the player comes near first, the guard leads them along the
 * path, pausing when they fall behind, and hands over a note.
 */
package pl.seldetro.scpMobileBreach.game.scripts.intro;

import java.util.LinkedList;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.component.Sprite;
import pl.seldetro.scpMobileBreach.engine.loader.TextureLoader;
import pl.seldetro.scpMobileBreach.engine.sfx.MusicPlayer;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.engine.utils.math.GameMath;
import pl.seldetro.scpMobileBreach.engine.utils.math.Pair;
import pl.seldetro.scpMobileBreach.game.factory.CustomFactory;
import pl.seldetro.scpMobileBreach.game.factory.ItemFactory;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Door;
import pl.seldetro.scpMobileBreach.game.scripts.items.Item;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Player;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Unit;
import pl.seldetro.scpMobileBreach.game.service.CustomService;

public class FirstGuard extends Unit {

    private float timer;
    private SecondGuard secondGuard;
    /**
     * These wrappers point at no entity until start binds them by name.
     */
    private Door cellDoor = new Door();
    private Door scp173Door = new Door();
    private Player player = new Player();
    /**
     * Waypoints in tile coordinates, taken from the head as the guard reaches each one; an empty
     * list means the walk is over.
     */
    private LinkedList<Pair<Integer, Integer>> path;
    /**
     * Holds the guard's own sprite while a substitute is shown during the note hand-off, so it can
     * be put back.
     */
    private Sprite sprite;

    @Override
    public void start(){
        super.start();
        // Only a missing state is initialised, so a state already stored on the entity is kept and
        // the sequence resumes from it.
        if (getString("state") == null){
            setString("state","start");
        }
        secondGuard = new SecondGuard();
        secondGuard.bind(getEntity("second_guard"));
        cellDoor.bind(getEntity("cell_door"));
        scp173Door.bind(getEntity("scp173_door"));
        player.bind(getEntity("player"));
        getTransform().setScaleX(1.1f);
        getTransform().setScaleY(1.1f);

        path = new LinkedList<>();
        path.add(new Pair<>(3, 28));
        path.add(new Pair<>(3, 19));
        path.add(new Pair<>(30, 19));
        path.add(new Pair<>(30, 20));
        path.add(new Pair<>(31, 20));

        timer = 0f;
    }

    @Override
    public void update(float delta){
        super.update(delta);
        timer += delta;

        switch (getString("state")){
            case "start":

                // timer is not reset on this step, so the 4 s wait in go_for_player_cell counts
                // from start and may already have passed.
                if (player.getInteger("x") == 27 && player.getInteger("y") == 24) {
                    setString("state", "go_for_player_cell");
                }
            break;

            case "go_for_player_cell":
                if (timer >= 4f) {
                    MusicPlayer.getINSTANCE().playMusic(R.raw.before_open_player_cell, 1f, 1f, false);
                    timer = 0;
                    setString("state", "call_player");
                }
            break;

            case "call_player":
                if (timer >= 11f) {
                    // The three nag states after this each wait 10 s, so a player who never
                    // responds hears three lines over 30 s before the outcome is decided.
                    cellDoor.switchOpen();
                    SoundPlayer.getINSTANCE().playSound(R.raw.do_me_a_favor, 1f, 1f, 0);
                    timer = 0;
                    setString("state", "waiting_for_player_exit_cell");
                }
            break;

            case "waiting_for_player_exit_cell":
                // Checked every frame before the nag timer, so a player who comes near switches
                // the guard to the follow phase.
                actionAfterPlayerExitCell();
                if (timer >= 10f){
                    SoundPlayer.getINSTANCE().playSound(R.raw.stupid_or_something, 1f,1f, 0);
                    timer = 0;
                    setString("state", "dont_have_all_day");
                }
            break;

            case "dont_have_all_day":
                actionAfterPlayerExitCell();
                if (timer >= 10f){
                    SoundPlayer.getINSTANCE().playSound(R.raw.dont_have_all_day, 1f,1f, 0);
                    timer = 0;
                    setString("state", "dumb_test_subject");
                }
            break;

            case "dumb_test_subject":
                actionAfterPlayerExitCell();
                if (timer >= 10f){
                    SoundPlayer.getINSTANCE().playSound(R.raw.dumb_test_subject, 1f,1f, 0);
                    // A player still at y 26 or more after the last nag is shot and the sequence
                    // ends; otherwise switchOpen is called on the cell door again and the gas
                    // follows 4 s later.
                    if (player.getInteger("y") >= 26) {
                        player.attack("gun", 100);
                        setString("state", "stop");
                        return;
                    }
                    cellDoor.switchOpen();
                    timer = 0;
                    setString("state", "open_gas");
                }
            break;

            case "open_gas":
                if (timer >= 4f){
                    SoundPlayer.getINSTANCE().playSound(R.raw.open_gas, 1f,1f, 0);
                    CustomFactory customFactory = new CustomFactory(this);
                    // Nine smoke entities cover the 3 by 3 block x 26 to 28, y 23 to 25; only the
                    // centre one is flagged hissing.
                    customFactory.createSmoke(28, 23, 2,3,0,1);
                    customFactory.createSmoke(27, 23, 3,0,1,2);
                    customFactory.createSmoke(26, 23, 0,1,2,3);
                    customFactory.createSmoke(28, 24, 3,0,1,2);
                    customFactory.createSmoke(27, 24, 0,1,2,3).setBoolean("hissing", true);
                    customFactory.createSmoke(26, 24, 1,2,3,0);
                    customFactory.createSmoke(28, 25, 0,1,2,3);
                    customFactory.createSmoke(27, 25, 1,2,3,0);
                    customFactory.createSmoke(26, 25, 2,3,0,1);
                    setString("state", "stop");
                }
            break;

            case "just_follow_me":
                // timer is not reset when actionAfterPlayerExitCell enters this state, so the 7 s
                // count from the last nag reset.
                if (player.getInteger("y") >= 27){
                    player.setBoolean("locked", true);
                }

                if (timer >= 7f){
                    timer = 0;
                    SoundPlayer.getINSTANCE().playSound(R.raw.just_follow_me, 1f, 1f, 0);
                    setString("state", "start_walking");
                }
            break;

            case "start_walking":
                if (timer >= 2f){
                    player.setBoolean("locked", false);
                    setString("state", "walking");
                    SoundPlayer.getINSTANCE().playSound(R.raw.we_authorized, 1f, 1f, 0);
                }
            break;

            case "walking":
                // State is set to waiting_for_player first, so each walking frame issues one goTo
                // toward the head waypoint and hands back; walking resumes only while the player
                // is near.
                setString("state", "waiting_for_player");

                secondGuard.setString("state", "walking");

                // Once every waypoint is reached, the conversation tracks started by FourthGuard
                // stop and the collider shrinks to 0.6. The break leaves the switch before peek
                // can run on an empty list.
                if (path.size() <= 0) {
                    MusicPlayer.getINSTANCE().stopMusic(R.raw.guard1_conv);
                    MusicPlayer.getINSTANCE().stopMusic(R.raw.guard2_conv);
                    setString("state", "we_here");
                    getCollider().setWidth(0.6f);
                    getCollider().setHeight(0.6f);
                    break;
                }

                goTo(path.peek().x, path.peek().y);

                // Pair holds boxed Integers, so equals compares values where == would compare
                // references.
                if (path.peek().x.equals(getInteger("x")) && path.peek().y.equals(getInteger("y"))) {
                    path.remove();
                }
            break;

            case "waiting_for_player":

                secondGuard.setString("state", "waiting_for_player");

                if (CustomService.getINSTANCE().playerNear(this)){
                    setString("state", "walking");

                    // Speed is 2.5 while the guard's transform overlaps the player's, and 2
                    // otherwise.
                    if (GameMath.intersects(player.getTransform(), getTransform())){
                        setFloat("v", 2.5f);
                    }
                    else {
                        setFloat("v", 2f);
                    }
                }
                else {
                    // Sending both guards to their own current tiles holds them in place until the
                    // player catches up.
                    goTo(getInteger("x"), getInteger("y"));
                    secondGuard.goTo(secondGuard.getInteger("x"), secondGuard.getInteger("y"));
                }

            break;

            case "we_here":
                secondGuard.setString("state", "waiting_for_player");
                if (CustomService.getINSTANCE().playerNear(this)){
                    secondGuard.setString("state", "stop");
                    SoundPlayer.getINSTANCE().playSound(R.raw.well_we_re_here, 1f, 1f, 0);
                    // Reset so the note is handed over 5 s after the arrival line.
                    timer = 0;
                    setString("state", "give_scp_173_doc");
                }
            break;

            case "give_scp_173_doc":
                if (timer >= 5f){
                    SoundPlayer.getINSTANCE().playSound(R.raw.by_the_way, 1f, 1f, 0);
                    // The note appears on the guard's tile with its sprite hidden; the guard's
                    // sprite is then saved and replaced by one cut from the "custom" texture.
                    Item scp173doc = new ItemFactory(this).createItemById(getInteger("x"), getInteger("y"), ItemFactory.SCP173_NOTE);
                    scp173doc.setName("scp_173_doc");
                    scp173doc.setBoolean("is_taken", false);
                    scp173doc.getSprite().setVisible(false);
                    setString("state", "wait_for_player_take_doc");
                    sprite = getSprite();
                    setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("custom"), 0f,0f,0.05859375f,0.05859375f));
                }
            break;

            case "wait_for_player_take_doc":
                getSprite().setX(0f);
                getSprite().setY(0f);

                // The note is found by the name set when it was created; if the player took it,
                // the saved sprite returns and is_taken is set.
                if (getEntity("scp_173_doc").getType().equals("item_taken_by_player")){
                    setSprite(sprite);
                    getEntity("scp_173_doc").setBoolean("is_taken", true);
                    setString("state", "stop");
                }

                else if (getEntity("scp173_door").getString("state").equals("close")){
                    getEntity("scp_173_doc").kill();
                    setString("state", "stop");
                }
            break;

        }

    }


    /**
     * Binds a separate Door wrapper to the cell door and calls switchOpen on it. Also grows the
     * collider to 1 by 1 for the follow phase and moves to just_follow_me.
     */
    private void actionAfterPlayerExitCell() {
        if (CustomService.getINSTANCE().playerNear(this)){
            Door door = new Door();
            door.bind(getEntity("cell_door"));
            door.switchOpen();

            getCollider().setWidth(1f);
            getCollider().setHeight(1f);

            setString("state", "just_follow_me");
        }
    }
}
