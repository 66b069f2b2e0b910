/*
 * An Scp that wakes within range 1.5 and deals 100 "gun" damage. While asleep, it hands itself to
 * UnitService, which steps it along "moving_positions" through the accessors below. moveTo writes
 * the tile directly, while makeCurrentMove walks there via goTo.
 */
package pl.seldetro.scpMobileBreach.game.scripts.unit;

import java.util.List;

import pl.seldetro.scpMobileBreach.game.service.UnitService;

public class Reflector extends Scp implements UnitService.PointToPointMovableUnit {
    public static final float Z_INDEX = 0.55f;

    public Reflector() {
        super(1.5f, 10, 100, 0, "gun");
    }

    /**
     * While asleep, it takes a patrol step instead of holding its tile.
     */
    @Override protected void sleep() {
        UnitService.getINSTANCE().updatePointToPointMovableUnit(this);
    }

    @Override public void moveTo(int x, int y) {
        setInteger("x", x);
        setInteger("y", y);
    }

    @Override public void makeCurrentMove(int x, int y) {
        super.goTo(x, y);
    }

        @Override public List<Integer> getMovingPositions() {
            return getIntegerArray("moving_positions");
        }

        @Override public Integer getCurrentMovingPosition() {
            return getInteger("current_moving_position");
        }

        @Override public void setCurrentMovingPosition(Integer newValue) {
            setInteger("current_moving_position", newValue);
        }

        @Override public Integer getX() {
            return getInteger("x");
        }

        @Override public Integer getY() {
            return getInteger("y");
        }

}
