/*
 * Turns scene entities into quads on every frame. update zeroes the batch, then for each alive
 * entity with a visible sprite it builds four vertices from the entity's transform, optional
 * anchor and sprite. Those vertices go into the batch slot equal to the entity index, so entity i
 * always occupies quad i. It then rebuilds the camera matrices from the scene camera and the
 * screen size, and draws. Texture coordinates come from the sub-texture rectangle that the shared
 * TextureLoader holds for the sprite's texture index, and the loader's imported textures become
 * the batch's texture units.
 */
package pl.seldetro.scpMobileBreach.engine.system.render;

import android.opengl.Matrix;

import pl.seldetro.scpMobileBreach.engine.component.Anchor;
import pl.seldetro.scpMobileBreach.engine.component.Camera;
import pl.seldetro.scpMobileBreach.engine.component.Sprite;
import pl.seldetro.scpMobileBreach.engine.component.Transform;
import pl.seldetro.scpMobileBreach.engine.loader.SubTextureData;
import pl.seldetro.scpMobileBreach.engine.loader.TextureLoader;
import pl.seldetro.scpMobileBreach.engine.main.SceneData;
import pl.seldetro.scpMobileBreach.engine.main.Screen;
import pl.seldetro.scpMobileBreach.engine.utils.math.GameMath;
import pl.seldetro.scpMobileBreach.engine.utils.math.Pair;

public class RenderSystem {

    private TextureLoader textureLoader = TextureLoader.getINSTANCE();

    private RenderBatch batch;
    private SceneData sceneData;

    public RenderSystem(SceneData sceneData) {
        this.sceneData = sceneData;
        // Capacity equals the scene's entity count, so every entity index has its own slot.
        batch = new RenderBatch(sceneData.SIZE);
        batch.setTextures(textureLoader.getImportedTextures());
    }

    public void update() {
        // Zeroing first means an entity that died or hid since the last frame leaves an empty slot
        // instead of its old quad.
        batch.clear();

        for (int i = 0; i < sceneData.SIZE; i++) {
            if(!sceneData.aliveFlags[i]) continue;

            Transform transform = sceneData.transformers[i];
            Sprite sprite = sceneData.sprites[i];
            Anchor anchor = sceneData.anchors[i];

            // The transform is read without a null check, so an entity with a visible sprite must
            // also have a transform.
            if(sprite != null && sprite.isVisible()) {
                updateVertices(batch.getVerticesBuffer(), transform, anchor, sprite);
                batch.putVertices(i);
            }
        }

        updateCamera(batch.getCamera(), sceneData.camera, Screen.getINSTANCE().getWidth(), Screen.getINSTANCE().getHeight(), Screen.getINSTANCE().keepMode);

        batch.update();
    }

    /**
     * Writes the orthographic projection into resize and the view translation into position. Zoom
     * divides the visible half-extents.
     */
    private void updateCamera(BatchCamera batchCamera, Camera camera, float width, float height, int keepMode) {

        float[] position = batchCamera.getPosition();
        float[] resize = batchCamera.getResize();


        float x = camera.getX();
        float y = camera.getY();
        float zoom = camera.getZoom();
        float aspect = width / height;

        Matrix.setIdentityM(resize, 0);

        // keep mode 1 keeps the vertical extent fixed and stretches horizontally by the aspect ratio
        if (keepMode == 1) {
            // On a 16:9 screen with zoom 2, aspect is about 1.78, so x spans ±0.89 and y spans
            // ±0.5.
            Matrix.orthoM(resize, 0, -aspect / zoom, aspect / zoom, -1f / zoom, 1f / zoom, -1, 1);
        } else {
            // Any other mode fixes the half-width at 1/zoom and shrinks the half-height to
            // 1/(aspect*zoom).
            Matrix.orthoM(resize, 0, -1f / zoom, 1f / zoom, -1f / aspect / zoom, 1f / aspect / zoom, -1, 1);
        }

        Matrix.setIdentityM(position, 0);
        // Translating an identity matrix by (-x, -y) moves the camera point to the centre of the
        // view.
        Matrix.translateM(position, 0, -x, -y, 0);
    }

    /**
     * Fills one quad in RenderBatch's layout: corners in the order bottom-left, bottom-right,
     * top-left, top-right, each with position, RGBA, UV and texture number. The scale values are
     * full sizes, so halving them gives corner offsets; x = 5 with scaleX = 2 puts the left edge
     * at 4 and the right edge at 6.
     */
    private void updateVertices(float[] vertices, Transform transform, Anchor anchor, Sprite sprite) {
        final float OFFSET = 0.0001f;
        // These sizes and offsets must match RenderBatch's SIZE and attribute offsets.
        int VERTEX_SIZE = 10;
        final int POS_OFFSET = 0;
        final int COL_OFFSET = 3;
        final int UV_OFFSET = 7;
        final int TEX_OFFSET = 9;

        // texNumber becomes the shader's texture index, where 0 means untextured and n selects
        // unit n-1.
        SubTextureData subTextureData = textureLoader.getSubTextureData(sprite.getTexIndex());

        float x = transform.getX();
        float y = transform.getY();
        if(anchor != null){
            // The anchor shifts by a fraction of half the screen size, so an anchor x of 1 on a
            // 1080-wide screen adds 540.
            x += anchor.getX() * Screen.getINSTANCE().getWidth() / 2f;
            y += anchor.getY() * Screen.getINSTANCE().getHeight() / 2f;
        }
        float z = transform.getZ();
        float w = transform.getScaleX() / 2;
        float h = transform.getScaleY() / 2;
        float rotation = transform.getRotation();

        float r = sprite.getRed();
        float g = sprite.getGreen();
        float b = sprite.getBlue();
        float a = sprite.getAlpha();

        // The sprite's rectangle is scaled into the sub-texture region; a sprite x of 0.5 on a
        // region at x 0.25 with width 0.5 gives uvX = 0.5.
        float uvX = (sprite.getX() * subTextureData.width + subTextureData.x);
        float uvY = (sprite.getY() * subTextureData.height + subTextureData.y);
        float uvWidth = (sprite.getWidth() * subTextureData.width);
        float uvHeight = (sprite.getHeight() * subTextureData.height);

        int texNumber = subTextureData.texNumber;

        //left bottom
        vertices[POS_OFFSET + (VERTEX_SIZE * 0)] = x - w;
        vertices[POS_OFFSET + (VERTEX_SIZE * 0) + 1] = y - h;
        vertices[POS_OFFSET + (VERTEX_SIZE * 0) + 2] = z;

        vertices[COL_OFFSET + (VERTEX_SIZE * 0)] = r;
        vertices[COL_OFFSET + (VERTEX_SIZE * 0) + 1] = g;
        vertices[COL_OFFSET + (VERTEX_SIZE * 0) + 2] = b;
        vertices[COL_OFFSET + (VERTEX_SIZE * 0) + 3] = a;

        // Bottom corners take the larger V (uvY + uvHeight) and top corners take uvY. Each UV
        // moves 0.0001 inward, so sampling stays just inside the region's edges.
        vertices[UV_OFFSET + (VERTEX_SIZE * 0)] = uvX + OFFSET;
        vertices[UV_OFFSET + (VERTEX_SIZE * 0) + 1] = (uvY + uvHeight) - OFFSET;

        vertices[TEX_OFFSET + (VERTEX_SIZE * 0)] = texNumber;

        //right bottom
        vertices[POS_OFFSET + (VERTEX_SIZE * 1)] = x + w;
        vertices[POS_OFFSET + (VERTEX_SIZE * 1) + 1] = y - h;
        vertices[POS_OFFSET + (VERTEX_SIZE * 1) + 2] = z;

        vertices[COL_OFFSET + (VERTEX_SIZE * 1)] = r;
        vertices[COL_OFFSET + (VERTEX_SIZE * 1) + 1] = g;
        vertices[COL_OFFSET + (VERTEX_SIZE * 1) + 2] = b;
        vertices[COL_OFFSET + (VERTEX_SIZE * 1) + 3] = a;

        vertices[UV_OFFSET + (VERTEX_SIZE * 1)] = uvX + uvWidth - OFFSET;
        vertices[UV_OFFSET + (VERTEX_SIZE * 1) + 1] = (uvY + uvHeight) - OFFSET;

        vertices[TEX_OFFSET + (VERTEX_SIZE * 1)] = texNumber;

        //left top
        vertices[POS_OFFSET + (VERTEX_SIZE * 2)] = x - w;
        vertices[POS_OFFSET + (VERTEX_SIZE * 2) + 1] = y + h;
        vertices[POS_OFFSET + (VERTEX_SIZE * 2) + 2] = z;

        vertices[COL_OFFSET + (VERTEX_SIZE * 2)] = r;
        vertices[COL_OFFSET + (VERTEX_SIZE * 2) + 1] = g;
        vertices[COL_OFFSET + (VERTEX_SIZE * 2) + 2] = b;
        vertices[COL_OFFSET + (VERTEX_SIZE * 2) + 3] = a;

        vertices[UV_OFFSET + (VERTEX_SIZE * 2)] = uvX + OFFSET;
        vertices[UV_OFFSET + (VERTEX_SIZE * 2) + 1] = uvY + OFFSET;

        vertices[TEX_OFFSET + (VERTEX_SIZE * 2)] = texNumber;

        //right top
        vertices[POS_OFFSET + (VERTEX_SIZE * 3)] = x + w;
        vertices[POS_OFFSET + (VERTEX_SIZE * 3) + 1] = y + h;
        vertices[POS_OFFSET + (VERTEX_SIZE * 3) + 2] = z;

        vertices[COL_OFFSET + (VERTEX_SIZE * 3)] = r;
        vertices[COL_OFFSET + (VERTEX_SIZE * 3) + 1] = g;
        vertices[COL_OFFSET + (VERTEX_SIZE * 3) + 2] = b;
        vertices[COL_OFFSET + (VERTEX_SIZE * 3) + 3] = a;

        vertices[UV_OFFSET + (VERTEX_SIZE * 3)] = uvX + uvWidth - OFFSET;
        vertices[UV_OFFSET + (VERTEX_SIZE * 3) + 1] = uvY + OFFSET;

        vertices[TEX_OFFSET + (VERTEX_SIZE * 3)] = texNumber;

        // Corners rotate about the quad centre (x, y, including any anchor offset). Only positions
        // change, so each corner keeps its UV, and a rotation of exactly 0 skips the four
        // rotatePoint calls.
        if (rotation != 0) {
            for (int i = 0; i <= 3; i++) {
                float px = vertices[i * VERTEX_SIZE];
                float py = vertices[i * VERTEX_SIZE + 1];

                Pair<Float, Float> rotatedPoint = GameMath.rotatePoint(x, y, px, py, rotation);

                vertices[i * VERTEX_SIZE] = rotatedPoint.x;
                vertices[i * VERTEX_SIZE + 1] = rotatedPoint.y;
            }
        }
    }
}
