/*
 * Animates smoke by stepping through smoke_positions, cell numbers in a 16 by 16 texture atlas,
 * moving to the next cell each time the timer reaches sprite_time and playing a hiss per step when
 * hissing is set.
 */
package pl.seldetro.scpMobileBreach.game.scripts.custom;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Player;
import pl.seldetro.scpMobileBreach.game.service.CustomService;

/**
 * Smoke: Just a normal smoke effect
 */
public class Smoke extends GameScript {
    public static final float Z_INDEX = 0.4f;

    private Player player = new Player();

    @Override
    public void start() {
        player.bind(getEntity("player"));
    }

    @Override
    public void update(float deltaTime) {
        setFloat("timer", getFloat("timer") + deltaTime);
        if (getFloat("timer") >= getFloat("sprite_time")) {

            setFloat("timer", 0f);
            int cur_pos = (getInteger("cur_pos") + 1) % getIntegerArray("smoke_positions").size();
            setInteger("cur_pos", cur_pos);

            int tex_num = getIntegerArray("smoke_positions").get(cur_pos);

            // A cell maps to column cell mod 16 and row cell div 16, each scaled by 1/16; e.g.
            // cell 37 gives x 5/16 = 0.3125 and y 2/16 = 0.125.
            getSprite().setX(tex_num % 16 / 16f);
            getSprite().setY(tex_num / 16 / 16f);
            getSprite().setWidth(1/16f);
            getSprite().setHeight(1/16f);

            if (this.getBoolean("hissing"))
                CustomService.getINSTANCE().playSoundRelativeToCamera(this, R.raw.hiss, 0.8f, 0.8f);
        }
    }
}
