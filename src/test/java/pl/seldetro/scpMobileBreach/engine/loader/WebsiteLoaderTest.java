/*
 * Robolectric tests of the menu's outside links, run on a booted app with the Phone helpers
 * tapping screen points. Each About screen button must start a view intent for the address at its
 * own index. The donate control, with billing reported available, must start nothing and leave the
 * main menu as it was.
 */
package pl.seldetro.scpMobileBreach.engine.loader;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static device.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebsiteLoaderTest {

    @Test
    public void aboutLinksOpenTheBrowser() throws Exception {
        ShadowActivity activity = shadowOf(boot());
        // Opens About from the main menu; the frame lets its scene take over.
        tapAt(0, -0.15f);
        frame();
        String[] links = {"https://profile.example/robin", "https://videos.example/casey", "https://chat.example/invite"};
        // Each row is the x, y of the button for the address at the same index.
        float[][] buttons = {{-0.4f, -0.15f}, {0.4f, -0.15f}, {0, -0.7f}};
        for (int i = 0; i < links.length; i++) {
            tapAt(buttons[i][0], buttons[i][1]);
            Intent intent = activity.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(links[i], intent.getDataString());
        }
    }

    @Test
    public void donatingIsOfferedAndEndsUnpaidWithNothingChanged() throws Exception {
        ShadowActivity activity = shadowOf(boot());
        assertTrue(WebsiteLoader.getINSTANCE().isBillingAvailable(0));
        // A point 0.12 right of x = -16/9 and 0.12 above y = -1.
        tapAt(0.12f - 16f / 9, 0.12f - 1);
        frame();
        assertNull(activity.getNextStartedActivity());
        assertEquals("[menu_background_scene, menu_scene]", runningScenes().toString());
        assertTrue(captions().contains("NEW GAME"));
    }
}
