/*
 * A portal that, after the usual Portal signal handling, teleports the player only when the signal
 * comes from the "player" entity, then clears its own type and plays a pickup sound.
 */
package pl.seldetro.scpMobileBreach.game.scripts.lightzone;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.engine.system.script.Signal;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Portal;

public class Scp1123 extends Portal {

    @Override
    public void receiveSignal(Signal signal, int objectId) {
        super.receiveSignal(signal, objectId);

        // Signals from any other entity get only the base Portal handling.
        if (objectId == getEntity("player").getId()) {
            teleportPlayer();
            setType(null);
            SoundPlayer.getINSTANCE().playSound(R.raw.pick_item, 0.6f, 0.6f, 0);
        }
    }

    /**
     * The empty override without a super call means Portal's own update does not run for this
     * entity.
     */
    @Override
    public void update(float delta) {

    }
}
