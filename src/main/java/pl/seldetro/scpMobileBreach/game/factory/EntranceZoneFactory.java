/*
 * Builds entrance-zone controls by layering scripts over CustomFactory game buttons and levers,
 * then wiring them to doors by entity id. Each method creates its own CustomFactory over the same
 * creator, so every entity lands in one registry.
 */
package pl.seldetro.scpMobileBreach.game.factory;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.scripts.custom.BigDoor;
import pl.seldetro.scpMobileBreach.game.scripts.custom.Door;
import pl.seldetro.scpMobileBreach.game.scripts.entrancezone.DoorControlSystemLever;
import pl.seldetro.scpMobileBreach.game.scripts.entrancezone.GateBButton;
import pl.seldetro.scpMobileBreach.game.scripts.entrancezone.Scp860Handle;

public class EntranceZoneFactory {

    private GameScript creator;

    public EntranceZoneFactory(GameScript creator) {
        this.creator = creator;
    }

    public Scp860Handle createScp860Handle(int x, int y){
        CustomFactory customFactory = new CustomFactory(creator);
        Scp860Handle scp860Handle = new Scp860Handle();
        // A hidden texture-0 button whose only listener is a door in the same cell, with fixed
        // tiles 83 for open and 53 for closed.
        scp860Handle.bind(customFactory.createGameButton(x, y, 0));
        scp860Handle.updateScript("scp860_handle");
        scp860Handle.getSprite().setVisible(false);
        Door door = customFactory.createDoor(x, y, 83, 53);
        scp860Handle.getIntegerArray("listeners").add(door.getId());
        return scp860Handle;
    }

    public DoorControlSystemLever createDoorControlSystemLever() {
        DoorControlSystemLever doorControlSystemLever = new DoorControlSystemLever();
        doorControlSystemLever.bind(new CustomFactory(creator).createLever(5, 32));
        // This door takes its tiles from the tiled map at (16, 11), so the map must already exist.
        // Its id is stored under its own key rather than in listeners.
        doorControlSystemLever.setInteger("faster_passage_door", new CustomFactory(creator).createDoor(16, 11).getId());
        doorControlSystemLever.updateScript("door_control_system_lever");
        doorControlSystemLever.setBoolean("scp079_mission_complete", false);
        return doorControlSystemLever;
    }

    public GateBButton createGateBButton() {
        CustomFactory customFactory = new CustomFactory(creator);

        GateBButton gateBButton = new GateBButton();
        gateBButton.bind(customFactory.createGameButton(29, 14, 1));
        gateBButton.updateScript("gate_b_button");
        BigDoor bigDoor = customFactory.createBigDoor(27, 14);
        gateBButton.getIntegerArray("listeners").add(bigDoor.getId());
        // Overrides the default level of 0. The big door at (27, 14) is the button's only
        // listener.
        gateBButton.setInteger("required_level", 5);

        return gateBButton;
    }
}
