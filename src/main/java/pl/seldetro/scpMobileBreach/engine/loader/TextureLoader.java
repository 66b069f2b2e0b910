package pl.seldetro.scpMobileBreach.engine.loader;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pl.seldetro.scpMobileBreach.engine.system.render.BatchTexture;

/**
 * Holds the GL textures and the named sub-textures. Sub-texture 0 is the untextured one that
 * default sprites use; named ones follow in creation order, so their indices are the same on
 * every run and can be saved.
 */
public class TextureLoader {

    private static final TextureLoader INSTANCE = new TextureLoader();

    private Resources resources;
    private final List<BatchTexture> textures = new ArrayList<>();
    private final List<SubTextureData> subTextures = new ArrayList<>();
    private final HashMap<String, Integer> subTextureIndices = new HashMap<>();

    /**
     * A new activity brings a new GL context, so its textures and sub-textures are made anew.
     */
    public void setResources(Resources resources) {
        this.resources = resources;
        textures.clear();
        subTextures.clear();
        subTextureIndices.clear();
        subTextures.add(new SubTextureData(0, 0, 1, 1, 0));
    }

    public void createTexture(int filter) {
        textures.add(new BatchTexture(filter));
    }

    public void importTexture(int id, int filter) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeResource(resources, id, options);
        BatchTexture texture = new BatchTexture(filter);
        texture.setBitmap(bitmap);
        bitmap.recycle();
        textures.add(texture);
    }

    public void setTexturePixels(int texNumber, int[][] pixels) {
        textures.get(texNumber - 1).setPixels(pixels);
    }

    public void createSubTexture(String name, SubTextureData data) {
        subTextureIndices.put(name, subTextures.size());
        subTextures.add(data);
    }

    public int getSubTextureIndex(String name) {
        return subTextureIndices.get(name);
    }

    public SubTextureData getSubTextureData(int index) {
        return subTextures.get(index);
    }

    public List<BatchTexture> getImportedTextures() {
        return textures;
    }

    public static TextureLoader getINSTANCE() {
        return INSTANCE;
    }
}
