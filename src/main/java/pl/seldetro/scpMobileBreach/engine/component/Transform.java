/*
 * Serializable placement of an entity in its scene: x and y place it in the plane, z gives depth,
 * scaleX and scaleY give its full width and height, and rotation turns it.
 */
package pl.seldetro.scpMobileBreach.engine.component;

import java.io.Serializable;

/**
 * Position, depth, full size and rotation (radians) of an entity. Scale defaults to one tile.
 */
public class Transform implements Serializable {

    private float x, y, z;
    /**
     * Both default to 1 so an entity built without a size covers one tile.
     */
    private float scaleX = 1, scaleY = 1;
    private float rotation;

    public Transform() {
    }

    /**
     * Places the entity only; the scale stays at one tile and the rotation at 0 radians.
     */
    public Transform(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Delegates the position to the three-argument constructor, then overwrites the size and
     * rotation defaults.
     */
    public Transform(float x, float y, float z, float scaleX, float scaleY, float rotation) {
        this(x, y, z);
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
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

    public float getZ() {
        return z;
    }

    public void setZ(float z) {
        this.z = z;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }
}
