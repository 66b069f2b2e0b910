/*
 * A button that shows and enables itself only while the player has something to act on, and on
 * release asks the player to perform its actions.
 */
package pl.seldetro.scpMobileBreach.game.scripts.gui;

import pl.seldetro.scpMobileBreach.engine.system.script.Signal;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.Button;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Player;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class ActionButton extends Button {

	private Player player;

	@Override
	public void update(float delta) {
		// Cached here each frame because receiveSignal uses this field, so a release signal relies
		// on update having run once.
		this.player = GlobalService.getINSTANCE().getPlayer();
		// -1 in entity_to_act means no target, so the button is hidden and disabled.
		if (player.getInteger("entity_to_act") == -1) {
			this.getSprite().setVisible(false);
			this.disable();
		}
		else {
			this.getSprite().setVisible(true);
			this.enable();
		}
		super.update(delta);
	}

	@Override
	public void stop() {
		super.stop();
		this.getSprite().setVisible(false);
	}

	@Override
	public void receiveSignal(Signal signal, int id) {
		if (signal.name.equals("button_released"))
			this.player.performActions();
	}
}
