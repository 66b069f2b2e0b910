/*
 * Keeps a corridor's doors, buttons and portals lined up with the player so that they seem to
 * repeat. start collects those entities and, if an earlier visit stored "last_x", moves the player
 * to that x. On each update where the player's x is 2 more than a multiple of 4, every collected
 * object moves to its own "base_x" plus the player's x, and that x is saved as "last_x".
 */
package pl.seldetro.scpMobileBreach.game.scripts.lightzone;

import java.util.List;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Player;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class Scp970 extends GameScript {

    private List<GameScript> objectsToTeleport;

    @Override
    public void start() {
        objectsToTeleport = getEntities("game_button");
        objectsToTeleport.addAll(getEntities("door"));
        objectsToTeleport.addAll(getEntities("portal"));

        Player player = GlobalService.getINSTANCE().getPlayer();

        // "last_x" is null until update has stored it once, and then the player keeps the scene's
        // starting position.
        if (getInteger("last_x") != null) {
            player.setCoords(getInteger("last_x"), player.getInteger("y"));
        }
    }

    @Override
    public void update(float delta) {
        Player player = GlobalService.getINSTANCE().getPlayer();

        // True for x = 2, 6, 10, …, 1026, …; for example, at player x 1030, a door with base_x -4
        // moves to 1026.
        if ((player.getInteger("x") - 2) % 4 == 0) {
            for (GameScript object : objectsToTeleport) {
                object.getTransform().setX(object.getInteger("base_x") + player.getInteger("x"));
            }

            setInteger("last_x", player.getInteger("x"));
        }
    }
}
