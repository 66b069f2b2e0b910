/*
 * Med kit that heals a unit by its integer value variable and is then consumed. Unlike the base
 * item, it is never put in hand.
 */
package pl.seldetro.scpMobileBreach.game.scripts.items;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.system.script.Signal;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Player;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class MedKit extends Item{

    @Override
    public void useOn(int senderId) {
        GameScript sender = getEntity(senderId);
        // Senders that are not units get no effect, and the kit stays.
        if("unit".equals(sender.getType())){
            // A player already at Player.MAX_HP or above keeps the kit and only sees a message.
            if("player".equals(sender.getName()) && sender.getInteger("health")>=Player.MAX_HP){
                GlobalService.getINSTANCE().getConsole().printMessage("[Info] Your health is full!");
                hideInventory();
                return;
            }
            Signal signal = new Signal("heal");
            signal.setIntArgs(getInteger("value"));
            sendSignal(signal, senderId);
            remove();
        }
    }

}
