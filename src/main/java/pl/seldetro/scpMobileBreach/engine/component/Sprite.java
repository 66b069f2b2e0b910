/*
 * Serializable drawing state for an entity: which sub-texture it uses, what part of it, whether it
 * shows, and a colour added to each texel. Everything but the colour has a usable default, so a
 * bare sprite covers its whole sub-texture and is visible.
 */
package pl.seldetro.scpMobileBreach.engine.component;

import java.io.Serializable;

/**
 * A rectangle of a sub-texture, as fractions of it, with a colour that the shader adds to the
 * texel. Sub-texture 0 is untextured, so a default sprite draws its flat colour, which starts
 * fully transparent.
 */
public class Sprite implements Serializable {

    /**
     * Index into the texture loader's sub-texture list, kept as an int so it still means the same
     * region after a save and load; 0 is the untextured region.
     */
    private int texIndex;
    private float x, y;
    /**
     * Fractions of the sub-texture; 0,0,1,1 selects the whole region.
     */
    private float width = 1, height = 1;
    private boolean visible = true;
    /**
     * All four default to 0, so a default sprite adds nothing to its texel, and an untextured one
     * is fully transparent until a colour is set.
     */
    private float red, green, blue, alpha;

    public Sprite() {
    }

    /**
     * Leaves the colour at zero, so a textured sprite built here shows its texels unchanged.
     */
    public Sprite(int texIndex, float x, float y, float width, float height) {
        this.texIndex = texIndex;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getTexIndex() {
        return texIndex;
    }

    public void setTexIndex(int texIndex) {
        this.texIndex = texIndex;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public float getRed() {
        return red;
    }

    public void setRed(float red) {
        this.red = red;
    }

    public float getGreen() {
        return green;
    }

    public void setGreen(float green) {
        this.green = green;
    }

    public float getBlue() {
        return blue;
    }

    public void setBlue(float blue) {
        this.blue = blue;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    /**
     * Sets all four channels at once, for example (1, 0, 0, 1) for opaque red on an untextured
     * sprite.
     */
    public void setColor(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }
}
