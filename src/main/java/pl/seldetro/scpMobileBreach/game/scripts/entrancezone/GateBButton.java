/*
 * A Gate B button that runs the base button click only when the door control system flag is off
 * and "is_scp079_met" is set. Otherwise it plays a rejection sound and prints a message.
 */
package pl.seldetro.scpMobileBreach.game.scripts.entrancezone;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.scripts.custom.GameButton;
import pl.seldetro.scpMobileBreach.game.scripts.global.StaticValues;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

@SuppressWarnings("all")
public class GateBButton extends GameButton {

    @Override
    public void click(GameScript script) {

        StaticValues staticValues = GlobalService.getINSTANCE().getStaticValues();
        // Both flags are read from the global static values; DoorControlSystemLever sets the first
        // to false when switched off.
        if(!staticValues.getBoolean("is_door_control_system") && staticValues.getBoolean("is_scp079_met")) {
            super.click(script);
        } else {
            SoundPlayer.getINSTANCE().playSound(R.raw.keycard_rejection, 0.5f, 0.5f, 0);
            GlobalService.getINSTANCE().getConsole().printMessage("[Info] It looks like the button is infected with a virus");
        }
    }
}
