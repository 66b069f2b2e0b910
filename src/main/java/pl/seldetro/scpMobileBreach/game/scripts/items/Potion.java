/*
 * Configurable potion that sends one signal for each effect whose configured value is positive,
 * then is consumed.
 */
package pl.seldetro.scpMobileBreach.game.scripts.items;

import pl.seldetro.scpMobileBreach.engine.system.script.Signal;

public class Potion extends Item{

    @Override
    public void useOn(int senderId) {
        if("unit".equals(getEntity(senderId).getType())){
            // Effects are independent of each other; heal_value 10 with damage_value 5 sends both
            // a heal and an attack.
            if(getInteger("heal_value")>0){
                Signal signal1 = new Signal("heal");
                signal1.setIntArgs(getInteger("heal_value"));
                sendSignal(signal1, senderId);
            }
            if(getFloat("speed_effect_value")>0.0f){
                Signal signal1 = new Signal("speed_effect");
                signal1.setFloatArgs(getFloat("speed_effect_value"), getFloat("speed_effect_duration"));
                sendSignal(signal1, senderId);
            }
            if(getInteger("damage_value")>0){
                Signal signal1 = new Signal("attack");
                signal1.setStrArgs("magic_damage");
                signal1.setIntArgs(getInteger("damage_value"));
                sendSignal(signal1, senderId);
            }
            // The blink effect is gated on its duration, not on blink_effect_value, which is only
            // passed along as an argument.
            if(getFloat("blink_effect_duration")>0.0f){
                Signal signal1 = new Signal("blink_effect");
                signal1.setFloatArgs(getFloat("blink_effect_value"), getFloat("blink_effect_duration"));
                sendSignal(signal1, senderId);
            }
            // The potion is removed after any use by a unit, even when none of its values was
            // positive.
            remove();
        }
    }

}
