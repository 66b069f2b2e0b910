/*
 * Plays long audio tracks by resource id and keeps one MediaPlayer per id in a map, so a track can
 * later be paused, resumed or stopped. playMusic creates each player lazily from the context
 * passed to setContext, which must be set first. Stopping a track leaves its key in the map with a
 * null value, so the next playMusic for that id builds a new player. The bulk pause, stop and
 * resume methods walk every map entry.
 */
package pl.seldetro.scpMobileBreach.engine.sfx;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

public class MusicPlayer {

    private Context context;

    private final HashMap<Integer, MediaPlayer> mediaPlayers = new HashMap<>();

    private static final MusicPlayer INSTANCE = new MusicPlayer();

    public MusicPlayer() {

    }

    public void playMusic(int id, float leftVolume, float rightVolume, boolean isLooping) {
        // A cached player is reused; a missing or null entry means a new one is created.
        MediaPlayer mediaPlayer = mediaPlayers.get(id);
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(context, id);
        }

        // A repeat call while the track plays returns early, leaving volume and looping as they
        // were.
        if (mediaPlayer.isPlaying()) {
            return;
        }

        mediaPlayer.setVolume(leftVolume, rightVolume);
        mediaPlayer.setLooping(isLooping);
        mediaPlayer.start();

        mediaPlayers.put(id, mediaPlayer);

        // When a non-looping track ends, its player is stopped and released the same way as an
        // explicit stopMusic call.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopMusic(id);
            }
        });
    }

    public void pauseMusic(int id) {
        MediaPlayer mediaPlayer = mediaPlayers.get(id);

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    public void stopMusic(int id) {
        MediaPlayer mediaPlayer = mediaPlayers.get(id);

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayers.put(id, null);
        }
    }

    public void stopAllPlayers() {
        HashMap<Integer, MediaPlayer> temp = new HashMap<>(mediaPlayers);
        Set<Integer> integers = temp.keySet();

        for (int integer : integers) {
            stopMusic(integer);
        }
    }

    public void pauseAllPlayers() {
        HashMap<Integer, MediaPlayer> temp = new HashMap<>(mediaPlayers);
        Set<Integer> integers = temp.keySet();

        for (int integer : integers) {
            pauseMusic(integer);
        }
    }

    public void resumeAllPlayers() {
        Collection<MediaPlayer> players = mediaPlayers.values();

        for (MediaPlayer mediaPlayer : players) {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public static MusicPlayer getINSTANCE() {
        return INSTANCE;
    }
}
