/*
 * Gates a button on the item held by whoever clicks it. The clicker's "hand_item_of_<name>" entity
 * must exist and its "item_id" must equal this button's "required_item_id"; otherwise a rejection
 * sound plays and a console warning is printed. Only a match calls notifyListeners, which reaches
 * the ids the scenes add to "listeners".
 */
package pl.seldetro.scpMobileBreach.game.scripts.heavyzone;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.scripts.custom.GameButton;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class DnaButton extends GameButton {
    @Override
    public void click(GameScript clicker) {
        GameScript handItem = getEntity("hand_item_of_"+clicker.getName());
        if (handItem == null || !handItem.getInteger("item_id").equals(getInteger("required_item_id"))) {
            SoundPlayer.getINSTANCE().playSound(R.raw.keycard_rejection, 0.5f, 0.5f, 0);
            GlobalService.getINSTANCE().getConsole().printMessage("[Warning] DNA does not match known sample. Access denied");
            return;
        }
        notifyListeners();
    }
}
