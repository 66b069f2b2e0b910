/*
 * Puddle trap: while the player is near, it calls the player's collapse every frame. Once the
 * player is completely collapsed, it plays a sound and moves the player to pocked_dimension_scene
 * at 28,4.
 */
package pl.seldetro.scpMobileBreach.game.scripts.lightzone;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Player;
import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class HugePuddle extends GameScript {

    @Override
    public void start() {
        // The flag starts false so the scene change can fire.
        setBoolean("player_goes_out", false);
    }

    @Override
    public void update(float deltaTime) {
        if (CustomService.getINSTANCE().playerNear(this)) {
            Player player = GlobalService.getINSTANCE().getPlayer();
            player.collapse();

            if (player.isCompletelyCollapsed() && !getBoolean("player_goes_out")) {
                SoundPlayer.getINSTANCE().playSound(R.raw.pocked_dimension_enter, 0.9f, 0.9f, 0);
                CustomService.getINSTANCE().changePlayerScene("pocked_dimension_scene", 28, 4);
                // Set after the first transition so later frames don't change scene again; nothing
                // here resets it.
                setBoolean("player_goes_out", true);
            }
        }
    }

}
