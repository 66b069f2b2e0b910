package device;

import android.media.SoundPool;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.component.Anchor;
import pl.seldetro.scpMobileBreach.engine.component.Sprite;
import pl.seldetro.scpMobileBreach.engine.loader.TextureLoader;
import pl.seldetro.scpMobileBreach.engine.main.Scene;
import pl.seldetro.scpMobileBreach.engine.main.SceneManager;
import pl.seldetro.scpMobileBreach.engine.main.Screen;
import pl.seldetro.scpMobileBreach.engine.sfx.SoundPlayer;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.game.ScpMobileBreach;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the phone: it plays the device's part for the game under Robolectric. It builds
 * the activity, makes the media player know every raw clip, reports each sound load that the game
 * asks for, creates a 1920x1080 landscape surface, and then runs the commands of the file named
 * by -Dcommands, one a line: "tap X Y", "press X Y", "release X Y" (pixels from the top-left
 * corner) and "wait S" (seconds, run as 60 Hz frames). After each it prints the scenes running
 * and the captions on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {

    public static final int WIDTH = 1920;
    public static final int HEIGHT = 1080;

    private static final Set<Integer> reportedSounds = new HashSet<>();
    private static final List<Integer> rawIds = new ArrayList<>();
    private static ShadowSoundPool soundPool;
    private static ScpMobileBreach game;

    /**
     * Starts the game the way the device does and runs its first frame.
     */
    public static ScpMobileBreach boot() throws Exception {
        rawIds.clear();
        for (Field field : R.raw.class.getFields()) {
            rawIds.add(field.getInt(null));
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://pl.seldetro.scpMobileBreach/" + field.getInt(null)),
                    new ShadowMediaPlayer.MediaInfo(50, 0));
        }
        Field field = SoundPlayer.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        soundPool = shadowOf((SoundPool) field.get(SoundPlayer.getINSTANCE()));
        reportedSounds.clear();
        game = Robolectric.buildActivity(ScpMobileBreach.class).setup().get();
        game.onSurfaceCreated(null, null);
        game.onSurfaceChanged(null, WIDTH, HEIGHT);
        frame();
        return game;
    }

    public static void frame() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofMillis(16));
        game.onDrawFrame(null);
        for (int id : rawIds) {
            if (SoundPlayer.getINSTANCE().isSoundLoaded(id) && reportedSounds.add(id))
                soundPool.notifyResourceLoaded(id, true);
        }
    }

    public static void waitSeconds(float seconds) throws Exception {
        for (int i = 0; i < seconds * 60; i++)
            frame();
    }

    public static void touch(int action, float x, float y) throws Exception {
        game.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        frame();
    }

    public static void tap(float x, float y) throws Exception {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /**
     * Taps the point that the game sees at (x, y) in its screen units.
     */
    public static void tapAt(float x, float y) throws Exception {
        tap((x / Screen.getINSTANCE().getWidth() + 0.5f) * WIDTH, (0.5f - y / 2) * HEIGHT);
    }

    public static List<String> runningScenes() {
        List<String> names = new ArrayList<>();
        for (Scene scene : SceneManager.getINSTANCE().getScenes()) {
            if (scene.isRunning())
                names.add(scene.getHook().getSceneName());
        }
        return names;
    }

    /**
     * The visible captions of the running scenes, read back from the font glyphs their letters
     * show: letters on one row and close together make one caption. Letters faded out fully
     * (alpha -1 or below) are not shown.
     */
    public static List<String> captions() {
        int font = TextureLoader.getINSTANCE().getSubTextureIndex("font16x");
        float glyph = 1.0019531f / 171;
        List<String> captions = new ArrayList<>();
        for (Scene scene : SceneManager.getINSTANCE().getScenes()) {
            if (!scene.isRunning())
                continue;
            TreeMap<Integer, TreeMap<Float, GameScript>> rows = new TreeMap<>();
            for (GameScript letter : scene.getHook().getAllEntities()) {
                Sprite sprite = letter.getSprite();
                if (sprite == null || !sprite.isVisible() || sprite.getAlpha() <= -1 || sprite.getTexIndex() != font || letter.getTransform() == null)
                    continue;
                Anchor anchor = letter.getAnchor();
                float x = letter.getTransform().getX() + (anchor == null ? 0 : anchor.getX() * Screen.getINSTANCE().getWidth() / 2);
                float y = letter.getTransform().getY() + (anchor == null ? 0 : anchor.getY() * Screen.getINSTANCE().getHeight() / 2);
                rows.computeIfAbsent(-Math.round(y * 100), k -> new TreeMap<>()).put(x, letter);
            }
            for (TreeMap<Float, GameScript> row : rows.values()) {
                StringBuilder text = new StringBuilder();
                float last = Float.NaN;
                for (java.util.Map.Entry<Float, GameScript> entry : row.entrySet()) {
                    float width = entry.getValue().getTransform().getScaleX();
                    if (!Float.isNaN(last) && entry.getKey() - last > width * 1.6f) {
                        captions.add(text.toString().trim());
                        text.setLength(0);
                    }
                    text.append((char) (32 + Math.round(entry.getValue().getSprite().getX() / glyph)));
                    last = entry.getKey();
                }
                captions.add(text.toString().trim());
            }
        }
        captions.removeIf(String::isEmpty);
        return captions;
    }

    @Test
    public void play() throws Exception {
        boot();
        show("start");
        for (String line : Files.readAllLines(Paths.get(System.getProperty("commands")))) {
            String[] words = line.trim().split("\\s+");
            switch (words[0]) {
                case "tap":
                    tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
                    break;
                case "press":
                    touch(MotionEvent.ACTION_DOWN, Float.parseFloat(words[1]), Float.parseFloat(words[2]));
                    break;
                case "release":
                    touch(MotionEvent.ACTION_UP, Float.parseFloat(words[1]), Float.parseFloat(words[2]));
                    break;
                case "wait":
                    waitSeconds(Float.parseFloat(words[1]));
                    break;
                default:
                    continue;
            }
            show(line.trim());
        }
    }

    private static void show(String command) {
        System.out.println("> " + command);
        System.out.println("  scenes running: " + String.join(", ", runningScenes()));
        System.out.println("  on screen: " + String.join(" | ", captions()));
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Phone.class);
        for (Failure failure : result.getFailures())
            System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
