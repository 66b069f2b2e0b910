/*
 * Holds one touch-input sample, fixed at construction and read through getters: a screen position,
 * a pointer index, and whether the pointer was pressed, released, dragged or moved.
 */
package pl.seldetro.scpMobileBreach.engine.main;

public class Touch {

    public enum Type {
        RELEASED, PRESSED, DRAGGED, MOVED
    }

    private Type type;

    private float x;
    private float y;
    private int index;

    public Touch(float x, float y, int index, Type type) {
        this.type = type;

        this.x = x;
        this.y = y;
        this.index = index;
    }

    public Type getTouchType() {
        return type;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getIndex() {
        return index;
    }
}
