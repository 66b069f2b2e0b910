/*
 * Runs a timed scare sequence as a string-keyed state machine whose "state" and "timer" live in
 * this entity's properties. Once the player comes near, it plays a voice line and then a stinger,
 * and forces the player's "blink" flag on. It then kills the "scientist" and "guard" entities,
 * moves the global "scp173" entity next to this one and freezes it, and finally releases the
 * blink. The timer grows by deltaTime every frame and is zeroed on each transition, so each
 * threshold counts from the previous step.
 */
package pl.seldetro.scpMobileBreach.game.scripts.lightzone;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Unit;
import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class StoreRoomEvent extends GameScript {



    @Override
    public void update(float deltaTime) {
        // The timer is added to before the switch, so the frame that enters a state already
        // counts. For example, at 60 fps (deltaTime about 0.0167) the 1 second wait in "triggered"
        // ends after about 60 frames.
        setFloat("timer",getFloat("timer")+deltaTime);
        switch(getString("state")){
            case "waiting":
                if(CustomService.getINSTANCE().playerNear(this)){
                    // Zeroing here makes the 1 second delay in "triggered" start when the player
                    // is detected, not when the scene started.
                    setFloat("timer",0f);
                    setString("state","triggered");
                }
            break;
            case "triggered":
                if(getFloat("timer")>1f){
                    CustomService.getINSTANCE().playSoundRelativeToCamera(this, R.raw.follow_me,1f,1f);
                    setFloat("timer",0f);
                    setString("state","follow_me");

                }
                break;
            case "follow_me":
                if(getFloat("timer")>3.3f){
                    SoundPlayer.getINSTANCE().playSound(R.raw.horror2,1f,1f,0);
                    setFloat("timer",0f);
                    setString("state","horror");
                }
                break;
            case "horror":
                // This is set on every frame of this state, so the player's blink stays forced for
                // the whole second before the kills.
                GlobalService.getINSTANCE().getPlayer().setBoolean("blink",true);
                if(getFloat("timer")>1f){
                    GlobalService service = GlobalService.getINSTANCE();
                    // One Unit is rebound three times. The first two binds get the same
                    // "neck_snap" attack with 110, and the third only repositions that entity and
                    // moves it into this scene, so the bind order matters.
                    Unit unit = new Unit();
                    unit.bind(getEntity("scientist"));
                    unit.attack("neck_snap",110);
                    unit.bind(getEntity("guard"));
                    unit.attack("neck_snap",110);
                    unit.bind(service.getEntityGlobal("scp173"));
                    // The coordinates are truncated to int before the offset is added. For
                    // example, a transform at (3.7, 2.9) places the entity at (3, 3).
                    unit.setCoords((int)getTransform().getX(),(int)getTransform().getY()+1);
                    service.changeEntityScene(unit,getSceneName());
                    CustomService.getINSTANCE().playSoundRelativeToCamera(this, R.raw.neck_snap,1f,1f);
                    setFloat("timer",0f);
                    setString("state","scp173_killing");
                }
                break;
            case "scp173_killing":
                // This repeats every frame for half a second, so the entity stays frozen and the
                // player keeps blinking. The state then becomes "stop", which has no case, so the
                // sequence goes idle.
                GlobalService.getINSTANCE().getEntityGlobal("scp173").setString("state","freeze");
                GlobalService.getINSTANCE().getPlayer().setBoolean("blink",true);
                if(getFloat("timer")>0.5f){
                    GlobalService.getINSTANCE().getPlayer().setBoolean("blink",false);
                    setString("state","stop");
                }
                break;
        }
    }
}
