/*
 * Cycles waiting, summoning, discharging: when the player comes near it makes one draw to pull an
 * SCP from the global registry to its own tile and scene, may also bring SCP-096 there, and then
 * waits for the player to leave before it can fire again.
 */
package pl.seldetro.scpMobileBreach.game.scripts.custom;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Scp096;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Unit;
import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

/**
 * Spawner: Spawns scps with specified probabilities
 */
public class Spawner extends GameScript {

    private GlobalService globalService;

    @Override
    public void start() {
        this.globalService = GlobalService.getINSTANCE();
    }

    @Override
    public void update(float deltaTime) {
        switch (this.getString("state")) {
            case "waiting":
                if (CustomService.getINSTANCE().playerNear(this)) {
                    this.setString("state", "summoning");
                }
                break;
            case "summoning":
                // spawns and probabilities are parallel lists whose running sum forms intervals;
                // e.g. probabilities 0.2, 0.5 with a draw of 0.6 skip the first (0.2 is not above
                // 0.6) and pick the second (0.7 is). An entry failing its state or scene test is
                // passed over, but its share still adds to the sum.
                float probabilitySum = 0;
                // Generate only one random number in a tic
                float randomValue = CustomService.getINSTANCE().randomNumber();
                for (int index = 0; index < getStringArray("spawns").size(); index++) {
                    GameScript toSpawn = globalService.getEntityGlobal(this.getStringArray("spawns").get(index));
                    probabilitySum += this.getFloatArray("probabilities").get(index);
                    if (spawnConditions(toSpawn, probabilitySum, randomValue)) {
                        // change entity position and scene
                        Unit unit = new Unit();
                        unit.bind(toSpawn);
                        unit.setCoords((int) getTransform().getX(), (int) getTransform().getY());
                        globalService.changeEntityScene(toSpawn, this.getSceneName());
                        break;
                    }
                }
                // The state moves on even when nothing spawned, so each approach gets exactly one
                // draw.
                this.setString("state", "discharging");

                if (globalService.getEntityGlobal("scp096") == null) return;
                // check conditions 096 and if true spawn him
                Scp096 scp096 = new Scp096();
                scp096.bind(globalService.getEntityGlobal("scp096"));
                if (spawnScp096Conditions(scp096)) {
                    scp096.setBoolean("is_spawned", true);
                    scp096.setCoords((int) getTransform().getX(), (int) getTransform().getY());
                    globalService.changeEntityScene(scp096, this.getSceneName());
                }
                break;
            case "discharging":
                if (!CustomService.getINSTANCE().playerNear(this)) {
                    this.setString("state", "waiting");
                }
                break;
        }
    }

    /**
     * SCP-096 is brought only once it is triggered, and then unless it is already in fury in this
     * same scene.
     */
    private Boolean spawnScp096Conditions(Scp096 scp096) {
        return scp096.getBoolean("triggered")
                && (!"fury".equals(scp096.getString("state"))
                || !scp096.getSceneName().equals(this.getSceneName()));
    }

    private boolean spawnConditions(GameScript toSpawn, float probabilitySum, float randomValue) {
        return toSpawn != null
                && (toSpawn.getString("state").equals("sleeping")
                || !toSpawn.getSceneName().equals(this.getSceneName()))
                && probabilitySum > randomValue;
    }
}
