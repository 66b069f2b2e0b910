/*
 * Plays a track, chosen from the script's "music" value, on the shared MusicPlayer at start, and
 * can silence it for a number of seconds. The "disabled_time" value holds the seconds of silence
 * left, or null when no silence is running. disableFor stops the current track and sets that
 * countdown. update subtracts each frame's deltaTime and restarts the same track, with the same
 * looping flag, once the value drops below zero. It then clears the value back to null so the
 * countdown stops.
 */
package pl.seldetro.scpMobileBreach.game.scripts.custom;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.sfx.MusicPlayer;
import pl.seldetro.scpMobileBreach.engine.system.script.GameScript;
import pl.seldetro.scpMobileBreach.engine.utils.math.Pair;
import pl.seldetro.scpMobileBreach.game.service.GlobalService;

public class BackgroundMusic extends GameScript {


    @Override
    public void start() {
        playMusic();
        // A null "disabled_time" makes update skip the countdown until disableFor is called.
        setFloat("disabled_time", null);
    }

    @Override
    public void update(float deltaTime) {
        if(getFloat("disabled_time")!=null){
            setFloat("disabled_time", getFloat("disabled_time")-deltaTime);
            // Strictly below zero: after disableFor(2) with 0.5 s frames, the fourth frame reaches
            // 0 and the fifth reaches -0.5, which restarts the music.
            if(getFloat("disabled_time")<0) {
                MusicPlayer.getINSTANCE().playMusic(getMusicWithLooping().x, 0.5f, 0.5f, getMusicWithLooping().y);
                setFloat("disabled_time", null);
            }
        }
    }

    public void playMusic(){
        MusicPlayer.getINSTANCE().playMusic(getMusicWithLooping().x, 0.5f, 0.5f, getMusicWithLooping().y);
    }

    public void disableFor(float time){
        MusicPlayer.getINSTANCE().stopMusic(getMusicWithLooping().x);
        setFloat("disabled_time", time);
    }

    /**
     * Maps the "music" value to a raw resource id paired with a looping flag. "intro" plays the
     * intro once, without looping, only while the global "is_intro_active" flag is set; otherwise
     * it falls back to looping light zone music. Any other value yields null.
     */
    private Pair<Integer, Boolean> getMusicWithLooping(){
        switch (getString("music")){
            case "pocked_dimension":
                return new Pair<Integer, Boolean>(R.raw.pocked_dimension_music, true);
            case "light_zone":
                return new Pair<Integer, Boolean>(R.raw.light_zone_music, true);
            case "heavy_zone":
                return new Pair<Integer, Boolean>(R.raw.heavy_zone_music, true);
            case "scary_background1":
                return new Pair<Integer, Boolean>(R.raw.scary_background1_music, true);
            case "intro":
                if(GlobalService.getINSTANCE().getStaticValues().getBoolean("is_intro_active")){
                    return new Pair<Integer, Boolean>(R.raw.intro_music, false);
                } else {
                    return new Pair<Integer, Boolean>(R.raw.light_zone_music, true);
                }
            case "lizards":
                return new Pair<Integer, Boolean>(R.raw.lizards_music, true);
        }
        return null;
    }

}
