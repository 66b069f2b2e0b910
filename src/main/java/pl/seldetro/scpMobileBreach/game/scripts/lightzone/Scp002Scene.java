/*
 * Builds the SCP-002 room and then kills its own script. It loads the map and music and places
 * four decorative sprite entities plus a hidden "carpet". It then creates SCP-002 through the
 * light-zone factory, places one item and a portal to lcz1_scene, and adds blink, fog and camera
 * zoom.
 */
package pl.seldetro.scpMobileBreach.game.scripts.lightzone;

import pl.seldetro.scpMobileBreach.engine.component.Sprite;
import pl.seldetro.scpMobileBreach.engine.component.Transform;
import pl.seldetro.scpMobileBreach.engine.loader.TextureLoader;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.factory.CustomFactory;
import pl.seldetro.scpMobileBreach.game.factory.ItemFactory;
import pl.seldetro.scpMobileBreach.game.factory.LightZoneFactory;
import pl.seldetro.scpMobileBreach.game.resources.Scp002Tiles;
import pl.seldetro.scpMobileBreach.game.scripts.unit.Unit;

public class Scp002Scene extends GameScript{

    @Override
    public void start() {

        CustomFactory customFactory = new CustomFactory(this);
        LightZoneFactory lightZoneFactory = new LightZoneFactory(this);

        customFactory.createTiledMap(new Scp002Tiles());
        customFactory.createBackgroundMusic("pocked_dimension");

        // Each entity below takes its transform (x, y, depth, then scale and rotation values) and
        // a sprite rectangle from the "custom" sub-texture.
        GameScript g0 = createEntity();
        g0.setTransform(new Transform(3.6f, 4, 0.09f, 2, 1, 0));
        g0.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("custom"), 0, 0.125f, 0.125f, 0.0625f));

        GameScript g1 = createEntity();
        // This depth is 0.01 above Unit.Z_INDEX, while the other three decorations use 0.09.
        g1.setTransform(new Transform(4, 1.5f, Unit.Z_INDEX + 0.01f, 1, 1, 0));
        g1.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("custom"), 0.25f, 0.125f, 0.0625f, 0.0625f));

        GameScript g2 = createEntity();
        g2.setTransform(new Transform(2, 4.2f, 0.09f, 1, 1, 0));
        g2.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("custom"), 0.125f, 0.125f, 0.0625f, 0.0625f));

        GameScript g3 = createEntity();
        g3.setTransform(new Transform(1, 3, 0.09f, 1, 1, 0));
        g3.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("custom"), 3*0.0625f, 0.125f, 0.0625f, 0.0625f));

        GameScript carpet = createEntity();
        carpet.setTransform(new Transform(3, 3, 0.09f, 2, 1, 0));
        carpet.setSprite(new Sprite(TextureLoader.getINSTANCE().getSubTextureIndex("custom"), 5 * 0.0625f, 0.125f, 0.125f, 0.0625f));
        // The carpet starts at alpha -1, the value Scp002 fades up from. Its name is how Scp002
        // finds it with getEntity("carpet").
        carpet.getSprite().setAlpha(-1);
        carpet.setName("carpet");

        lightZoneFactory.createScp002();

        ItemFactory itemFactory = new ItemFactory(this);

        // The only item in this scene is placed at (5, 2.5).
        itemFactory.createItemById(5, 2.5f, ItemFactory.SCP860);

        customFactory.createPortal(3, 0, "lcz1_scene", 60, 28);
        customFactory.createBlink();
        customFactory.createFog();

        getCamera().setZoom(0.3f);

        kill();
    }
}
