/*
 * Builds the menu backdrop once: a tiled intro map with three overridden tiles, fog, a zoomed
 * camera and four units all facing the same direction. After that, update() moves the camera every
 * frame along a slow elliptical path around a fixed centre.
 */
package pl.seldetro.scpMobileBreach.game.scripts.menu;

import pl.seldetro.scpMobileBreach.engine.component.Camera;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.TiledMap;
import pl.seldetro.scpMobileBreach.game.factory.CustomFactory;
import pl.seldetro.scpMobileBreach.game.factory.UnitFactory;
import pl.seldetro.scpMobileBreach.game.resources.IntroTiles;

/**
 * Class responsible for displaying background in menu scene
 */
public class MenuBackgroundScene extends GameScript {

    /**
     * Static, so the camera phase carries over between instances and scene restarts; at -5 the
     * angle is -0.25π, an eighth of a cycle before the path's starting point.
     */
    private static float timer = -5.0f;

    private boolean created;

    @Override
    public void start() {
        if(!created) {
            CustomFactory customFactory = new CustomFactory(this);
            UnitFactory unitFactory = new UnitFactory(this);

            TiledMap tiledMap = customFactory.createTiledMap(new IntroTiles());

            tiledMap.setTile(44, 24, 75);
            tiledMap.setTile(44, 25, 65);
            tiledMap.setTile(44, 26, 74);

            getCamera().setZoom(0.3F);

            customFactory.createFog();

            unitFactory.createUnit(49, 27, 2).lookAt(1,0);
            unitFactory.createUnit(38, 27, 1).lookAt(1,0);
            unitFactory.createUnit(42, 26, 4).lookAt(1,0);
            unitFactory.createUnit(41, 25, 5).lookAt(1,0);

            created = true;
        }
    }

    @Override
    public void update(float delta) {
        timer += delta;

        // camera slowly drifts along an ellipse around the scene
        getCamera().setX((float) (43 + 4 * Math.cos(Math.PI * timer * 0.05f)));
        // A full cycle completes when timer * 0.05 reaches 2, that is every 40 seconds; x stays
        // within 39..47 and y within 24.34..25.66.
        getCamera().setY((float) (25 + 0.66f * Math.sin(Math.PI * timer * 0.05f)));
    }
}
