/*
 * Drives a unit on integer grid cells kept as script values: x/y is the cell it is sliding to,
 * next_x/next_y the final goal, and look_x/look_y its facing. Each update slides the transform
 * toward x/y and, once close, takes one axis-aligned step toward the goal, which moveTo refuses on
 * tiles the bound map marks solid. Attack and heal signals change health; reaching zero clears
 * alive, locks movement and restarts act_timer for the death animation.
 */
package pl.seldetro.scpMobileBreach.game.scripts.unit;

import pl.seldetro.scpMobileBreach.engine.component.Transform;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.system.script.Signal;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.TiledMap;
import pl.seldetro.scpMobileBreach.game.resources.TileConstants;

public class Unit extends GameScript {

	public final static float NUM_OF_TEXTURES = 19f;
	public final static float Z_INDEX = 0.2f;

	protected TiledMap tiledMap;

	/**
	 * Without a tiled_map entity, tiledMap stays null and moveTo accepts every tile.
	 */
	public void start() {
		if (getEntity("tiled_map") != null) {
			tiledMap = new TiledMap();
			tiledMap.bind(getEntity("tiled_map"));
		} else {
			tiledMap = null;
		}
		return;
	}

	/**
	 * act runs for dead units too, so the death animation keeps advancing.
	 */
	public void update(float deltaTime) {
		if (getBoolean("alive"))
			move(deltaTime);
		act(deltaTime);
		return;
	}
	
	private void move(float deltaTime) {
		int x = getInteger("x"), y = getInteger("y");
		int lookX = getInteger("look_x"), lookY = getInteger("look_y");
		float range = (float) Math.sqrt((x - getTransform().getX()) * (x - getTransform().getX())
				+ (y - getTransform().getY()) * (y - getTransform().getY()));
		float v = getFloat("v");
		// range is the distance to x/y clamped to [0.001, 1]. Below 1 the division scales the step
		// to speed v, e.g. gap 0.5, v 2 and deltaTime 0.1 give moveX 0.2.
		if (range > 1) range = 1;
		if (range < 0.001f) range = 0.001f;
		float moveX = (x - getTransform().getX()) / range * v * deltaTime;
		float moveY = (y - getTransform().getY()) / range * v * deltaTime;
		// An axis moves only while its step is shorter than the remaining gap, so it never
		// overshoots the cell.
		if (Math.abs(moveX) < Math.abs(x - getTransform().getX()))
			getTransform().setX(getTransform().getX() + moveX);
		if (Math.abs(moveY) < Math.abs(y - getTransform().getY()))
			getTransform().setY(getTransform().getY() + moveY);
		// animation frame (0..2), reversed when moving against the looking direction
		float modifier = (int)((1.33f - range) * 3f) % 3;
		// Reversing swaps frames 1 and 2; frame 0 stays.
		if (moveX * lookX < 0 || moveY * lookY < 0) modifier = (3 - modifier) % 3;
		tex: if (getSprite() != null && getBoolean("animation")) {
			// Facing (0,1) uses column 0.25, (-1,0) 0.5, (1,0) 0.75 and (0,-1) 0; each of the
			// three frames adds a twelfth.
			if (lookY > lookX) {
				if (lookY > -lookX) {
					getSprite().setX(0.25f + modifier / 12f);
					break tex;
				}
				getSprite().setX(0.5f + modifier / 12f);
				break tex;
			}
			if (lookY > -lookX) {
				getSprite().setX(0.75f + modifier / 12f);
				break tex;
			}
			getSprite().setX(0f + modifier / 12f);
		}
		int nextX = getInteger("next_x") - x;
		int nextY = getInteger("next_y") - y;
		// A step starts only within two frames' travel of the cell and while not locked. The
		// dominant offset axis wins, e.g. offset (3,-1) steps to x + 1.
		if (nextX != 0 || nextY != 0)
			if (range < v * 2 * deltaTime && !getBoolean("locked"))
        		if (nextY > nextX) {
            		if (nextY > -nextX) {
                		lookAt(0, 1);
                		moveTo(x, y + 1);
            		} else {
                		lookAt(-1, 0);
                		moveTo(x - 1, y);
            		}
        		} else {
            		if (nextY > -nextX) {
                		lookAt(1, 0);
                		moveTo(x + 1, y);
            		} else {
                		lookAt(0, -1);
                		moveTo(x, y - 1);
            		}
        		}
	}
	
	
	
	
	
	/**
	 * move calls lookAt first, so a step into a solid tile still turns the unit but leaves x/y
	 * unchanged.
	 */
	public void moveTo(int x, int y) {
		if (tiledMap != null) 
			if (TileConstants.SOLID_MASK[tiledMap.getTile(x,y)])
				return;
		setInteger("x", x);
		setInteger("y", y);
	}
	
	public void goTo(int x, int y) {
		setInteger("next_x", x);
		setInteger("next_y", y);
	}
	
	/**
	 * Resetting both targets and the transform teleports the unit and cancels any slide or pending
	 * step.
	 */
	public void setCoords(int x, int y) {
		setInteger("x", x);
		setInteger("y", y);
		setInteger("next_x", x);
		setInteger("next_y", y);
		getTransform().setX(x);
		getTransform().setY(y);
		return;
	}
	
	public void lookAt(int x, int y) {
		setInteger("look_x", x);
		setInteger("look_y", y);
	}
	
	/**
	 * Dead units and negative power are ignored. alive flips only once, so act_timer restarts only
	 * on the killing hit.
	 */
	public void attack(String from, int power) {
		if (getInteger("health") <= 0 || power < 0)
			return;
		setInteger("health", getInteger("health") - power);
		if (getInteger("health") <= 0 && getBoolean("alive")) {
			setBoolean("alive", false);
			setBoolean("locked", true);
			setFloat("act_timer", 0f);
		}
	}
	
	public void heal(int power) {
		if (power < 0)
			return;
		setInteger("health", getInteger("health") + power);
	}
	
	public void act(float deltaTime) {
		setFloat("act_timer", getFloat("act_timer") + deltaTime);
		actDeath();
		return;
	}
	
	/**
	 * For half a second after death the unit hops by sin(2πt)·0.6 above its row, peaking at t =
	 * 0.25. It also tilts toward π/2 and drops just behind Z_INDEX; after that the last pose
	 * stays.
	 */
	public void actDeath() {
		if (!getBoolean("alive"))
			if (getFloat("act_timer") < 0.5f) {
				getTransform().setY((float)(getInteger("y") + Math.sin(getFloat("act_timer") * Math.PI * 2) * 0.6f));
				getTransform().setZ(Z_INDEX - 0.01f);
				getTransform().setRotation((float)(getFloat("act_timer") * Math.PI));
			}
	}
	
	public void receiveSignal(Signal signal, int channel) {
		if ("attack".equals(signal.name))
			attack(signal.strArgs[0], signal.intArgs[0]);
		else if ("heal".equals(signal.name))
			heal(signal.intArgs[0]);
		return;
	}
}
