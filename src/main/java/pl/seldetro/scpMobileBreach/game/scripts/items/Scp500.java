/*
 * Pill that, used by a unit, sends a heal of 100 and a speed effect with arguments 1.0 and 10.0,
 * then is consumed. Senders that are not units are ignored.
 */
package pl.seldetro.scpMobileBreach.game.scripts.items;

import pl.seldetro.scpMobileBreach.engine.system.script.Signal;

public class Scp500 extends Item {

    @Override
    public void useOn(int senderId) {
        if("unit".equals(getEntity(senderId).getType())){
            Signal signal1 = new Signal("heal");
            signal1.setIntArgs(100);
            sendSignal(signal1, senderId);
            Signal signal2 = new Signal("speed_effect");
            signal2.setFloatArgs(1.0f,10.0f);
            sendSignal(signal2, senderId);
            remove();
        }
    }
}
