/*
 * Abstract activity that owns a GLSurfaceView and acts as its renderer. onCreate hands this
 * activity to the engine singletons before the view exists, so they are ready when start() runs.
 * Touches arrive on the UI thread and are buffered in a locked list. Each frame on the GL thread
 * moves them into Screen, updates SceneManager with the elapsed seconds, and then clears them.
 */
package pl.seldetro.scpMobileBreach.engine.main;

import android.app.Activity;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import pl.seldetro.scpMobileBreach.engine.loader.TextureLoader;
import pl.seldetro.scpMobileBreach.engine.loader.WebsiteLoader;
import pl.seldetro.scpMobileBreach.engine.sfx.MusicPlayer;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.engine.sfx.VibrationPlayer;

/**
 * The game's activity and the renderer of its GL view. start() runs once, on the GL thread, when
 * the surface is first created; then every frame updates the scenes with the time since the last
 * frame in seconds and the touches that arrived since.
 */
public abstract class Engine extends Activity implements GLSurfaceView.Renderer {

    private GLSurfaceView view;
    /**
     * Keeps start() from running again when the surface is recreated.
     */
    private boolean started;
    private long lastFrameTime;
    /**
     * Shared between the UI thread, which adds to it, and the GL thread, which drains it; every
     * access locks the list.
     */
    private final List<Touch> touches = new ArrayList<>();

    public abstract void start();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoundPlayer.getINSTANCE().setContext(this);
        MusicPlayer.getINSTANCE().setContext(this);
        VibrationPlayer.getINSTANCE().setContext(this);
        TextureLoader.getINSTANCE().setResources(getResources());
        WebsiteLoader.getINSTANCE().setActivity(this);
        SceneManager.getINSTANCE().setContext(this);

        view = new GLSurfaceView(this);
        // Has to be called before setRenderer, which fixes the context version for the GL thread.
        view.setEGLContextClientVersion(2);
        // The context is kept, so the textures and shaders made in start() stay valid.
        view.setPreserveEGLContextOnPause(true);
        view.setRenderer(this);
        setContentView(view);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // GLSurfaceView needs to be told about pause and resume to stop and restart its render
        // thread.
        view.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        view.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Screen screen = Screen.getINSTANCE();
        int action = event.getActionMasked();
        // Only meaningful for down and up events; move events are handled per pointer below.
        int pointer = event.getActionIndex();
        Touch.Type type;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                type = Touch.Type.PRESSED;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                type = Touch.Type.RELEASED;
                break;
            case MotionEvent.ACTION_MOVE:
                // A move event carries every active pointer, so each one is reported as a separate
                // DRAGGED touch.
                synchronized (touches) {
                    for (int i = 0; i < event.getPointerCount(); i++) {
                        touches.add(screen.createTouch(event.getX(i), event.getY(i), event.getPointerId(i), Touch.Type.DRAGGED));
                    }
                }
                return true;
            default:
                // Any other action falls through to the activity's default handling.
                return super.onTouchEvent(event);
        }
        synchronized (touches) {
            touches.add(screen.createTouch(event.getX(pointer), event.getY(pointer), event.getPointerId(pointer), type));
        }
        return true;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // GL state belongs to the context, so it is set again on every surface creation.
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glClearColor(0, 0, 0, 1);
        if (!started) {
            started = true;
            start();
        }
        // Without this reset the first frame would measure from 0 and its delta would equal the
        // whole uptime, e.g. 3600 s after an hour.
        lastFrameTime = SystemClock.uptimeMillis();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        // Screen needs the pixel size to turn touches into world units and to work out its width
        // and height.
        Screen.getINSTANCE().setPixelSize(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        long now = SystemClock.uptimeMillis();
        // For example, 16 ms between frames gives 0.016.
        float deltaTime = (now - lastFrameTime) / 1000f;
        lastFrameTime = now;

        Screen screen = Screen.getINSTANCE();
        // The pending touches are moved in one step under the lock, so the UI thread can keep
        // adding while the scenes update.
        synchronized (touches) {
            screen.touches.addAll(touches);
            touches.clear();
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        SceneManager.getINSTANCE().update(deltaTime);
        // Cleared after the update so each touch is seen in exactly one frame.
        screen.touches.clear();
    }
}
