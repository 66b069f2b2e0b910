/*
 * Every five minutes of active time, it checks whether the 106 unit may appear and asks
 * UnitService to spawn it. It is blocked when the player shares a scene with the unit or is in one
 * of four excluded scenes.
 */
package pl.seldetro.scpMobileBreach.game.scripts.global;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Player;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Scp106;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;
import pl.seldetro.scpMobileBreach.game.service.UnitService;

public class Scp106Spawner extends GameScript {

	/**
	 * A reusable wrapper that is rebound to the global entity before each check, so it always
	 * reads the unit's current scene.
	 */
	private Scp106 scp106;

	public Scp106Spawner() {
		this.scp106 = new Scp106();
	}

	@Override
	public void update(float delta) {
		// While the script is inactive the timer does not move, so it resumes from where it
		// stopped.
		if (!this.getBoolean("active"))
			return;

		this.setFloat("timer", this.getFloat("timer") + delta);
		// 60 * 5 = 300 seconds. The timer resets after every check, whether or not a spawn
		// happened.
		if (this.getFloat("timer") > 60.0f * 5) {
			GlobalService service = GlobalService.getINSTANCE();
			this.scp106.bind(service.getEntityGlobal("scp106"));
			if (this.canAppear(service.getPlayer()))
				UnitService.getINSTANCE().spawnScp106();
			this.setFloat("timer", 0.0f);
		}
	}

	private boolean canAppear(Player player) {
		if (this.scp106.getSceneName().equals(player.getSceneName()) ||
			player.getSceneName().equals("scp1123_scene") ||
			player.getSceneName().equals("scp1499_scene") ||
			player.getSceneName().equals("gate_b_scene") ||
			player.getSceneName().equals("pocked_dimension_scene"))
			return false;
		else
			return true;
	}
}
