/*
 * Builds the tunnels scene once, in start. It adds the music, the tile map, two elevators linked
 * to "hcz1_scene" and four items. It also sets the global SCP-106 spawner timer to 290, adds blink
 * and fog effects, and sets a 0.3 camera zoom.
 */
package pl.seldetro.scpMobileBreach.game.scripts.heavyzone;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.factory.CustomFactory;
import pl.seldetro.scpMobileBreach.game.factory.ItemFactory;
import pl.seldetro.scpMobileBreach.game.resources.TunnelsTiles;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class TunnelsScene extends GameScript {
    @Override
    public void start() {
        CustomFactory customFactory = new CustomFactory(this);

        customFactory.createBackgroundMusic("scary_background1");
        customFactory.createTiledMap(new TunnelsTiles());
        customFactory.createElevator(12, 8, "hcz1_scene", 36, 31);
        customFactory.createElevator(42, 8, "hcz1_scene", 41, 31);

        ItemFactory itemFactory = new ItemFactory(this);

        itemFactory.createItemById(15.0f, 25.5f, ItemFactory.SCP500);
        itemFactory.createItemById(15.0f, 26.5f, ItemFactory.ADRENALIN);
        itemFactory.createItemById(9.0f, 25.5f, ItemFactory.HUGE_MED_KIT);
        itemFactory.createItemById(9.0f, 26.5f, ItemFactory.EYE_DROPS);

        GlobalService.getINSTANCE().getEntityGlobal("scp106_spawner").setFloat("timer", 290.0f);

        customFactory.createBlink();
        customFactory.createFog();

        getCamera().setZoom(0.3f);

        // Killing the script right after setup leaves start as the only work it does.
        kill();
    }
}
