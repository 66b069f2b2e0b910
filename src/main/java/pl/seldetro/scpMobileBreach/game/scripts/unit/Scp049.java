/*
 * An Scp with wake range 6 and chase range 10 that deals a 110 "scp049_cure" hit. It plays a line
 * on start and, while triggered, plays one of two random lines whenever sounds_timer passes 5,
 * then resets that timer.
 */
package pl.seldetro.scpMobileBreach.game.scripts.unit;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.game.service.CustomService;

public class Scp049 extends Scp {
    public Scp049() {
        super(6, 10, 110, 1, "scp049_cure");
    }

    @Override public void start() {
        super.start();
        setFloat("sounds_timer", 0);
        CustomService.getINSTANCE().playSoundRelativeToCamera(this, R.raw.there_you_are, 1, 1);
    }

    @Override public void update(float dt) {
        super.update(dt);
        setFloat("sounds_timer", getFloat("sounds_timer") + dt);
        if("triggered".equals(getString("state")) && getFloat("sounds_timer") > 5) {
            if(CustomService.getINSTANCE().randomNumber() > 0.5f) {
                CustomService.getINSTANCE().playSoundRelativeToCamera(this, R.raw.i_am_a_cure, 1, 1);
            } else {
                CustomService.getINSTANCE().playSoundRelativeToCamera(this, R.raw.disease_in_you, 1, 1);
            }
            setFloat("sounds_timer", 0);
        }
    }

}
