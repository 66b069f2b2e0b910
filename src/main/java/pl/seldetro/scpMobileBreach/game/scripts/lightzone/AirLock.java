/*
 * Runs an airlock cycle each frame, driven by a string state and a float timer stored as entity
 * variables. When the player comes near, the doors close, the air sprites appear with a sound and
 * then vanish, and the doors reopen. Once the player leaves, the cycle can repeat. Each transition
 * resets the timer, so each threshold counts only time spent in the current state: 2 s before
 * inflating, 4 s inflated, 2 s before opening, about 8 s in all.
 */
package pl.seldetro.scpMobileBreach.game.scripts.lightzone;

import java.util.List;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Door;
import pl.seldetro.scpMobileBreach.game.service.CustomService;

public class AirLock extends GameScript {

    @Override
    public void update(float deltaTime) {
        // The timer grows every frame in every state, including any state name no case handles.
        setFloat("timer", getFloat("timer")+deltaTime);

        switch (getString("state")){
            case "waiting":{
                if(CustomService.getINSTANCE().playerNear(this)){
                    setAirLockOpen(false);
                    setFloat("timer", 0.0f);
                    setString("state", "close_door");
                }
            }break;
            case "close_door":{
                if(getFloat("timer")>2.0f){
                    setInflate(true);
                    CustomService.getINSTANCE().playSoundRelativeToCamera(this, R.raw.air_lock, 0.8f, 0.8f);
                    setFloat("timer", 0.0f);
                    setString("state", "inflate");
                }
            }break;
            case "inflate":{
                if(getFloat("timer")>4.0f){
                    setInflate(false);
                    setFloat("timer", 0.0f);
                    setString("state", "deflate");
                }
            }break;
            case "deflate":{
                if(getFloat("timer")>2.0f){
                    setAirLockOpen(true);
                    setFloat("timer", 0.0f);
                    setString("state", "open_door");
                }
            }break;
            case "open_door":{
                // The doors stay open until the player walks away, so the cycle can't restart
                // while the player is still close.
                if(!CustomService.getINSTANCE().playerNear(this)){
                    setFloat("timer", 0.0f);
                    setString("state", "waiting");
                }
            }break;

        }

    }

    /**
     * One Door wrapper is rebound in turn to each entity of type air_lock_door, so all doors
     * switch together.
     */
    public void setAirLockOpen(boolean isOpen){
        List<GameScript> doorList = getEntities("air_lock_door");
        Door d = new Door();
        for(GameScript g : doorList) {
            d.bind(g);
            d.setOpen(isOpen);
        }
    }

    /**
     * Shows or hides the sprite of each entity of type air to draw the air blast.
     */
    public void setInflate(boolean isInflated){
        List<GameScript> list = getEntities("air");
        for(GameScript g : list) {
            g.getSprite().setVisible(isInflated);
        }
    }

}
