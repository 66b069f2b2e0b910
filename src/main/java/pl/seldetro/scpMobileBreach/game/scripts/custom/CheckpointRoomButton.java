/*
 * Controls a pair of doors whose entity ids are stored in "door1" and "door2". A signal opens both
 * doors if no lockdown applies and the sender's held item passes the keycard check at
 * "required_level". update closes them again after 8 seconds and plays a lock sound once after 6.
 * "timer" counts from the last open or close, and it also blocks signals for the first second
 * after either.
 */
package pl.seldetro.scpMobileBreach.game.scripts.custom;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.system.script.Signal;
import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class CheckpointRoomButton extends GameScript {

    @Override
    public void update(float deltaTime) {
        setFloat("timer", getFloat("timer")+deltaTime);
        // While both doors stay open, "lock_played" limits the lock sound to one play per opening.
        // Closing at 8 s resets the timer, which starts the one-second guard in receiveSignal.
        if(areDoorOpen()){
            if(getFloat("timer")>6&&!getBoolean("lock_played")){
                CustomService.getINSTANCE().playSoundRelativeToCamera(this, R.raw.checkpoint_lock, 0.8f, 0.8f);
                setBoolean("lock_played", true);
            }
            if(getFloat("timer")>8){
                CustomService.getINSTANCE().playSoundRelativeToCamera(this, R.raw.checkpoint_door, 0.8f, 0.8f);
                setDoorOpen(false);
                setFloat("timer", 0);
            }
        }
    }

    /**
     * One Door wrapper is rebound to each entity in turn. door1 is checked first, and false
     * returns early without checking door2.
     */
    public boolean areDoorOpen(){
        Door door=new Door();
        door.bind(getEntity(getInteger("door1")));
        if(!door.isOpen()){
            return false;
        }
        door.bind(getEntity(getInteger("door2")));
        if(!door.isOpen()){
            return false;
        }
        return true;
    }

    /**
     * Each door goes through Door.setOpen, which does nothing for a door already in the requested
     * state.
     */
    public void setDoorOpen(boolean open){
        Door door=new Door();
        door.bind(getEntity(getInteger("door1")));
        door.setOpen(open);
        door.bind(getEntity(getInteger("door2")));
        door.setOpen(open);
    }

    @Override
    public void receiveSignal(Signal signal, int entityId) {
        // Signals are ignored while both doors are open and during the first second after the
        // timer was reset.
        if(areDoorOpen()){
            return;
        }
        if(getFloat("timer")<1){
            return;
        }
        GlobalService service=GlobalService.getINSTANCE();
        if(service.getStaticValues().getBoolean("is_checkpoints_lockdown")){
            SoundPlayer.getINSTANCE().playSound(R.raw.keycard_rejection, 0.5f, 0.5f, 0);
            service.getConsole().printMessage("[Info] Flip the lever in the surveillance room to unlock the passage");
            return;
        }
        if(service.getStaticValues().getBoolean("is_virus_lockdown") && getBoolean("is_virus_control")){
            SoundPlayer.getINSTANCE().playSound(R.raw.keycard_rejection, 0.5f, 0.5f, 0);
            service.getConsole().printMessage("[Warning] Passage blocked due to SCP-008 epidemics!");
            return;
        }
        // The held item is the entity named "hand_item_of_" plus the sender's name; a sender named
        // "player" gives "hand_item_of_player". Clearing "lock_played" lets the 6-second lock
        // sound play again for this opening.
        if(CustomService.getINSTANCE().validateKeycard(getEntity("hand_item_of_"+getEntity(entityId).getName()), getInteger("required_level"))) {
            CustomService.getINSTANCE().playSoundRelativeToCamera(this, R.raw.checkpoint_door, 0.8f, 0.8f);
            setFloat("timer", 0);
            setBoolean("lock_played", false);
            setDoorOpen(true);
        }
    }
}
