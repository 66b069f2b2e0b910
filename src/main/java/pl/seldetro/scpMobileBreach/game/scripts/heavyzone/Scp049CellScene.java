/*
 * Builds the SCP-049 cell once from start and then kills its own script. It names the entities
 * Scp049CellHandler looks up: two elevators created broken as "elevator1" and "elevator2", the
 * lever "power_lever", and three zombies "zombie1" to "zombie3" held in state "stop". Renaming any
 * of them breaks the handler's lookups by name.
 */
package pl.seldetro.scpMobileBreach.game.scripts.heavyzone;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.factory.CustomFactory;
import pl.seldetro.scpMobileBreach.game.factory.HeavyZoneFactory;
import pl.seldetro.scpMobileBreach.game.factory.ItemFactory;
import pl.seldetro.scpMobileBreach.game.factory.UnitFactory;
import pl.seldetro.scpMobileBreach.game.resources.Scp049CellTiles;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Elevator;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Scp049_2;

public class Scp049CellScene extends GameScript {
    @Override
    public void start() {
        CustomFactory customFactory = new CustomFactory(this);
        HeavyZoneFactory heavyZoneFactory = new HeavyZoneFactory(this);
        ItemFactory itemFactory = new ItemFactory(this);
        UnitFactory unitFactory = new UnitFactory(this);

        customFactory.createBackgroundMusic("scary_background1");
        customFactory.createTiledMap(new Scp049CellTiles());

        customFactory.createScpLabel(5, 18, "euclid");

        // elevators
        Elevator elevator = customFactory.createElevator(2, 31, "hcz2_scene", 34, 20);
        elevator.setBoolean("is_broken", true);
        elevator.setName("elevator1");
        elevator = customFactory.createElevator(12, 1, "hcz2_scene", 42, 1);
        elevator.setBoolean("is_broken", true);
        elevator.setName("elevator2");

        // handler
        heavyZoneFactory.createScp049CellHandler();

        // levers
        customFactory.createLever(12, 23).setName("power_lever");

        // The keycard and the huge med kit are turned a quarter turn (−π/2 radians), while the
        // adrenaline keeps its default rotation.
        itemFactory.createItemById(10.1f, 18.5f, ItemFactory.KEY_CARD_LVL4).getTransform().setRotation((float)-Math.PI/2);
        itemFactory.createItemById(9.1f, 12.5f, ItemFactory.HUGE_MED_KIT).getTransform().setRotation((float)-Math.PI/2);
        itemFactory.createItemById(9, 23, ItemFactory.ADRENALIN);

        createZombies(unitFactory);

        customFactory.createBlink();
        customFactory.createFog();

        // set default zoom level
        getCamera().setZoom(0.3f);

        kill();
    }

    private void createZombies(UnitFactory factory) {
        Scp049_2 scp049_2;

        // zombies
        scp049_2 = factory.createScp049_2(5, 13);
        scp049_2.getTransform().setRotation((float)Math.PI/2);
        scp049_2.setString("state", "stop");
        scp049_2.setName("zombie1");
        scp049_2 = factory.createScp049_2(4, 15);
        scp049_2.getTransform().setRotation((float)Math.PI/2);
        scp049_2.setString("state", "stop");
        scp049_2.setName("zombie2");
        scp049_2 = factory.createScp049_2(7, 20);
        scp049_2.getTransform().setRotation((float)Math.PI/2);
        scp049_2.setString("state", "stop");
        scp049_2.setName("zombie3");
    }
}
