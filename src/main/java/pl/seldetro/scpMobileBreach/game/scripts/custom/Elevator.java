/*
 * Extends Portal with an empty per-frame update. It passes every signal to Portal's handling
 * first. When the sender is the player entity, it teleports the player and plays the elevator
 * sound. If "is_broken" is set, it prints a console notice instead.
 */
package pl.seldetro.scpMobileBreach.game.scripts.custom;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.engine.system.script.Signal;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class Elevator extends Portal {

    @Override
    public void update(float deltaTime) {

    }

    @Override
    public void receiveSignal(Signal signal, int entityId) {
        super.receiveSignal(signal, entityId);
        // Signals from any other entity get only Portal's handling.
        if(entityId==getEntity("player").getId()){
            if(getBoolean("is_broken")){
                GlobalService.getINSTANCE().getConsole().printMessage("[Info] The elevator looks broken");
                return;
            }
            teleportPlayer();
            SoundPlayer.getINSTANCE().playSound(R.raw.elevator, 0.7f, 0.7f, 0);
        }
    }
}
