/*
 * Preloads short sound effects into one SoundPool and plays them by resource id. loadSound maps
 * each resource id to the pool's own sample id and counts the request. The load-complete callback
 * counts finished loads and notifies registered listeners, so isLoading stays true until every
 * requested sample has reported back. setContext must run before loadSound.
 */
package pl.seldetro.scpMobileBreach.engine.sfx;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;

import pl.seldetro.scpMobileBreach.engine.utils.interfaces.Listener;

public class SoundPlayer {

    private Context context;

    private final HashMap<Integer, Integer> soundIds = new HashMap<>();

    private SoundPool soundPool;
    private final ArrayList<Listener<Integer>> listeners = new ArrayList<>();

    private int soundCount = 0;
    private int loadedSounds = 0;

    private static final SoundPlayer INSTANCE = new SoundPlayer();

    public SoundPlayer() {
        // API 21 and newer use the builder, with game audio attributes and up to 16 streams. Older
        // versions use the legacy constructor with 8 streams.
        if (Build.VERSION.SDK_INT >= 21) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            soundPool = new SoundPool.Builder()
                    .setMaxStreams(16)
                    .setAudioAttributes(attributes)
                    .build();

        } else {
            soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
        }

        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                for (Listener<Integer> listener : listeners) {
                    // Listeners receive the pool's sample id, not the resource id that was passed
                    // to loadSound.
                    listener.onAction(i);
                }
                loadedSounds++;
            }
        });
    }

    public void loadSound(int id) {
        // A resource id that is already mapped is skipped, so duplicate requests do not raise
        // soundCount.
        if (isSoundLoaded(id)) {
            return;
        }

        soundCount++;
        int loadId = soundPool.load(context, id, 1);
        soundIds.put(id, loadId);
    }

    public void playSound(int id, float leftVolume, float rightVolume, int looping) {
        int loadId = soundIds.get(id);

        // Priority is 0 and rate is 1. looping is passed through as SoundPool's loop count, where
        // 0 plays once and -1 repeats forever.
        soundPool.play(loadId, leftVolume, rightVolume, 0, looping, 1);
    }

    public boolean isSoundLoaded(int id) {
        return (soundIds.get(id) != null);
    }

    public void setOnSoundLoadedListener(Listener<Integer> listener) {
        this.listeners.add(listener);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isLoading() {
        return (loadedSounds < soundCount);
    }

    public static SoundPlayer getINSTANCE() {
        return INSTANCE;
    }
}
