/*
 * Runs a one-shot trigger through the states "active", "triggered", "closing" and "disabled".
 * While active, any colliding entity named "player" triggers it. Once its timer passes 0.2 s, it
 * binds the Door wrapper to the entity id in "door" and closes that door if its "state" string is
 * "open". It then disables itself, and any state not listed does nothing.
 */
package pl.seldetro.scpMobileBreach.game.scripts.custom;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;

public class DoorCloser extends GameScript {

    Door door;

    public DoorCloser() {
        door=new Door();
    }

    @Override
    public void update(float deltaTime) {
        switch (getString("state")){
            case "active":{
                for(Integer entityId:getCollider().getCollisionInfo()) {
                    GameScript script = getEntity(entityId);
                    // Colliders with a null name are skipped.
                    if(script.getName()!=null) {
                        if (script.getName().equals("player")) {
                            setString("state", "triggered");
                        }
                    }
                }
                break;
            }
            case "triggered":{
                float timer=getFloat("timer");
                setFloat("timer", timer+deltaTime);
                // The test uses the value from before this frame's increment, so the switch comes
                // one frame after the stored timer passes 0.2.
                if(timer>0.2f){
                    setString("state", "closing");
                }
                break;
            }
            case "closing":{
                door.bind(getEntity(getInteger("door")));
                if(door.getString("state").equals("open")) {
                    door.setOpen(false);
                }
                setString("state", "disabled");
                break;
            }
        }
    }
}
