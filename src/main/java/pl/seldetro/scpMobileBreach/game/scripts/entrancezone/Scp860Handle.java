/*
 * A door handle that notifies its listeners only when the clicker holds an item whose "item_id"
 * equals ItemFactory.SCP860; otherwise it prints a locked-door hint.
 */
package pl.seldetro.scpMobileBreach.game.scripts.entrancezone;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.factory.ItemFactory;
import pl.seldetro.scpMobileBreach.game.scripts.custom.GameButton;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

@SuppressWarnings("all")
public class Scp860Handle extends GameButton {

    @Override
    public void click(GameScript gameScript) {

        // The held item is looked up by a name built from the clicker's own name.
        GameScript heldItem = getEntity("hand_item_of_" + gameScript.getName());

        // The null check covers an empty hand; only SCP-860 opens the door.
        if(heldItem != null && heldItem.getInteger("item_id").equals(ItemFactory.SCP860)) {
            notifyListeners();
        } else {
            GlobalService.getINSTANCE().getConsole().printMessage("[Info] The door looks locked. You need a key");
        }
    }
}
