/*
 * A highlight that moves onto whichever button sent the release and frames it at a slightly larger
 * scale.
 */
package pl.seldetro.scpMobileBreach.game.scripts.gui;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.system.script.Signal;

public class ButtonSelector extends GameScript {
	@Override
	public void receiveSignal(Signal signal, int id) {
		if (signal.name.equals("button_released")) {
			this.getSprite().setVisible(true);
			this.getTransform().setX(this.getEntity(id).getTransform().getX());
			this.getTransform().setY(this.getEntity(id).getTransform().getY());
			// The +0.05 on each scale axis makes the selector extend past the button so its edge
			// stays visible.
			this.getTransform().setScaleX(this.getEntity(id).getTransform().getScaleX() + 0.05f);
			this.getTransform().setScaleY(this.getEntity(id).getTransform().getScaleY() + 0.05f);
		}
	}
}
