/*
 * Ends the intro once getEntity(0) returns null while the global is_intro_active flag is set. It
 * then activates the scp106_spawner, clears the flag and saves the game, so later updates skip the
 * check.
 */
package pl.seldetro.scpMobileBreach.game.scripts.intro;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class IntroStopper extends GameScript {

    @Override
    public void update(float delta){
        GlobalService globalService = GlobalService.getINSTANCE();
        if (globalService.getStaticValues().getBoolean("is_intro_active")){
            if (getEntity(0) == null) {
                globalService.getEntityGlobal("scp106_spawner").setBoolean("active", true);
                globalService.getStaticValues().setBoolean("is_intro_active", false);
                globalService.saveGame();
            }
        }
    }
}
