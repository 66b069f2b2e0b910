/*
 * Treats tile (51, 3) of the tiled map as a lever. receiveSignal flips it between 26 and 27 when
 * the player signals, and update hurts a nearby player unless the tile reads 27. Each flip also
 * sets the sprite's visibility, the "hissing" flag and the global "is_virus_lockdown" value to
 * match. The TiledMap wrapper is rebound to the "tiled_map" entity before every read or write.
 */
package pl.seldetro.scpMobileBreach.game.scripts.heavyzone;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.system.script.Signal;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.TiledMap;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Smoke;
import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class Scp008 extends Smoke {
    private TiledMap tiledMap;

    public Scp008() {
        super();

        tiledMap = new TiledMap();
    }

    @Override
    public void update(float deltaTime) {
        if (CustomService.getINSTANCE().playerNear(this)) {
            tiledMap.bind(getEntity("tiled_map"));
            // While the player is near and the tile is 27, the method returns before super.update,
            // so the Smoke update is skipped for that frame. Any other tile value sends an
            // "attack" with 100 and "scp008" to the player every frame.
            if (tiledMap.getTile(51, 3) == 27)
                return;
            else {
                Signal hurtSignal = new Signal();
                hurtSignal.name = "attack";
                hurtSignal.setIntArgs(100);
                hurtSignal.setStrArgs("scp008");

                sendSignal(hurtSignal, getEntity("player").getId());
            }
        }

        super.update(deltaTime);
    }

    @Override
    public void receiveSignal(Signal signal, int scriptId) {
        // Signals from any script other than the player's are ignored.
        if (scriptId != getEntity("player").getId())
            return;

        tiledMap.bind(getEntity("tiled_map"));
        // A tile of 26 becomes 27 with the smoke hidden and lockdown off. Every other value,
        // including a first flip from an unrelated tile, becomes 26 with the smoke shown and
        // lockdown on.
        if (tiledMap.getTile(51, 3) == 26) {
            getSprite().setVisible(false);
            setBoolean("hissing", false);
            GlobalService.getINSTANCE().getStaticValues().setBoolean("is_virus_lockdown", false);
            tiledMap.setTile(51, 3, 27);
        } else {
            getSprite().setVisible(true);
            setBoolean("hissing", true);
            GlobalService.getINSTANCE().getStaticValues().setBoolean("is_virus_lockdown", true);
            tiledMap.setTile(51, 3, 26);
        }

        // play sound
        CustomService.getINSTANCE().playSoundRelativeToCamera(this, R.raw.lever_flip, 0.5f, 0.5f);
    }
}
