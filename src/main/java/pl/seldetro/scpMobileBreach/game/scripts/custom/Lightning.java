/*
 * Lives about half a second, timed by a timer field that adds up frame time, and each frame sends
 * every colliding unit an attack signal carrying 100 and shock.
 */
package pl.seldetro.scpMobileBreach.game.scripts.custom;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.system.script.Signal;

/**
 * Lightning: short-lived hit that shocks every unit it touches.
 */
public class Lightning extends GameScript {

    public static final float Z_INDEX = 0.4f;

    @Override
    public void update(float deltaTime) {
        setFloat("timer", getFloat("timer") + deltaTime);
        if (getFloat("timer") > 0.5f) this.kill();

        // Contact is checked every frame, so a unit staying inside is hit again on each one.
        for (int target : this.getCollider().getCollisionInfo()) {
            if (getEntity(target).getType().equals("unit")) {
                Signal signal = new Signal();
                signal.name = "attack";
                signal.setIntArgs(100);
                signal.setStrArgs("shock");
                sendSignal(signal, target);
            }
        }
    }
}
