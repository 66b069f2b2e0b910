/*
 * Configures a unit that rises out of a puddle and, in the crossing state, heads for one fixed
 * tile until the player comes within 2 units. It sends the player to a separate scene on its first
 * hit. updateState handles spawning and crossing and passes other states to the superclass.
 * moveTowards is routed through goTo, and moveTo only sets coordinates.
 */
package pl.seldetro.scpMobileBreach.game.scripts.unit;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class Scp106 extends Scp{
    public Scp106() {
        super(10f, 10f, 40, 5f, "pull_into_pocked_dimension");
    }

    @Override
    protected void moveTowards(int x, int y) {
        goTo(x, y);
    }

    @Override
    protected void updateState() {
        switch (getString("state")) {
            case "spawning":
                // Height grows by 0.12 per second of state time, so it reaches full size after
                // about 8.3 s. Meanwhile the puddle alpha, scaleY - 1, climbs from -1 toward 0.
                float scaleY = getFloat("state_timer") * 0.12f;

                getTransform().setScaleY(scaleY);

                getSprite().setHeight((1f / 19f) * scaleY);

                getEntity("puddle").getSprite().setAlpha((-1f) + scaleY);

                if(scaleY >= 1f) {
                    getTransform().setScaleY(1f);

                    getSprite().setHeight(1f / 19f);

                    getTransform().setZ(Z_INDEX);
                    setString("state", "triggered");
                }
                break;
            case "crossing":
                if(CustomService.getINSTANCE().rangeBetween(this, getEntity("player")) < 2f) {
                    setString("state", "triggered");
                }

                goTo(-10, 17);
                break;
            default:
                super.updateState();
                break;
        }
    }

    @Override
    protected void sleep() {
        super.sleep();

        // After 5 s asleep it is moved to the void scene.
        if(getFloat("state_timer") >= 5f) {
            GlobalService.getINSTANCE().changeEntityScene(this, "void_scene");
        }
    }

    @Override
    protected void hurt(Player player) {
        // Inside the pocket dimension a hit deals 100 with its attack type. Elsewhere the player
        // is moved there at 28, 4 and then the base hurt runs.
        if("pocked_dimension_scene".equals(getSceneName())) {
            player.attack(attackType, 100);
        }else {
            SoundPlayer.getINSTANCE().playSound(R.raw.pocked_dimension_enter, 0.9f, 0.9f, 0);

            CustomService.getINSTANCE().changePlayerScene("pocked_dimension_scene", 28, 4);

            super.hurt(player);
        }
    }

    @Override
    public void moveTo(int x, int y) {
        setInteger("x", x);
        setInteger("y", y);
    }
}
