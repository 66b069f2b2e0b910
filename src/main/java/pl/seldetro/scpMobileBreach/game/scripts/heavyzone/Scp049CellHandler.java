/*
 * Drives the SCP-049 cell as a state machine kept in its own "state" string, with "timer"
 * accumulating deltaTime every frame. "waiting" cuts the power once the timer exceeds 2, and
 * "cut_off_power" waits for the "power_lever" entity to report "on". "power_on" moves SCP-049 into
 * the cell once the player reaches row 7 or 25. The entities it reads by name are created in
 * Scp049CellScene.
 */
package pl.seldetro.scpMobileBreach.game.scripts.heavyzone;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Fog;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Scp049;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class Scp049CellHandler extends GameScript {
    @Override
    public void update(float deltaTime) {
        // The timer is never reset, so only the first transition uses it.
        setFloat("timer", getFloat("timer")+deltaTime);
        switch (getString("state")) {
            case "waiting":
                if (getFloat("timer") > 2) {
                    Fog fog = new Fog();
                    fog.bind(getEntity("fog"));
                    fog.setLocalLightness(0xAA000000);

                    SoundPlayer.getINSTANCE().playSound(R.raw.power_cut_off, 1, 1, 0);

                    setString("state", "cut_off_power");
                }
                break;
            case "cut_off_power":
                if ("on".equals(getEntity("power_lever").getString("state"))) {
                    Fog fog = new Fog();
                    fog.bind(getEntity("fog"));
                    fog.setLocalLightness(0x22000000);

                    // Restoring power puts the three zombies, which the scene created in state
                    // "stop", into "sleeping" at rotation 0. It also repairs both elevators the
                    // scene created broken.
                    getEntity("zombie1").setString("state", "sleeping");
                    getEntity("zombie1").getTransform().setRotation(0);
                    getEntity("zombie2").setString("state", "sleeping");
                    getEntity("zombie2").getTransform().setRotation(0);
                    getEntity("zombie3").setString("state", "sleeping");
                    getEntity("zombie3").getTransform().setRotation(0);

                    getEntity("elevator1").setBoolean("is_broken", false);
                    getEntity("elevator2").setBoolean("is_broken", false);

                    setString("state", "power_on");
                }
                break;
            case "power_on":
                GlobalService service = GlobalService.getINSTANCE();
                int playerY = getEntity("player").getInteger("y");

                // The player's y picks the arrival point: row 7 places SCP-049 at (12, 1),
                // elevator2's tile, and row 25 places it at (2, 31), elevator1's tile.
                if (playerY == 7 || playerY == 25) {
                    // create scp-049 in scp cell scene
                    if (service.getEntityGlobal("scp049") == null)
                        return;
                    Scp049 scp049 = new Scp049();
                    scp049.bind(service.getEntityGlobal("scp049"));

                    if (playerY == 7) {
                        scp049.setCoords(12, 1);
                    }
                    if (playerY == 25) {
                        scp049.setCoords(2, 31);
                    }

                    // change scp-049 scene
                    service.changeEntityScene(scp049, "scp049_cell_scene");

                    // No case handles "spawn_scp049", so after this the handler only keeps adding
                    // to the timer. If the global scp049 entity is missing, the earlier return
                    // keeps "power_on", and the check repeats next frame.
                    setString("state", "spawn_scp049");
                }
                break;
        }
    }
}
