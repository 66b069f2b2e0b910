/*
 * Serializable pair of screen-relative floats; the no-argument constructor leaves both at zero,
 * the centre of the screen, between corners at -1 and 1.
 */
package pl.seldetro.scpMobileBreach.engine.component;

import java.io.Serializable;

/**
 * Screen-relative offset in half-screen units: (-1,-1) is the bottom-left corner.
 */
public class Anchor implements Serializable {

    private float x, y;

    public Anchor() {
    }

    public Anchor(float x, float y) {
        this.x = x;
        this.y = y;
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
}
