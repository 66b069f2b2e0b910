package pl.seldetro.scpMobileBreach.game.scripts.custom;

import java.util.Arrays;

import pl.seldetro.scpMobileBreach.engine.loader.TextureLoader;
import pl.seldetro.scpMobileBreach.engine.main.Screen;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.system.script.Signal;
import pl.seldetro.scpMobileBreach.engine.utils.math.ShadowGenerator;
import pl.seldetro.scpMobileBreach.engine.utils.scripts.TiledMap;
import pl.seldetro.scpMobileBreach.game.resources.TileConstants;

/**
 * updateCanvas: Fog generation; setLocalLightness(level): Changes the brightness
 * of the local light around the camera
 */
public class Fog extends GameScript {

    /**
     * Grid size in tiles; kept odd so the camera tile is the exact center cell, index width / 2 =
     * 9.
     */
    public static final float Z_INDEX = 0.5f;

    private int width = 19;
    private int height = 19;

    /**
     * Field initializers run in declaration order, so width and height must stay declared above
     * this line.
     */
    private ShadowGenerator shadowGenerator = new ShadowGenerator(width, height);
    /**
     * -1 makes the first update rebuild the canvas unless the camera already sits on tile (-1,
     * -1).
     */
    private int lastX = -1;
    private int lastY = -1;
    private TiledMap tiledMap = new TiledMap();

    @Override
    public void start() {
        init();
    }

    @Override
    public void resume() {
        init();
    }

    /**
     * Regenerates the fog canvas around the current camera position.
     */
    public void init() {
        // The same camera-to-tile rounding is used in update and isShadowOn; if they differ, the
        // canvas and shadow lookups disagree. Example: y = 3.46 gives (int) 4.01 = 4.
        int camX = Math.round(getCamera().getX() + 0.05f);
        int camY = (int) (getCamera().getY() + 0.55f);
        updateCanvas(camX, camY);
    }

    /**
     * The fog is a window around the camera: the canvas is regenerated only when
     * the camera moves to another tile or the fog is marked dirty, and the sprite
     * is slid and scaled to follow the camera in between.
     */
    @Override
    public void update(float deltaTime) {
        int camX = Math.round(getCamera().getX() + 0.05f);
        int camY = (int) (getCamera().getY() + 0.55f);

        // The canvas is rebuilt on a tile change or when either this script or the tiled map is
        // flagged dirty.
        if (lastX != camX || lastY != camY || tiledMap.getBoolean("dirty") ||
                this.getBoolean("dirty")) {
            // Only this script's flag is cleared here; while the tiled map's flag stays set, the
            // canvas is rebuilt every frame.
            this.setBoolean("dirty", false);
            this.lastX = camX;
            this.lastY = camY;
            updateCanvas(camX, camY);
        }

        float screenWidth = Screen.getINSTANCE().getWidth();
        float screenHeight = Screen.getINSTANCE().getHeight();
        float zoom = getCamera().getZoom();

        float camAbsX = getCamera().getX();
        float camAbsY = getCamera().getY();

        // Dynamically adjust the canvas to always resize to fit the screen.
        // Zooming in and out will then not affect how the fog looks.
        getSprite().setWidth(screenWidth / (width * zoom));
        getSprite().setHeight(screenHeight / (height * zoom));

        // Shifts by half a cell plus the camera's sub-tile offset in texture units. Example:
        // camera x 4.3 with camX 4 adds 0.3 / 19 ≈ 0.016.
        getSprite().setX(0.5f - getSprite().getWidth() / 2f + 1f / (width * 2) +
                (camAbsX - camX) / width);
        // The Y offset runs the other way and uses a full cell, matching the + 0.55 rounding of
        // camY.
        getSprite().setY(0.5f - getSprite().getHeight() / 2f - 1f / height -
                (camAbsY - camY) / height);

        getTransform().setX(getCamera().getX());
        getTransform().setY(getCamera().getY());
        getTransform().setScaleX(screenWidth / zoom);
        getTransform().setScaleY(screenHeight / zoom);
    }

    /**
     * @param x – X value of canvas center in absolute coordinates
     * @param y – Y value of canvas center in absolute coordinates
     */
    private void updateCanvas(int x, int y) {
        tiledMap.bind(getEntity("tiled_map"));

        // Update the data responsible for the shadow generator.
        for (int ry = -height / 2; ry <= height / 2; ry++) {
            for (int rx = -width / 2; rx <= width / 2; rx++) {
                int tile = tiledMap.getTile(x + rx, y + ry);
                // A cell exists, meaning it blocks light, when its tile is not transparent.
                shadowGenerator.setCellExists(width / 2 + rx, height / 2 + ry,
                        !TileConstants.TRANSPARENCY_MASK[tile]);
            }
        }

        // Colors are indexed [row][column], that is [y][x], one pixel per tile.
        int[][] colors = new int[height][width];
        for (int i = 0; i < colors.length; i++) {
            Arrays.fill(colors[i], getInteger("local_lightness"));
        }
        shadowGenerator.generateShadows(width / 2, height / 2, 1000);

        // Each shadowed cell also darkens its right, lower and lower-right neighbours, so the loop
        // stops one short to stay in bounds.
        for (int i = 0; i < height - 1; i++) {
            for (int j = 0; j < width - 1; j++) {
                if (shadowGenerator.isShadowOn(j, i)) {
                    colors[i][j] = getInteger("fog_lightness");
                    colors[i + 1][j] = getInteger("fog_lightness");
                    colors[i][j + 1] = getInteger("fog_lightness");
                    colors[i + 1][j + 1] = getInteger("fog_lightness");
                }
            }
        }

        // Writes the grid into the texture behind this sprite.
        int subTextureNumber =
                TextureLoader.getINSTANCE().getSubTextureData(getSprite().getTexIndex()).texNumber;
        TextureLoader.getINSTANCE().setTexturePixels(subTextureNumber, colors);
    }

    /**
     * Checks whether a point is visible without the need to raycast.
     *
     * @param x – X value of the point in absolute coordinates
     * @param y – Y value of the point in absolute coordinates
     * @return true if the point is hidden in the fog
     */
    public boolean isShadowOn(int x, int y) {
        int camX = Math.round(getCamera().getX() + 0.05f);
        int camY = (int) (getCamera().getY() + 0.55f);

        // Converts absolute coordinates to grid coordinates. Example: camX 10, x 12 gives relX 11.
        int relX = x - camX + width / 2;
        int relY = y - camY + height / 2;

        // Points outside the window always count as hidden.
        if (relX < 0 || relX >= width || relY < 0 || relY >= height) return true;

        // Rebuilds the whole canvas on every call so the answer matches the current map.
        updateCanvas(camX, camY);
        return shadowGenerator.isShadowOn(relX, relY);
    }

    /**
     * Set local brightness anywhere anytime
     */
    public void setLocalLightness(int local_lightness) {
        this.setInteger("local_lightness", local_lightness);

        // The next update rebuilds the canvas with the new level.
        this.setBoolean("dirty", true);
    }

    @Override
    public void receiveSignal(Signal signal, int senderId) {
        this.setBoolean("dirty", true);
    }
}
