/*
 * Creates the HUD controls through GuiFactory in one start call, then removes the scene script.
 */
package pl.seldetro.scpMobileBreach.game.scripts.gui;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.factory.GuiFactory;

public class GuiScene extends GameScript {

	@Override
	public void start() {
		// The creation order is the order of the calls to GuiFactory.
		final GuiFactory gf = new GuiFactory(this);

		gf.createMoveControlAnalog();
		gf.createBlinkButton();
		gf.createActionButton();
		gf.createInventory();
		gf.createPauseButton();
		gf.createDirectionControlAnalog();
		gf.createConsole();
		gf.createBlinkTimer();

		/* Scena istnieje tylko do momentu wygenerowania powyższych elementów. */
		this.kill();
	}

}
