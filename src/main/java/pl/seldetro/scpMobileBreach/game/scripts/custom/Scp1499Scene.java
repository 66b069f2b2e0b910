/*
 * One-shot setup for the SCP-1499 scene: it builds the tile map and music, scatters SCP-1499-1
 * units, adds blink and fog overlays, zooms the camera in, then kills itself so nothing is left to
 * update.
 */
package pl.seldetro.scpMobileBreach.game.scripts.custom;

import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.TiledMap;
import pl.seldetro.scpMobileBreach.game.factory.CustomFactory;
import pl.seldetro.scpMobileBreach.game.factory.UnitFactory;
import pl.seldetro.scpMobileBreach.game.resources.Scp1499Tiles;
import pl.seldetro.scpMobileBreach.game.resources.TileConstants;
import pl.seldetro.scpMobileBreach.game.service.CustomService;

/**
 * Scp1499Scene: builds the SCP-1499 scene and scatters SCP-1499-1 instances over it.
 */
public class Scp1499Scene extends GameScript {
    @Override
    public void start() {
        CustomFactory customFactory = new CustomFactory(this);
        UnitFactory unitFactory = new UnitFactory(this);
        CustomService customService = CustomService.getINSTANCE();

        TiledMap tiledMap = customFactory.createTiledMap(new Scp1499Tiles());
        customFactory.createBackgroundMusic("pocked_dimension");

        // One random spawn per 8x8 block, skipping solid tiles and the center area
        for (int y = 1; y <= 41; y+=8)
            for (int x = 1; x <= 41; x+=8) {
                // x and y each run 1, 9, 17, 25, 33, 41, giving 36 blocks of 8 tiles; a random
                // offset picks one candidate per block, e.g. block 17,17 plus offset 7,7 gives
                // 24,24, inside the 23..25 center square, so that block spawns nothing.
                int _x = x + customService.randomFromRange(0, 8);
                int _y = y + customService.randomFromRange(0, 8);
                if (!TileConstants.SOLID_MASK[tiledMap.getTile(_x, _y)] &&
                        !(_x >= 23 && _x <= 25
                                && _y >= 23 && _y <= 25))
                            unitFactory.createScp1499_1(_x, _y);
            }

        customFactory.createBlink();
        customFactory.createFog();
        getCamera().setZoom(0.3f);

        this.kill();
    }
}
