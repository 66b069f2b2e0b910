/*
 * Flips a two-state switch on act: the state alternates between on and off, the sprite's X offset
 * shows the new position, a flip sound plays, and each listener gets lever_on or lever_off.
 */
package pl.seldetro.scpMobileBreach.game.scripts.custom;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.system.script.Signal;
import pl.seldetro.scpMobileBreach.game.service.CustomService;

/**
 * Lever: toggles its state when used and sends the matching signal to its listeners.
 */
public class Lever extends GameScript {

    public void change() {
        // Any state other than on, including an unset one, counts as off, so the first flip turns
        // it on.
        if ("on".equals(this.getString("state"))) {
            this.getSprite().setX(0.75f);
            this.setString("state", "off");
        } else {
            this.getSprite().setX(0.6875f);
            this.setString("state", "on");
        }
        CustomService.getINSTANCE().playSoundRelativeToCamera(this, R.raw.lever_flip, 0.5f, 0.5f);
        for (int id : this.getIntegerArray("listeners")) {
            sendSignal(new Signal("lever_" + getString("state")), id);
        }
    }

    @Override
    public void receiveSignal(Signal signal, int senderId) {
        if (signal.name.equals("act")) {
            this.change();
        }
    }
}
