/*
 * On release, makes the global player blink.
 */
package pl.seldetro.scpMobileBreach.game.scripts.gui;

import pl.seldetro.scpMobileBreach.engine.system.script.Signal;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.Button;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class BlinkButton extends Button {

	@Override
	public void receiveSignal(Signal signal, int id) {
		if (signal.name.equals("button_released")) {
			GlobalService.getINSTANCE().getPlayer().blink();
		}
	}
}
