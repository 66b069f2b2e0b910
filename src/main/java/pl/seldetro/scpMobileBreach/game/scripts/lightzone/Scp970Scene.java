/*
 * Builds the SCP-970 corridor scene and then removes its own entity. It creates music, the tile
 * map, four repeating sets of doors and buttons on three floors, two portals out of the area, two
 * far portals that lead back into this scene at the opposite end, some items, an entity running
 * the "scp970" script, blink and fog. Each repeating object and each exit portal gets a "base_x"
 * that the scp970 script uses to move it relative to the player.
 */
package pl.seldetro.scpMobileBreach.game.scripts.lightzone;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.factory.CustomFactory;
import pl.seldetro.scpMobileBreach.game.factory.ItemFactory;
import pl.seldetro.scpMobileBreach.game.resources.Scp970Tiles;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Door;
import pl.seldetro.scpMobileBreach.game.scripts.custom.GameButton;

public class Scp970Scene extends GameScript {
    @Override
    public void start () {
        CustomFactory customFactory = new CustomFactory(this);

        //Create background music
        customFactory.createBackgroundMusic("light_zone");

        customFactory.createTiledMap(new Scp970Tiles());

        // Exit portals get base_x 0, so when the player stands at x 1026, they stay where they
        // were created.
        Integer positionX = 0;

        //Create repeating doors and buttons
        for (int i = 0; i < 4; i++) {
            // Door on ground floor
            Door door =  customFactory.createDoor(1022 + (4 * i), 11);

            // Buttons on ground floor
            GameButton button = customFactory.createGameButton(1023 + (4 * i), 11, 3);
            // Every base_x set in this loop equals the creation x minus 1026, for example 1022 +
            // 4i gives 4i - 4, so the layout matches the created positions when the player is at x
            // 1026.
            button.getIntegerArray("listeners").add(door.getId());
            door.setInteger("base_x", (4 * i) - 4);
            button.setInteger("base_x", (4 * i) - 3);

            // Doors and button on second floor
            door =  customFactory.createDoor(1020 + (4 * i), 6);
            // On this floor the button is one tile above its door (y 5 against y 6) and both share
            // x 1020 + 4i, so both get base_x 4i - 6.
            button = customFactory.createGameButton(1020 + (4 * i), 5, 4);
            button.getIntegerArray("listeners").add(door.getId());
            door.setInteger("base_x", (4 * i) - 6);
            button.setInteger("base_x", (4 * i) - 6);

            // Top floor button and door
            door =  customFactory.createDoor(1022 + (4 * i), 0);
            button = customFactory.createGameButton(1023 + (4 * i), 0, 3);
            button.getIntegerArray("listeners").add(door.getId());
            door.setInteger("base_x", (4 * i) - 4);
            button.setInteger("base_x", (4 * i) - 3);
        }

        // Portals to other areas
        customFactory.createPortal(1026, -1, "lcz1_scene", 38, 31).setInteger("base_x", positionX);

        customFactory.createPortal(1026, 12, "lcz3_scene", 27, 1).setInteger("base_x", positionX);

        //Create far portals at both ends of the corridor
        customFactory.createPortal(2049, 6, "scp970_scene", 2, 6).setType("far_portal");
        customFactory.createPortal(-1, 6, "scp970_scene", 2046, 6).setType("far_portal");

        //Create items
        createItems();

        //Create main Scp script
        createEntity().setScript("scp970");

        //Create blink and fog emitters
        customFactory.createBlink();
        customFactory.createFog();

        //Set camera zoom
        getCamera().setZoom(0.3f);

        //Kill entity
        kill();
    }

    /**
     * Places pairs of identical items at mirrored spots around the corridor; the cards and small
     * med kits are turned by -π/2, and the cups keep their default rotation.
     */
    private void createItems() {
        ItemFactory itemFactory = new ItemFactory(this);

        GameScript item = itemFactory.createItemById(1031.1f, 3.5f, ItemFactory.KEY_CARD_LVL1);
        item.getTransform().setRotation((float) (-Math.PI / 2));

        item = itemFactory.createItemById(1023.1f, 3.5f, ItemFactory.KEY_CARD_LVL1);
        item.getTransform().setRotation((float) (-Math.PI / 2));

        item = itemFactory.createItemById(1031.1f, 2.5f, ItemFactory.CUP);

        item = itemFactory.createItemById(1023.1f, 2.5f, ItemFactory.CUP);

        item = itemFactory.createItemById(1055.1f, 3.5f, ItemFactory.SMALL_MED_KIT);
        item.getTransform().setRotation((float) (-Math.PI / 2));

        item = itemFactory.createItemById(999.1f, 3.5f, ItemFactory.SMALL_MED_KIT);
        item.getTransform().setRotation((float) (-Math.PI / 2));
    }
}
