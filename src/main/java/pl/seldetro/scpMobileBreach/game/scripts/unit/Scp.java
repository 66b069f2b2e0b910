/*
 * Gives every SCP a state machine, kept in the "state" property and run from update. A sleeping
 * unit holds its tile until the player comes within wakeUpRange. A triggered unit attacks when on
 * the player's tile, chases while the player is within chasingRange, and goes back to sleep beyond
 * it. Stepping onto a closed door switches to click_button, which after openDoorTime presses
 * level-0 buttons in contact and resumes the chase. state_timer grows by dt each update and is
 * reset on these transitions and after each hit.
 */
package pl.seldetro.scpMobileBreach.game.scripts.unit;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.system.script.Signal;
import pl.seldetro.scpMobileBreach.engine.utils.math.Pair;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.TiledMap;
import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

/**
 * This class should provide basic implementation of the SCP behaviour.
 */
public abstract class Scp extends Unit {

    private CustomService customService = CustomService.getINSTANCE();
    private GlobalService globalService = GlobalService.getINSTANCE();
    private TiledMap tiledMap  = new TiledMap();
    protected float wakeUpRange = 12;
    protected float chasingRange = 12;
    protected float attackSpeed = 0;
    /**
     * These defaults apply only when the no-argument constructor is used.
     */
    protected int attackDamage = 110;
    protected String attackType = "attackType";
    protected float openDoorTime = 1;

    public Scp()
    {

    }

    public Scp(float wakeUpRange, float chasingRange, int attackDamage, float attackSpeed, String attackType)
    {
        this.wakeUpRange = wakeUpRange;
        this.chasingRange = chasingRange;
        this.attackDamage = attackDamage;
        this.attackSpeed = attackSpeed;
        this.attackType = attackType;
    }

    @Override public void start() {
        super.start();
        tiledMap.bind(getEntity("tiled_map"));
    }

    @Override public void update(float dt) {
        super.update(dt);
        setFloat("state_timer", getFloat("state_timer") + dt);
        updateState();
    }



    protected void updateState() {
        Player player = globalService.getPlayer();
        switch (getString("state")) {
            case "sleeping":
                sleep();
                if(CustomService.getINSTANCE().rangeBetween(this, player) < wakeUpRange) wakeUp();
                break;
            case "triggered":
                if(!player.getBoolean("alive")) {
                    // A dead player moves the unit to "stop", and updateState has no case for that
                    // state, so the unit stays idle.
                    setString("state", "stop");
                } else if (playerInAttackRange() && getFloat("state_timer") >= attackSpeed) {
                    hurt(player);
                } else if (customService.rangeBetween(this, player) < chasingRange){
                    moveTowards(player.getInteger("x"), player.getInteger("y"));
                } else {
                    setFloat("state_timer", 0);
                    goSleep();
                }
                break;
            case "click_button":
                if(getFloat("state_timer") > openDoorTime) clickButton();
                break;
        }
    }

    protected boolean playerInAttackRange() {
        Player player = globalService.getPlayer();
        // Attack range is the same tile only.
        return player.getInteger("x").equals(getInteger("x")) && player.getInteger("y").equals(getInteger("y"));
    }

    protected void wakeUp() {
        setFloat("state_timer", 0);
        setString("state", "triggered");
    }

    protected void goSleep() {
        setFloat("state_timer", 0);
        setString("state", "sleeping");
    }

    protected void sleep() {
        goTo(getInteger("x"), getInteger("y"));
    }

    protected void hurt(Player player) {
        setFloat("state_timer", 0);
        player.attack(attackType, attackDamage);
    }

    protected void clickButton() {
        for(int entityId : getCollider().getCollisionInfo()) {
            GameScript entity = getEntity(entityId);
            // Only buttons with required_level 0 or below are pressed; the unit returns to
            // triggered either way.
            if("game_button".equals(entity.getType()) && entity.getInteger("required_level") <= 0)
                sendSignal(new Signal("act"), entityId);
        }
        setFloat("state_timer", 0);
        setString("state", "triggered");
    }

    protected void moveTowards(int x, int y) {
        // The unit takes one path-finder step per update. A step onto a closed door resets the
        // timer so that click_button waits the full openDoorTime.
        if(x == getInteger("x") && y == getInteger("y")) return;
        Pair<Integer, Integer> nextMove = customService.getNextMove(getInteger("x"), getInteger("y"), x, y);
        goTo(nextMove.x, nextMove.y);
        if(customService.isDoorClosed(tiledMap.getTile(nextMove.x, nextMove.y))) {
            setFloat("state_timer", 0);
            setString("state", "click_button");
        }
    }

    /**
     * SCPs take no damage from attack.
     */
    @Override public void attack(String attackType, int power) {}

}
