/*
 * Builds the Gate B scene in start: music, the tile map, the ending button and its handler, two
 * patrolling reflectors, the elevator back, blink and fog. It then zooms the camera and kills
 * itself, so the setup runs once.
 */
package pl.seldetro.scpMobileBreach.game.scripts.ending;

import java.util.ArrayList;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.factory.CustomFactory;
import pl.seldetro.scpMobileBreach.game.factory.EndingFactory;
import pl.seldetro.scpMobileBreach.game.factory.UnitFactory;
import pl.seldetro.scpMobileBreach.game.resources.GateBTiles;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Reflector;
import pl.seldetro.scpMobileBreach.game.service.UnitService;

@SuppressWarnings("all")
public class GateBScene extends GameScript {

    @Override
    public void start() {

        CustomFactory customFactory = new CustomFactory(this);
        UnitFactory unitFactory = new UnitFactory(this);
        EndingFactory endingFactory = new EndingFactory(this);

        customFactory.createBackgroundMusic("heavy_zone");
        customFactory.createTiledMap(new GateBTiles());
        endingFactory.createEndingButton();
        endingFactory.createGateBEndingHandler();

        Reflector reflectorLeft = unitFactory.createReflector(5, 5);
        Reflector reflectorRight = unitFactory.createReflector(30, 5);
        UnitService unitService = UnitService.getINSTANCE();
        ArrayList<Integer> leftSideMove = unitService.generateSnakeMovementArray(5, 5, 4, 8, 3);
        ArrayList<Integer> rightSideMove = unitService.generateSnakeMovementArray(24, 5, -4, 8, 3);
        // Each reflector gets both snake routes joined in opposite orders, so the two walk the
        // same overall route starting from opposite halves.
        reflectorLeft.getIntegerArray("moving_positions").addAll(leftSideMove);
        reflectorLeft.getIntegerArray("moving_positions").addAll(rightSideMove);
        reflectorRight.getIntegerArray("moving_positions").addAll(rightSideMove);
        reflectorRight.getIntegerArray("moving_positions").addAll(leftSideMove);

        // This elevator pairs with the one Ecz1Scene places at (30, 24), which leads here to (2,
        // 20).
        customFactory.createElevator(2, 20, "ecz1_scene", 30, 24);
        customFactory.createBlink();
        customFactory.createFog().setLocalLightness(0xAA000000);

        getCamera().setZoom(0.3f);

        kill();
    }
}
