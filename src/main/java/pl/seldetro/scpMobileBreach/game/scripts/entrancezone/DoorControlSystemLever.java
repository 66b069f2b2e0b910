/*
 * A lever that, after the base Lever change, publishes whether its state is "on" as the global
 * "is_door_control_system" flag, which GateBButton reads. It opens a pending door once, and plays
 * the gate sound the first time it is turned off while "is_scp079_met" is set.
 */
package pl.seldetro.scpMobileBreach.game.scripts.entrancezone;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Door;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Lever;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

@SuppressWarnings("all")
public class DoorControlSystemLever extends Lever {

    @Override
    public void change() {
        super.change();
        GlobalService.getINSTANCE().getStaticValues().setBoolean("is_door_control_system",
                "on".equals(getString("state")));

        if(getInteger("faster_passage_door") != null) {
            Door door = new Door();
            door.bind(getEntity(getInteger("faster_passage_door")));
            // Clearing the id before opening means the door opens only on the first change.
            setInteger("faster_passage_door", null);
            door.setOpen(true);
        }

        if(GlobalService.getINSTANCE().getStaticValues().getBoolean("is_scp079_met")
                && "off".equals(getString("state")) && !getBoolean("scp079_mission_complete")) {
            SoundPlayer.getINSTANCE().playSound(R.raw.gate_b_open, 1, 1, 0);
            setBoolean("scp079_mission_complete", true);
        }
    }
}
