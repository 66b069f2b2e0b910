/*
 * Unit-level helpers behind one static instance: a facing test, spawning scp106 on the player with
 * its music and puddle, and patrol movement over waypoint lists. A patrol list alternates x and y
 * coordinates, and generateSnakeMovementArray builds snake-shaped lists. The nested interface is
 * what a unit implements to be stepped along such a list.
 */
package pl.seldetro.scpMobileBreach.game.service;

import java.util.ArrayList;
import java.util.List;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.sfx.MusicPlayer;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.utils.enums.Direction;
import pl.seldetro.scpMobileBreach.game.factory.CustomFactory;
import pl.seldetro.scpMobileBreach.game.scripts.custom.BackgroundMusic;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Player;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Scp106;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Unit;

public class UnitService {

	private static final UnitService INSTANCE = new UnitService();
	
	public UnitService() {}
	
	public boolean isUnitLookingAt(Unit unit, GameScript script) {
		// Tests the four corners of a one-unit square centred on the target's offset. Any corner
		// in the unit's facing direction counts, so a target straddling a direction boundary is
		// still seen.
		Direction direction = Direction.getByLookingPoint(unit.getInteger("look_x").intValue(), unit.getInteger("look_y").intValue());
		float relX = script.getTransform().getX() - unit.getTransform().getX();
		float relY = script.getTransform().getY() - unit.getTransform().getY();
		if (Direction.getByLookingPoint(relX + 0.5f, relY + 0.5f) == direction) return true;
		if (Direction.getByLookingPoint(relX + 0.5f, relY - 0.5f) == direction) return true;
		if (Direction.getByLookingPoint(relX - 0.5f, relY + 0.5f) == direction) return true;
		if (Direction.getByLookingPoint(relX - 0.5f, relY - 0.5f) == direction) return true;
		return false;
	}
	
	public void spawnScp106() {
		Scp106 scp106 = new Scp106();
		GlobalService globalService = GlobalService.getINSTANCE();
		Player player = globalService.getPlayer();
		scp106.bind(globalService.getEntityGlobal("scp106"));
		playScp106Music();
		scp106.setString("state", "spawning");
		scp106.setFloat("state_timer", 0f);
		// Placed on the player's cell, facing down, with zero height and just behind units, then
		// moved into the player's scene.
		scp106.setCoords(player.getInteger("x"), player.getInteger("y"));
		scp106.lookAt(0, -1);
		scp106.getTransform().setScaleY(0);
		scp106.getTransform().setZ(Unit.Z_INDEX - 0.01f);
		globalService.changeEntityScene(scp106, player.getSceneName());
		GameScript puddle = player.getEntity("puddle");
		// An existing puddle is reused and moved a quarter cell below the player; otherwise a new
		// one is created at the player's cell.
		if (puddle != null) {
			puddle.getTransform().setX(player.getInteger("x"));
			puddle.getTransform().setY(player.getInteger("y") - 0.25f);
			puddle.getSprite().setAlpha(-1f);
		} else {
			puddle = new CustomFactory(player).createPuddle(player.getInteger("x"), player.getInteger("y"));
			puddle.getSprite().setAlpha(-1f);
		}
	}
	
	public void playScp106Music() {
		Player player = GlobalService.getINSTANCE().getPlayer();
		MusicPlayer.getINSTANCE().playMusic(R.raw.scp106_emergence, 0.5f, 0.5f, false);
		MusicPlayer.getINSTANCE().playMusic(R.raw.scp106_music, 0.5f, 0.5f, false);
		BackgroundMusic backgroundMusic = new BackgroundMusic();
		backgroundMusic.bind(player.getEntity("background_music"));
		backgroundMusic.disableFor(30f);
	}
	
	public void updatePointToPointMovableUnit(PointToPointMovableUnit unit) {
		int currPos = unit.getCurrentMovingPosition();
		// currPos indexes the x of the current waypoint, and y follows it. The index advances by
		// two only once the unit stands on the waypoint, then wraps with the list size, e.g. size
		// 8 and index 6 go back to 0.
		int nextX = unit.getMovingPositions().get(currPos), nextY = unit.getMovingPositions().get(currPos + 1);
		unit.makeCurrentMove(nextX, nextY);
		if (nextX == unit.getX() && nextY == unit.getY()) {
			currPos += 2;
			unit.setCurrentMovingPosition(currPos % unit.getMovingPositions().size());
		}
	}
	
	public ArrayList<Integer> generateSnakeMovementArray(int startX, int startY, int len1, int len2, int numOfRepeats) {
		ArrayList<Integer> out = new ArrayList<>();
		// Each repeat appends four waypoints tracing a U: along y by len2, across x by len1, then
		// back. For example, start (0,0) with len1 1 and len2 3 gives (0,0),(0,3),(1,3),(1,0), and
		// the next repeat starts at x 2.
		for (int i = 0; i < numOfRepeats; i++) {
			out.add(startX);
			out.add(startY);
			out.add(startX);
			out.add(startY + len2);
			out.add(startX + len1);
			out.add(startY + len2);
			out.add(startX + len1);
			out.add(startY);
			startX += 2 * len1;
		}
		return out;
	}
	
	public static UnitService getINSTANCE() {
		return INSTANCE;
	}
	
	/**
	 * Positions must hold x,y pairs and the index must stay even, so updatePointToPointMovableUnit
	 * reads matching coordinates.
	 */
	public interface PointToPointMovableUnit {
		Integer getX();
		Integer getY();
		void makeCurrentMove(int x, int y);
		Integer getCurrentMovingPosition();
		void setCurrentMovingPosition(Integer currentMovingPosition);
		List<Integer> getMovingPositions();
	}
}
