/*
 * Handles a click arriving as an act signal, where the sender is the clicker: a broken button only
 * prints a console notice, otherwise every listener gets button_click.
 */
package pl.seldetro.scpMobileBreach.game.scripts.custom;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.system.script.Signal;
import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

/**
 * GameButton: signals its listeners when clicked with a valid keycard.
 */
public class GameButton extends GameScript {
    public static final float Z_INDEX = 0.05f;

    public void click(GameScript script) {
        if (this.getBoolean("is_broken")) {
            GlobalService.getINSTANCE().getConsole().printMessage("[Info] The button appears to be broken");
            return;
        }
        // The held item is found as the entity named hand_item_of_ plus the clicker's name, and it
        // must pass the keycard check against this button's required_level.
        if (CustomService.getINSTANCE().validateKeycard(getEntity("hand_item_of_" + script.getName()), getInteger("required_level"))) {
            notifyListeners();
        }
    }

    public void notifyListeners() {
        for (int id : getIntegerArray("listeners")) {
            sendSignal(new Signal("button_click"), id);
        }
    }

    @Override
    public void receiveSignal(Signal signal, int senderId) {
        if (signal.name.equals("act")) {
            click(getEntity(senderId));
        }
    }
}
