/*
 * Moves a unit along a stored chain of points each frame and hits the player with a 100-strength
 * bite whenever it is near. The waypoints and the current index live in the entity's
 * "moving_positions" and "current_moving_position" values. The shared path updater reads them
 * through the interface getters and steps via makeCurrentMove, which uses the plain Unit goTo.
 */
package pl.seldetro.scpMobileBreach.game.scripts.unit;

import java.util.List;

import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;
import pl.seldetro.scpMobileBreach.game.service.UnitService;

public class Scp106Bird extends Unit implements UnitService.PointToPointMovableUnit {

    @Override
    public void update(float dt) {
        UnitService.getINSTANCE().updatePointToPointMovableUnit(this);

        if(CustomService.getINSTANCE().playerNear(this)) {
            GlobalService.getINSTANCE().getPlayer().attack("bite", 100);
        }

        super.update(dt);
    }

    @Override
    public void moveTo(int x, int y) {
        setInteger("x", x);
        setInteger("y", y);
    }

   @Override
    public void makeCurrentMove(int xTarget, int yTarget) {
        super.goTo(xTarget, yTarget);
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
