/*
 * Mask item: putting it on moves the player to scp1499_scene with a punishment attack, and taking
 * it off returns the player to lcz1_scene.
 */
package pl.seldetro.scpMobileBreach.game.scripts.items;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.system.script.Signal;
import pl.seldetro.scpMobileBreach.game.service.CustomService;

public class Scp1499 extends Item {


    @Override
    public void useOn(int senderId) {
        GameScript sender = getEntity(senderId);
        // Inside scp1123_scene, using the mask does nothing, not even equipping it.
        if("scp1123_scene".equals(getSceneName())) return;
        // The base useOn toggles the hand slot first, so the checks below see the state after the
        // toggle.
        super.useOn(senderId);

        if(isMaskEquipped(sender.getName())){
            CustomService.getINSTANCE().changePlayerScene("scp1499_scene", 24, 24);

            if("unit".equals(sender.getType())) {
                Signal signal = new Signal("attack");
                signal.setStrArgs("scp1499_punishment");
                signal.setIntArgs(20);
                sendSignal(signal, senderId);
            }
        } else if(getEntity("hand_item_of_"+sender.getName())==null){
            CustomService.getINSTANCE().changePlayerScene("lcz1_scene", 50, 27);
        }
        hideInventory();
    }

    /**
     * True when the entity named as this holder's hand item is this mask.
     */
    private boolean isMaskEquipped(String name) {
        return getEntity("hand_item_of_"+name)!=null && getEntity("hand_item_of_"+name).getId()==getId();
    }

}
