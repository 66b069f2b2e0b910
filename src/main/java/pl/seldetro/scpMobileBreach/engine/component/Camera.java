/*
 * Serializable view state for one scene: where the camera points in the world and how strongly it
 * zooms.
 */
package pl.seldetro.scpMobileBreach.engine.component;

import java.io.Serializable;

/**
 * The point a scene is viewed from, and its zoom.
 */
public class Camera implements Serializable {

    private float x, y;
    /**
     * Starts at 1, not the float default of 0, so a new camera has unit zoom before anyone sets
     * it.
     */
    private float zoom = 1;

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

    public float getZoom() {
        return zoom;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }
}
