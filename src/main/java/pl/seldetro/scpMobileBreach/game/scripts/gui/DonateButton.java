/*
 * A donate button shown only while billing is available. Its alpha pulses and a release opens
 * billing.
 */
package pl.seldetro.scpMobileBreach.game.scripts.gui;

import pl.seldetro.scpMobileBreach.engine.loader.WebsiteLoader;
import pl.seldetro.scpMobileBreach.engine.system.script.Signal;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.Button;

public class DonateButton extends Button {

	/**
	 * Starts at 0 and falls first. It then bounces between -0.8 and -0.3 at 0.25 per second, about
	 * two seconds per sweep.
	 */
	private float timer;
	private boolean timerDir;

	@Override
	public void start() {
		super.start();
		this.getSprite().setVisible(WebsiteLoader.getINSTANCE().isBillingAvailable(0));
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		this.getSprite().setVisible(WebsiteLoader.getINSTANCE().isBillingAvailable(0));
		if (this.timerDir) {
			this.timer += delta / 4.0f;
			if (this.timer > -0.3f)
				this.timerDir = false;
		}
		else {
			this.timer -= delta / 4.0f;
			if (this.timer < -0.8f)
				this.timerDir = true;
		}
		this.getSprite().setAlpha(this.timer);
	}

	/**
	 * Left empty, so Button's own stop logic does not run for this button.
	 */
	@Override
	public void stop() {

	}

	@Override
	public void receiveSignal(Signal signal, int id) {
		if ("button_released".equals(signal.name)) {
			WebsiteLoader.getINSTANCE().openBilling(0);
		}
	}
}
