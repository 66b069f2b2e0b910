/*
 * Turns the analog stick into one of four facing directions for the player, once the stick is
 * pushed past half its swing.
 */
package pl.seldetro.scpMobileBreach.game.scripts.gui;

import pl.seldetro.scpMobileBreach.engine.utils.scripts.Analog;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Player;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class DirectionControlAnalog extends Analog {

	@Override
	public void update(float delta) {
		super.update(delta);
		Player player = GlobalService.getINSTANCE().getPlayer();
		float sin = this.getFloat("sin"), cos = this.getFloat("cos");

		if (this.getFloat("swing") > 0.5f)  {
			// The diagonals split the circle. sin > |cos| gives up (0,1), sin < -|cos| gives down
			// (0,-1), and otherwise the sign of cos picks left or right. For example, sin 0.9 and
			// cos 0.2 give (0,1).
			if (sin > cos) {
				if (sin > -cos) player.directionControl(0, 1);
				else player.directionControl(-1, 0);
			} 
			else {
				if (sin > -cos) player.directionControl(1, 0);
				else player.directionControl(0, -1);
			}
		}
	}
}
