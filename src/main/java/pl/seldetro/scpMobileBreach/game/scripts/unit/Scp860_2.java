/*
 * Configures a unit that patrols a fixed route at speed 1 while asleep and moves at speed 2.5 once
 * awake. After each hit it goes back to sleep and turns toward the victim's look direction. It
 * wakes only after more than 5 s of state time. Its path points are a hard-coded list of 16
 * numbers rather than entity data.
 */
package pl.seldetro.scpMobileBreach.game.scripts.unit;

import java.util.Arrays;
import java.util.List;

import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.service.UnitService;

public class Scp860_2 extends Scp implements UnitService.PointToPointMovableUnit {

    /**
     * A private Player wrapper that moveTowards rebinds to the "player" entity before reading it.
     */
    private Player player;

    public Scp860_2() {
        super(4f, 8f, 70, 3f, "bite");

        player = new Player();
    }

    @Override
    protected void hurt(Player victim) {
        super.hurt(victim);

        goSleep();

        lookAt(victim.getInteger("look_x"), victim.getInteger("look_y"));
    }

    @Override
    protected void wakeUp() {
        if(getFloat("state_timer") > 5f) {
            super.wakeUp();
        }
    }

    @Override
    protected boolean playerInAttackRange() {
        return CustomService.getINSTANCE().playerNear(this);
    }

    @Override
    protected void sleep() {
        setFloat("v", 1f);

        UnitService.getINSTANCE().updatePointToPointMovableUnit(this);
    }

    @Override
    public void update(float dt) {
        super.update(dt);
    }

    @Override
    protected void moveTowards(int x, int y) {
        setFloat("v", 2.5f);

        player.bind(getEntity("player"));

        // The x target is the player's x minus its look_x, while the y target is the requested y
        // minus look_y. For example, a player x of 10 with look_x 1 gives an x target of 9.
        int xMove = player.getInteger("x") - player.getInteger("look_x");
        int yMove = y - player.getInteger("look_y");

        super.moveTowards(xMove, yMove);
    }

    @Override
    public void makeCurrentMove(int xTarget, int yTarget) {
        super.moveTowards(xTarget, yTarget);
    }

    @Override
    public List<Integer> getMovingPositions() {
        return Arrays.asList(7, 22, 9, 44, 24, 43, 25, 29, 47, 33, 45, 44, 24, 44, 24, 20);
    }

    @Override
    public Integer getCurrentMovingPosition() {
        return getInteger("current_moving_position");
    }

    @Override
    public void setCurrentMovingPosition(Integer currentMovingPosition) {
        setInteger("current_moving_position", currentMovingPosition);
    }

    @Override
    public Integer getX() {
        return getInteger("x");
    }

    @Override
    public Integer getY() {
        return getInteger("y");
    }
}
