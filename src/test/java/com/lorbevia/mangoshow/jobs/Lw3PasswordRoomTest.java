/*
 * Robolectric job test for a password-locked live. The stub server locks the host's live with a
 * code. The test checks that the lock overlay and the cover stay up after a wrong code and both go
 * away after the right one.
 */
package com.lorbevia.mangoshow.jobs;

import android.view.View;

import android.view.KeyEvent;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lw3PasswordRoomTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** LW3: a password room plays only after the right 4-digit code (/live/pay/passphase); a wrong one shows the server's message and stays locked. */
    @Test
    public void passwordRoom() throws Exception {
        long maya = MangoServer.uidOf("60", "81100003");
        MangoServer.lockLive(maya, "1234", 0, 0);
        WatchSteps.enterLive(maya);
        assertEquals(View.VISIBLE, Harness.view(R.id.fl_special).getVisibility());
        Harness.type(R.id.editView, "0000");
        Harness.tap(R.id.tv_ok);
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, Harness.view(R.id.fl_special).getVisibility());
        assertEquals(View.VISIBLE, Harness.view(R.id.live_play_cover_iv).getVisibility());
        // Four delete key presses empty the field of the four digits typed before, so the second
        // attempt holds only the right code.
        for (int i = 0; i < 4; i++) {
            Harness.view(R.id.editView).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
        Harness.type(R.id.editView, "1234");
        Harness.tap(R.id.tv_ok);
        // Index 1 is the second /live/pay/passphase call; index 0 was the wrong attempt.
        assertEquals("1234", MangoServer.calls("/live/pay/passphase").get(1).getAsJsonObject("params").get("passphase").getAsString());
        assertEquals(View.GONE, Harness.view(R.id.fl_special).getVisibility());
        assertEquals(View.GONE, Harness.view(R.id.live_play_cover_iv).getVisibility());
    }
}
