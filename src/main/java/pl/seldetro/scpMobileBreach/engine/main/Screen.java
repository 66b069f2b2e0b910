package pl.seldetro.scpMobileBreach.engine.main;

import java.util.ArrayList;
import java.util.List;

/**
 * The view's size in world units at zoom 1, and this frame's touches in the same units, origin
 * at the centre and y up. keepMode 1 keeps the height at 2 and stretches the width by the aspect
 * ratio; any other mode keeps the width at 2.
 */
public class Screen {

    private static final Screen INSTANCE = new Screen();

    public int keepMode = 1;
    public List<Touch> touches = new ArrayList<>();

    private int pixelWidth = 1;
    private int pixelHeight = 1;

    public void setPixelSize(int pixelWidth, int pixelHeight) {
        this.pixelWidth = pixelWidth;
        this.pixelHeight = pixelHeight;
    }

    public float getWidth() {
        return keepMode == 1 ? 2f * pixelWidth / pixelHeight : 2f;
    }

    public float getHeight() {
        return keepMode == 1 ? 2f : 2f * pixelHeight / pixelWidth;
    }

    /**
     * A touch at pixel (x, y), counted from the top-left corner of the view.
     */
    public Touch createTouch(float x, float y, int index, Touch.Type type) {
        return new Touch((x / pixelWidth - 0.5f) * getWidth(), (0.5f - y / pixelHeight) * getHeight(), index, type);
    }

    public static Screen getINSTANCE() {
        return INSTANCE;
    }
}
