/*
 * Item that sends a unit using it an attack of kind sickness with amount 100. It is never
 * consumed, and the inventory is hidden whoever the sender is.
 */
package pl.seldetro.scpMobileBreach.game.scripts.items;

import pl.seldetro.scpMobileBreach.engine.system.script.Signal;

public class Scp1025 extends Item {

    @Override
    public void useOn(int senderId) {
        if("unit".equals(getEntity(senderId).getType())){
            Signal signal = new Signal("attack");
            signal.setStrArgs("sickness");
            signal.setIntArgs(100);
            sendSignal(signal, senderId);
        }
        hideInventory();
    }

}
