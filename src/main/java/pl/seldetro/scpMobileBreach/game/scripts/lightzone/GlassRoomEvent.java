/*
 * Scripted glass room scare, stepped by a string state and a float timer stored as entity
 * variables. When the player first comes near, SCP-173 is placed at 31,39 and the player is made
 * to blink for half a second. When the keycard whose id is stored in glass_room_keycard_id becomes
 * taken by the player, a sound plays and the player turns. After a one-second blink the glass
 * breaks: SCP-173 moves two tiles to 31,37 and the tile between is replaced. The final state,
 * stop, has no case, so the event then stays idle.
 */
package pl.seldetro.scpMobileBreach.game.scripts.lightzone;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.TiledMap;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Unit;
import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class GlassRoomEvent extends GameScript {

    @Override
    public void update(float deltaTime) {
        setFloat("timer", getFloat("timer") + deltaTime);

        switch (getString("state")) {
            case "waiting": {
                if (CustomService.getINSTANCE().playerNear(this)) {
                    spawnScp173(31, 39);
                    setFloat("timer", 0.0f);
                    setString("state", "spawn173");
                }
            }
            break;
            case "spawn173": {
                // The blink flag is set on every frame of this state and cleared when the state is
                // left.
                GlobalService.getINSTANCE().getPlayer().setBoolean("blink", true);
                if (getFloat("timer") > 0.5f) {
                    GlobalService.getINSTANCE().getPlayer().setBoolean("blink", false);
                    setFloat("timer", 0.0f);
                    setString("state", "wait_for_keycard_pick");
                }
            }
            break;
            case "wait_for_keycard_pick": {
                // Leaving before the keycard is taken resets to waiting, so coming back places
                // SCP-173 again and repeats the blink.
                if (!CustomService.getINSTANCE().playerNear(this)) {
                    setFloat("timer", 0.0f);
                    setString("state", "waiting");
                }
                // This check runs in the same frame as the one above, and if both hold,
                // broke_glass wins because it is set last.
                if ("item_taken_by_player".equals(getEntity(getInteger("glass_room_keycard_id")).getType())) {
                    SoundPlayer.getINSTANCE().playSound(R.raw.horror2, 1.0f, 1.0f, 0);
                    GlobalService.getINSTANCE().getPlayer().lookAt(0,1);
                    setFloat("timer", 0.0f);
                    setString("state", "broke_glass");
                }
            }
            break;
            case "broke_glass": {
                GlobalService.getINSTANCE().getPlayer().setBoolean("blink", true);
                if (getFloat("timer") > 1.0f) {
                    GlobalService.getINSTANCE().getPlayer().setBoolean("blink", false);
                    SoundPlayer.getINSTANCE().playSound(R.raw.glass_break, 0.8f, 0.8f, 0);
                    TiledMap tiledMap = new TiledMap();
                    tiledMap.bind(getEntity("tiled_map"));
                    spawnScp173(31, 37);
                    // Tile id 69 is written at (31,38), between the old and new SCP-173 positions.
                    tiledMap.setTile(31, 38, 69);
                    setFloat("timer", 0.0f);
                    setString("state", "stop");
                }
            }
            break;
        }
    }

    /**
     * Fetches the global scp173 entity, places it at the given tile facing (0,-1), and moves it
     * into this event's scene.
     */
    private void spawnScp173(int x, int y) {
        GameScript scp = GlobalService.getINSTANCE().getEntityGlobal("scp173");
        Unit unit = new Unit();
        unit.bind(scp);
        unit.setCoords(x, y);
        unit.lookAt(0,-1);
        GlobalService.getINSTANCE().changeEntityScene(scp, this.getSceneName());
    }

}
