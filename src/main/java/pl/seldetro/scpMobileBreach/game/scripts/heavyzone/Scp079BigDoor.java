/*
 * Extends BigDoor with a failure case. If its button is clicked while the global door control
 * system is off and the integer "state" is 0, the door does not operate. Instead three error tiles
 * are drawn and an error sound plays, and about a second later the tiles are swapped back. Every
 * other button click is passed on to BigDoor.
 */
package pl.seldetro.scpMobileBreach.game.scripts.heavyzone;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.system.script.Signal;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.TiledMap;
import pl.seldetro.scpMobileBreach.game.scripts.custom.BigDoor;
import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class Scp079BigDoor extends BigDoor {
    private TiledMap tiledMap = new TiledMap();

    @Override
    public void update(float delta) {
        // "timer" is set to 0 by the error click and is not advanced here, so the restore waits
        // until it passes 1.0. Clearing "triggered" afterwards lets the next click through.
        if(getFloat("timer") > 1.0f && getBoolean("triggered")) {
            tiledMap.bind(getEntity("tiled_map"));

            int x = (int) getTransform().getX();
            int y = (int) getTransform().getY();

            // The three tiles cover the door's cell and its left and right neighbours, using the
            // transform position truncated to ints.
            tiledMap.setTile(x - 1, y, 92);
            tiledMap.setTile(x, y, 93);
            tiledMap.setTile(x + 1, y, 94);

            setBoolean("triggered", false);
        }

        super.update(delta);
    }

    @Override
    public void receiveSignal(Signal signal, int number) {
        // Any other signal is ignored, and so is a click while the error is still showing.
        if(signal.name.equals("button_click") && !getBoolean("triggered")) {
            if(!GlobalService.getINSTANCE().getStaticValues().getBoolean("is_door_control_system") && (getInteger("state") == 0)) {
                setBoolean("triggered", true);
                setFloat("timer", 0.0f);
                tiledMap.bind(getEntity("tiled_map"));

                int x = (int) getTransform().getX();
                int y = (int) getTransform().getY();

                tiledMap.setTile(x - 1, y, 45);
                tiledMap.setTile(x, y, 46);
                tiledMap.setTile(x + 1, y, 47);

                CustomService.getINSTANCE().playSoundRelativeToCamera(this, R.raw.big_door_error, 0.8f, 0.8f);
            } else {
                super.receiveSignal(signal, number);
            }

        }
    }
}
