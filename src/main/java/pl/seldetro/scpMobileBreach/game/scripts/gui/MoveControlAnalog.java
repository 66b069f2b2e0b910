/*
 * Moves the player one tile in the direction the analog stick points, once the stick passes half
 * its swing. If that tile is solid and not a closed door, it tries sliding sideways around the
 * obstacle.
 */
package pl.seldetro.scpMobileBreach.game.scripts.gui;

import pl.seldetro.scpMobileBreach.engine.utils.scripts.Analog;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.TiledMap;
import pl.seldetro.scpMobileBreach.game.resources.TileConstants;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Player;
import pl.seldetro.scpMobileBreach.game.service.CustomService;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class MoveControlAnalog extends Analog {

	private TiledMap tiledMap = new TiledMap();

	@Override
	public void update(float delta) {
		super.update(delta);
		Player player = GlobalService.getINSTANCE().getPlayer();
		// Movement is cleared every frame, so releasing the stick stops the player.
		player.moveControl(0, 0);
		float sin = this.getFloat("sin"), cos = this.getFloat("cos");

		if (this.getFloat("swing") > 0.5f) {	
			int mx = 0, my = 0;

			if (sin > cos) {
				if (sin > -cos) {
					mx = 0;
					my = 1;
				}
				else {
					mx = -1;
					my = 0;
				}
			}
			else {			
				if (sin > -cos) {					
					mx = 1;
					my = 0;
				}
				else {
					mx = 0;
					my = -1;
				}
			}

			this.tiledMap.bind(player.getEntity("tiled_map"));
			int tile = this.tiledMap.getTile(player.getInteger("x") + mx, player.getInteger("y") + my);
			// The step is allowed when the target tile is not solid or when isDoorClosed reports
			// true for it.
			if (!TileConstants.SOLID_MASK[tile] || CustomService.getINSTANCE().isDoorClosed(tile)) {		
				player.moveControl(mx, my);
				return;
			}

			// Blocked ahead: try sliding sideways along the obstacle
			int newMx = 0, newMy = 0;
			// A blocked horizontal move tries the vertical side given by the sign of sin, and a
			// blocked vertical move tries the side given by the sign of cos. For example, sin 0.4
			// and cos 0.9 give (1,0), so (0,1) is tried.
			if (mx != 0) {
				newMx = 0;
				newMy = (sin > 0.0f) ? 1 : -1;
			}
			else {
				newMx = (cos > 0.0f) ? 1 : -1;
				newMy = 0;
			}

			tile = this.tiledMap.getTile(player.getInteger("x") + newMx, player.getInteger("y") + newMy);
			// If the side tile is solid too, the original direction is still requested.
			if (!TileConstants.SOLID_MASK[tile])
				player.moveControl(newMx, newMy);
			else
				player.moveControl(mx, my);
		}
	}
}
