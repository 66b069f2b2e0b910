/*
 * Configures a unit that patrols stored path points while asleep, calling out at intervals, and
 * moves at speed 2.5 once awake. A sounds timer advances every frame before the base update. sleep
 * spends it on a random voice line and then steps along the path at speed 1. Waking up plays a
 * line, and each hit turns it toward the victim's look direction.
 */
package pl.seldetro.scpMobileBreach.game.scripts.unit;

import java.util.List;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;
import pl.seldetro.scpMobileBreach.game.service.UnitService;

public class Scp939 extends Scp implements UnitService.PointToPointMovableUnit {

    private GlobalService globalService;

    public Scp939() {
        super(2.5f, 8f, 40, 2f, "bite");

        globalService = GlobalService.getINSTANCE();
    }

    @Override
    public void update(float dt) {
        setFloat("sounds_timer", getFloat("sounds_timer") + dt);

        super.update(dt);
    }

    @Override
    protected boolean playerInAttackRange() {
        return CustomService.getINSTANCE().playerNear(this);
    }

    @Override
    protected void hurt(Player victim) {
        super.hurt(victim);

        lookAt(victim.getInteger("look_x"), victim.getInteger("look_y"));
    }

    @Override
    protected void wakeUp() {
        super.wakeUp();

        CustomService.getINSTANCE().playSoundRelativeToCamera(this, R.raw.there_you_are2, 1f, 1f);
    }

    @Override
    protected void sleep() {
        // Fires after more than 5 s since the last line. A roll under 0.4 gives the first line,
        // 0.4 up to 0.8 the second, and anything higher a scream, so a roll of 0.5 picks the
        // second line.
        if(getFloat("sounds_timer") > 5f) {
            float random = CustomService.getINSTANCE().randomNumber();

            if(random < 0.4f) {
                CustomService.getINSTANCE().playSoundRelativeToCamera(this, R.raw.hello, 1f, 1f);
            }else if(random < 0.8f) {
                CustomService.getINSTANCE().playSoundRelativeToCamera(this, R.raw.is_there_someone, 1f, 1f);
            }else {
                CustomService.getINSTANCE().playSoundRelativeToCamera(this, R.raw.scream, 1f, 1f);
            }

            setFloat("sounds_timer", 0f);
        }

        setFloat("v", 1f);
        UnitService.getINSTANCE().updatePointToPointMovableUnit(this);
    }

    @Override
    protected void moveTowards(int x, int y) {
        setFloat("v", 2.5f);

        Player player = globalService.getPlayer();

        // The target is shifted by the player's look direction: moving toward x 10 while look_x is
        // -1 gives 11.
        int xMove = x - player.getInteger("look_x");
        int yMove = y - player.getInteger("look_y");

        super.moveTowards(xMove, yMove);
    }

    @Override
    public void makeCurrentMove(int xTarget, int yTarget) {
        // Path steps use the base moveTowards directly, skipping the look offset above.
        super.moveTowards(xTarget, yTarget);
    }

    @Override
    public List<Integer> getMovingPositions() {
        return getIntegerArray("moving_positions");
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
