package pl.seldetro.scpMobileBreach.game.scripts.unit;

/**
 * It's just Scp with a small change to the update function.
 */
public class D9341Clone extends Scp {
    public D9341Clone() {
        super(10, 10, 30, 1, "punch");
    }

    /**
     * After four seconds in "looking_around" this unit goes back to sleep, before Scp processes
     * the state.
     */
    @Override public void update(float dt) {
        if("looking_around".equals(getString("state")) && getFloat("state_timer") > 4) {
            setString("state", "sleeping");
        }
        super.update(dt);
    }
}
