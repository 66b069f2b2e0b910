/*
 * Singleton that fetches the system vibrator from the context it is given and vibrates for a
 * requested number of milliseconds.
 */
package pl.seldetro.scpMobileBreach.engine.sfx;

import android.content.Context;
import android.os.Vibrator;

/**
 * One-shot vibrations through the device's vibrator. setContext must run first.
 */
public class VibrationPlayer {

    private static final VibrationPlayer INSTANCE = new VibrationPlayer();

    private Vibrator vibrator;

    public void setContext(Context context) {
        // Each call replaces the vibrator held before with the one from the new context.
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void playVibration(int milliseconds) {
        vibrator.vibrate(milliseconds);
    }

    public static VibrationPlayer getINSTANCE() {
        return INSTANCE;
    }
}
