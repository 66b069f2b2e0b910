/*
 * Moves the player to ("next_x", "next_y") shortly after they come near. On contact it calls
 * player.blink(), sets "touched" and starts a 0.3 s countdown in "timer". Once the timer drops
 * below zero the player is moved and "touched" is cleared, so the portal can fire again on a later
 * contact. The timer falls every frame, even while idle.
 */
package pl.seldetro.scpMobileBreach.game.scripts.custom;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Player;
import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class FastPortal extends GameScript {

    private CustomService customService=CustomService.getINSTANCE();

    @Override
    public void update(float deltaTime) {
        Player player= GlobalService.getINSTANCE().getPlayer();
        setFloat("timer", getFloat("timer")-deltaTime);
        // The "touched" guard stops a second blink and a timer reset while the countdown runs.
        if(customService.playerNear(this)&&!getBoolean("touched")){
            player.blink();
            setBoolean("touched", true);
            setFloat("timer", 0.3f);
        }
        if(getBoolean("touched")){
            if(getFloat("timer")<0){
                teleportPlayer(player);
                setBoolean("touched", false);
            }
        }
    }

    public void teleportPlayer(Player player){
        player.setCoords(getInteger("next_x"), getInteger("next_y"));
    }
}
