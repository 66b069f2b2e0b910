package pl.seldetro.scpMobileBreach.game.scripts.custom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

import pl.seldetro.scpMobileBreach.R;
import pl.seldetro.scpMobileBreach.engine.sfx.MusicPlayer;
import pl.seldetro.scpMobileBreach.game.Play;
import pl.seldetro.scpMobileBreach.game.service.UnitService;

import static device.Phone.boot;
import static device.Phone.frame;
import static device.Phone.waitSeconds;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class BackgroundMusicTest {

    /**
     * SCP-106's music holds the intro's track off for 30 s. After that the hold is over: the
     * track, stopped as the breach stops it, stays stopped.
     */
    @Test
    public void theTrackComesBackOnceAfterItsHold() throws Exception {
        boot();
        Play.newGame();
        UnitService.getINSTANCE().playScp106Music();
        waitSeconds(32);
        MusicPlayer.getINSTANCE().stopMusic(R.raw.intro_music);
        frame();
        Field field = MusicPlayer.class.getDeclaredField("mediaPlayers");
        field.setAccessible(true);
        assertNull(((Map<?, ?>) field.get(MusicPlayer.getINSTANCE())).get(R.raw.intro_music));
    }
}
