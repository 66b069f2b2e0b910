/*
 * A timed state machine that plays out a scripted sequence and then bites the player. start binds
 * a TiledMap wrapper to the "tiled_map" entity, and update depends on it, so start has to run
 * first. A "timer" field collects delta and is reset on each change of state. Once the player
 * comes near, the entity blinks: it alternates between a visible sprite over tile 6 and a hidden
 * sprite over tile 82, moving its sprite x on by 1/16 each cycle. It then switches scp205_door,
 * removes the observation entity, waits for the player, switches the door again, and bites the
 * player every two seconds until the player dies.
 */
package pl.seldetro.scpMobileBreach.game.scripts.lightzone;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.TiledMap;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Door;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Player;
import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class Scp205 extends GameScript {
    private TiledMap tiledMap = new TiledMap();

    @Override
    public void start() {
        tiledMap.bind(getEntity("tiled_map"));
    }

    @Override
    public void update(float delta) {
        setFloat("timer", getFloat("timer") + delta);

        switch (getString("state")) {
            case "waiting": {
                if (CustomService.getINSTANCE().playerNear(this)) {
                    setFloat("timer", 0f);
                    setString("state", "on");
                }
                break;
            }
            case "on": {
                if (getFloat("timer") > 5f) {
                    // The tile is the one just below the entity (y + 1); the casts drop fractions,
                    // so a position of 3.7 becomes column 3.
                    tiledMap.setTile((int) getTransform().getX(), (int) (getTransform().getY() + 1f), 82);
                    getSprite().setVisible(false);

                    setFloat("timer", 0f);
                    setString("state", "off");
                }
                break;
            }
            case "off": {
                if (getFloat("timer") > 1f) {
                    tiledMap.setTile((int) getTransform().getX(), (int) (getTransform().getY() + 1f), 6);
                    getSprite().setVisible(true);
                    // Each on/off cycle moves one sprite cell (2/32). Starting from 0, the attack
                    // sound plays from the third cycle (6/32 > 5/32), and the fifth cycle (10/32 >
                    // 9/32) ends the loop.
                    getSprite().setX(getSprite().getX() + 1 / 16f);

                    setFloat("timer", 0f);
                    setString("state", "on");

                    if (getSprite().getX() > 5 / 32f) {
                        CustomService.getINSTANCE().playSoundRelativeToCamera(this, R.raw.common_attack, 0.5f, 0.5f);
                    }
                    if (getSprite().getX() > 9 / 32f) {
                        setFloat("timer", 0f);
                        setString("state", "finish_her");
                    }
                }
                break;
            }
            case "finish_her": {
                if (getFloat("timer") > 3f) {
                    Door door = new Door();
                    door.bind(getEntity("scp205_door"));
                    door.switchOpen();
                    setFloat("timer", 0f);
                    setString("state", "invite_player");
                }
                break;
            }
            case "invite_player": {
                if (getFloat("timer") > 1f) {
                    // Removes the "scp205_observation" entity and moves the collider offset to y 0
                    // before waiting for the player.
                    getEntity("scp205_observation").kill();
                    getCollider().setY(0f);
                    setFloat("timer", 0f);
                    setString("state", "wait_for_player");
                }
                break;
            }
            case "wait_for_player": {
                // The second switchOpen call runs only when the player comes near again after the
                // first.
                if (CustomService.getINSTANCE().playerNear(this)) {
                    Door door = new Door();
                    door.bind(getEntity("scp205_door"));
                    door.switchOpen();
                    setFloat("timer", 0f);
                    setString("state", "close_door");
                }
                break;
            }
            case "close_door": {
                if (getFloat("timer") > 2f) {
                    // Hides the sprite and sets tile 82 as in the "on" phase, but it is not put
                    // back afterwards.
                    tiledMap.setTile((int) getTransform().getX(), (int) (getTransform().getY() + 1f), 82);
                    getSprite().setVisible(false);

                    setFloat("timer", 0f);
                    setString("state", "attack_player");
                }
                break;
            }
            case "attack_player": {
                // The timer is reset only after a bite, so if the player leaves and comes back
                // after more than 2 s, the next bite happens at once.
                if (getFloat("timer") > 2f) {
                    if (CustomService.getINSTANCE().playerNear(this)) {
                        Player player = GlobalService.getINSTANCE().getPlayer();
                        if (player.getBoolean("alive")) {
                            player.attack("bite", 30);
                            setFloat("timer", 0f);
                        } else {
                            // No case handles "stop", so from here on update only advances the
                            // timer.
                            setString("state", "stop");
                        }
                    }
                }
                break;
            }
        }
    }
}
