/*
 * Runs a four-state cycle each frame: wait looks for any colliding unit, triggered charges for 0.8
 * seconds after a warning sound, shock spawns one lightning at its own tile in its is_vertical
 * orientation, and loading cools down for 1.7 seconds before waiting again.
 */
package pl.seldetro.scpMobileBreach.game.scripts.custom;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.factory.CustomFactory;
import pl.seldetro.scpMobileBreach.game.service.CustomService;

/**
 * Tesla: gate that charges up and shocks units entering its range.
 */
public class Tesla extends GameScript {
    @Override
    public void update(float deltaTime) {
        switch (this.getString("state")) {
            case "wait":
                // check for units in range
                for (int enemy : this.getCollider().getCollisionInfo()) {
                    GameScript entity = getEntity(enemy);
                    // Entities with no type are skipped first, since calling equals on a null type
                    // would throw.
                    if (entity.getType() == null) continue;
                    if (entity.getType().equals("unit")) {
                        setFloat("timer", 0f);
                        CustomService.getINSTANCE().playSoundRelativeToCamera(this, R.raw.triggered_tesla,
                                0.5f, 0.5f);
                        this.setString("state", "triggered");
                    }
                }
                break;
            case "triggered":
                setFloat("timer", getFloat("timer") + deltaTime);
                if (getFloat("timer") > 0.80f) {
                    CustomService.getINSTANCE().playSoundRelativeToCamera(this, R.raw.tesla_shock,
                            0.5f, 0.5f);
                    // Zeroing here lets loading count its cooldown from zero, as shock leaves the
                    // timer untouched.
                    setFloat("timer", 0f);
                    this.setString("state", "shock");
                }
                break;
            case "shock":
                // Spawn the lightning that deals the damage
                new CustomFactory(this).createLightning((int) getTransform().getX(), (int) getTransform().getY(),
                        getBoolean("is_vertical"));
                // shock lasts a single frame, so exactly one lightning is created per cycle and it
                // deals the damage itself.
                this.setString("state", "loading");
                break;
            case "loading":
                // Cool down before waiting for units again
                setFloat("timer", getFloat("timer") + deltaTime);
                if (getFloat("timer") > 1.7f) {
                    this.setString("state", "wait");
                }
                break;
        }
    }
}
