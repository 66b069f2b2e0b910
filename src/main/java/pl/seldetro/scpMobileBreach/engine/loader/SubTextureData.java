package pl.seldetro.scpMobileBreach.engine.loader;

/**
 * A region of a texture in 0..1 units, y being its top edge. texNumber 0 means no texture,
 * 1 to 3 the texture created or imported first to third.
 */
public class SubTextureData {

    public float x, y, width, height;
    public int texNumber;

    public SubTextureData(float x, float y, float width, float height, int texNumber) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.texNumber = texNumber;
    }
}
