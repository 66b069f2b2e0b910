/*
 * Builds the lizards level and then kills its own script. start loads the map and music, adds two
 * elevators to lcz1_scene and a door that two levers both control. It then places three SCP-939
 * units with patrol routes, two items, blink, fog and three smoke sources, and sets the camera
 * zoom.
 */
package pl.seldetro.scpMobileBreach.game.scripts.lightzone;

import java.util.Arrays;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.factory.CustomFactory;
import pl.seldetro.scpMobileBreach.game.factory.ItemFactory;
import pl.seldetro.scpMobileBreach.game.factory.UnitFactory;
import pl.seldetro.scpMobileBreach.game.resources.LizardsTiles;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Door;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Lever;

public class LizardsScene extends GameScript{

    @Override
    public void start() {

        CustomFactory customFactory = new CustomFactory(this);
        UnitFactory unitFactory = new UnitFactory(this);

        customFactory.createTiledMap(new LizardsTiles());
        customFactory.createBackgroundMusic("lizards");

        customFactory.createElevator(8, 31, "lcz1_scene", 24, 31);
        customFactory.createElevator(14, 31, "lcz1_scene", 30, 31);

        Door lizardsDoor = customFactory.createDoor(10, 8);

        // Both levers add the door's id to their "listeners" list, so either one is wired to the
        // same door.
        customFactory.createLever(4, 18).getIntegerArray("listeners").add(lizardsDoor.getId());
        Lever lever = customFactory.createLever(12, 17);

        lever.getIntegerArray("listeners").add(lizardsDoor.getId());

        // Makes the second lever's collider 0.1 tall and offsets it -0.5 in Y.
        lever.getCollider().setHeight(0.1f);
        lever.getCollider().setY(-0.5f);

        // Each route list holds four x, y pairs; for this unit they are (8, 22), (2, 22), (2, 17)
        // and (8, 17).
        unitFactory.createScp939(8, 20, Arrays.asList(8, 22, 2, 22, 2, 17, 8, 17));
        // The second and third units get "sounds_timer" values of 2 and 4, while the first keeps
        // whatever the factory set.
        unitFactory.createScp939(11, 7, Arrays.asList(11, 7, 11, 16, 18, 16, 18, 7)).setFloat("sounds_timer", 2);
        unitFactory.createScp939(24, 20, Arrays.asList(24, 20, 16, 20, 16, 27, 24, 27)).setFloat("sounds_timer", 4);

        createItems();

        customFactory.createBlink();
        customFactory.createFog();

        getCamera().setZoom(0.3f);

        customFactory.createSmoke(18, 18, 2, 3, 0, 1);
        customFactory.createSmoke(18, 21, 2, 3, 0, 1).setBoolean("hissing", true);
        customFactory.createSmoke(11, 18, 2, 3, 0, 1);

        kill();
    }

    private void createItems() {

        ItemFactory itemFactory = new ItemFactory(this);

        itemFactory.createItemById(25, 27, ItemFactory.NIGHT_VISION);
        itemFactory.createItemById(24, 27, ItemFactory.WHITE_HAND);
    }
}
