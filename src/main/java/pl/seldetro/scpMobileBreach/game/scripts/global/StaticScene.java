/*
 * Builds the global state once, at start. It creates the static values entity, places the 173 and
 * 106 units in void_scene and registers them with the spawner as global entities. It then writes
 * the starting flags into the static values and kills itself, so none of this repeats while the
 * scene runs.
 */
package pl.seldetro.scpMobileBreach.game.scripts.global;

import pl.seldetro.scpMobileBreach.engine.main.SceneManager;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.factory.CustomFactory;
import pl.seldetro.scpMobileBreach.game.factory.UnitFactory;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Scp106;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Scp173;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class StaticScene extends GameScript {

	@Override
	public void start() {
		// The factory is hooked to void_scene, so both units are created there rather than in a
		// playable scene.
		UnitFactory unitFactory = new UnitFactory(
			SceneManager.getINSTANCE().getScene("void_scene").getHook()
		);
		CustomFactory customFactory = new CustomFactory(this);
		GlobalService service = GlobalService.getINSTANCE();

		// Created before the flag writes below, which go through the service's static values.
		GameScript staticValues = this.createEntity();
		staticValues.setScript("static_values");
		staticValues.setName("static_values");

		// Both units start at (-1000, -1000) and are moved into void_scene right after being
		// registered globally.
		Scp173 scp173 = unitFactory.createScp173(-1000, -1000);
		service.addEntityGlobal(scp173);
		service.changeEntityScene(scp173, "void_scene");

		Scp106 scp106 = unitFactory.createScp106(-1000, -1000);
		service.addEntityGlobal(scp106);
		service.changeEntityScene(scp106, "void_scene");

		// The spawner is registered globally as well, so it keeps updating after this script is
		// gone.
		service.addEntityGlobal(customFactory.createScp106Spawner());

		service.getStaticValues().setBoolean("is_intro_active", true);
		service.getStaticValues().setBoolean("is_checkpoints_lockdown", true);
		service.getStaticValues().setBoolean("is_virus_lockdown", true);
		service.getStaticValues().setBoolean("is_scp513_active", false);
		service.getStaticValues().setBoolean("is_door_control_system", false);
		service.getStaticValues().setBoolean("is_scp079_met", false);

		// The script is killed after a single start, so the setup above runs once.
		this.kill();
	}
}
