/*
 * Checks for the player each frame and, the first time the player is near after start, signals
 * player_enter to its listeners and moves the player to next_scene at next_x, next_y.
 */
package pl.seldetro.scpMobileBreach.game.scripts.custom;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.system.script.Signal;
import pl.seldetro.scpMobileBreach.game.service.CustomService;

/**
 * Portal: moves the player to another scene.
 */
public class Portal extends GameScript {

    private CustomService customService = CustomService.getINSTANCE();

    @Override
    public void start() {
        setBoolean("player_goes_out", false);
        super.start();
    }

    @Override
    public void update(float deltaTime) {
        if (customService.playerNear(this)) {
            if (!getBoolean("player_goes_out")) {
                teleportPlayer();
            }
        }
    }

    public void teleportPlayer() {
        for (int id : this.getIntegerArray("listeners")) {
            sendSignal(new Signal("player_enter"), id);
        }
        CustomService.getINSTANCE().changePlayerScene(getString("next_scene"),
                getInteger("next_x"), getInteger("next_y"));
        // Latching the flag keeps the portal from teleporting again on later frames while the
        // player is still near; start clears it.
        setBoolean("player_goes_out", true);
    }
}
