package pl.seldetro.scpMobileBreach.game.scripts.lightzone;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.factory.CustomFactory;
import pl.seldetro.scpMobileBreach.game.factory.LightZoneFactory;
import pl.seldetro.scpMobileBreach.game.resources.Scp1123Tiles;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Door;
import pl.seldetro.scpMobileBreach.game.scripts.custom.GameButton;

public class Scp1123Scene extends GameScript {
    /**
     * One-shot builder: it lays out the room in start() and then removes itself.
     */
    @Override
    public void start() {
        CustomFactory customFactory = new CustomFactory(this);
        LightZoneFactory lightZoneFactory = new LightZoneFactory(this);

        //Create tile map
        customFactory.createTiledMap(new Scp1123Tiles());

        //Create background music
        customFactory.createBackgroundMusic("scary_background1");

        //Create label
        customFactory.createScpLabel(7, 4, "save");

        //Create buttons and a door opened by one of them
        customFactory.createGameButton(3, 18, 2).setType(null);
        Door door = customFactory.createDoor(8, 16);
        // Pressing the button at (9,16) notifies this door through its listeners list.
        customFactory.createGameButton(9, 16, 3).getIntegerArray("listeners").add(door.getId());

        //Create label
        customFactory.createScpLabel(7, 16, "save");

        //Create hidden door and its button
        door = customFactory.createDoor(1, 12, 83, 53);
        GameButton button = customFactory.createGameButton(1, 12, 1);
        button.getIntegerArray("listeners").add(door.getId());
        button.getSprite().setVisible(false);
        // SsMan finds these buttons by the names button1 and button2 and kills them. It also sets
        // the tiles at the hidden door cells (1,12) and (8,8) to 53.
        button.setName("button1");

        //Create second hidden door and its button
        door = customFactory.createDoor(8, 8, 83, 53);
        button = customFactory.createGameButton(8, 8, 1);
        button.getIntegerArray("listeners").add(door.getId());
        button.getSprite().setVisible(false);
        button.setName("button2");

        //Create remaining buttons
        customFactory.createGameButton(9, 4, 1);
        customFactory.createGameButton(11, 3, 2);
        customFactory.createGameButton(0, 3, 2);

        //Create SS man, blink and fog
        lightZoneFactory.createSsMan();
        customFactory.createBlink();
        customFactory.createFog();

        //Set camera zoom
        getCamera().setZoom(0.3f);

        //Kill entity
        kill();
    }
}
