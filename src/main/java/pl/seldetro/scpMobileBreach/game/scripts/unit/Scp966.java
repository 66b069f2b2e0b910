/*
 * Configures a unit that is drawn only while the player holds a night_vision item and makes sounds
 * while chasing. Each frame, update sets visibility and, only in the triggered state, advances the
 * sounds timer. Once that timer passes 5 s it plays a sound and resets it, then the base update
 * runs.
 */
package pl.seldetro.scpMobileBreach.game.scripts.unit;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class Scp966 extends Scp {

    public Scp966() {
        super(6f, 10f, 20, 2f, "bite");
    }

    @Override
    public void update(float dt) {
        Player player = GlobalService.getINSTANCE().getPlayer();

        if(player.hasItem("night_vision")) {
            getSprite().setVisible(true);
        }else {
            getSprite().setVisible(false);
        }

        if("triggered".equals(getString("state"))) {
            setFloat("sounds_timer", getFloat("sounds_timer") + dt);

            if(getFloat("sounds_timer") > 5f) {
                CustomService.getINSTANCE().playSoundRelativeToCamera(this, R.raw.scp966_sounds, 1f, 1f);

                setFloat("sounds_timer", 0f);
            }
        }

        super.update(dt);
    }
}
