/*
 * Shows the seconds left before the player's next forced blink, using letter entities, and skips
 * updates once the player is dead.
 */
package pl.seldetro.scpMobileBreach.game.scripts.gui;

import java.util.List;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Player;
import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class BlinkTimer extends GameScript {

	private List<GameScript> letters;

	@Override
	public void start() {
		this.letters = getEntities("timer_letter");
	}

	@Override
	public void update(float delta) {
		Player player = GlobalService.getINSTANCE().getPlayer();
		if (!player.getBoolean("alive"))
			return;

		// blink_timer is truncated before the subtraction. For example, open_time 10 and
		// blink_timer 3.7 give 10 - 3 = 7.
		int time = (int) (player.getFloat("open_time") - player.getFloat("blink_timer").intValue());
		// A single-digit value shifts the first letter right, from 0.135 to 0.150.
		if (time < 10)
			this.letters.get(0).getTransform().setX(0.150f);
		else
			this.letters.get(0).getTransform().setX(0.135f);

		CustomService.getINSTANCE().setLettersText(this.letters, Integer.toString(time));
	}
}
