package pl.seldetro.scpMobileBreach.engine.component;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Box of full width and height, offset from the transform. The collision list is refilled by
 * the collision system every frame and is not saved.
 */
public class Collider implements Serializable {

    private float x, y;
    private float width = 1, height = 1;
    private transient List<Integer> collisionInfo = new ArrayList<>();

    public Collider() {
    }

    public Collider(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public Collider(float x, float y, float width, float height) {
        this(width, height);
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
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

    public List<Integer> getCollisionInfo() {
        if (collisionInfo == null)
            collisionInfo = new ArrayList<>();
        return collisionInfo;
    }
}
