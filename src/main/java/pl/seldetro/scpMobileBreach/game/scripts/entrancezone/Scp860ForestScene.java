/*
 * Builds the forest scene in start: the map, one Scp860_2 unit, two doors each driven by a hidden
 * button on the same tile, and two portals back to Ecz1Scene. It then adds blink and fog, zooms
 * the camera and kills itself.
 */
package pl.seldetro.scpMobileBreach.game.scripts.entrancezone;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.factory.CustomFactory;
import pl.seldetro.scpMobileBreach.game.factory.UnitFactory;
import pl.seldetro.scpMobileBreach.game.resources.Scp860ForestTiles;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Door;
import pl.seldetro.scpMobileBreach.game.scripts.custom.GameButton;

@SuppressWarnings("all")
public class Scp860ForestScene extends GameScript {

    @Override
    public void start() {

        CustomFactory customFactory = new CustomFactory(this);
        UnitFactory unitFactory = new UnitFactory(this);

        customFactory.createBackgroundMusic("heavy_zone");
        customFactory.createTiledMap(new Scp860ForestTiles());

        unitFactory.createScp860_2();

        Door door1 = customFactory.createDoor(32, 5, 83, 53);
        GameButton button1 = customFactory.createGameButton(32, 5, 1);
        // The button lists the door's id among its listeners, which ties the button to that door;
        // only the button's sprite is hidden.
        button1.getIntegerArray("listeners").add(door1.getId());
        button1.getSprite().setVisible(false);
        customFactory.createPortal(32, 4, "ecz1_scene", 6, 7);

        Door door2 = customFactory.createDoor(23, 60, 83, 53);
        GameButton button2 = customFactory.createGameButton(23, 60, 1);
        button2.getIntegerArray("listeners").add(door2.getId());
        button2.getSprite().setVisible(false);
        // This portal sits just below the second door, mirroring the one above the first door at
        // (32, 4).
        customFactory.createPortal(23, 61, "ecz1_scene", 6, 12);

        customFactory.createBlink();
        customFactory.createFog();
        getCamera().setZoom(0.3f);

        kill();
    }
}
