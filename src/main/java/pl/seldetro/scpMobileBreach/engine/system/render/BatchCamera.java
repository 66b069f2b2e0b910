/*
 * Holds two 4x4 matrices as 16-float arrays: position is uploaded as uCamera and resize as
 * uMVPMatrix, and the setters replace the arrays themselves rather than copying into them.
 */
package pl.seldetro.scpMobileBreach.engine.system.render;

public class BatchCamera {

    private float[] position;
    private float[] resize;

    public BatchCamera() {
        position = new float[16];
        resize = new float[16];
    }

    public float[] getPosition() {
        return position;
    }

    public float[] getResize() {
        return resize;
    }

    public void setPosition(float[] position) {
        this.position = position;
    }

    public void setResize(float[] resize) {
        this.resize = resize;
    }

}
