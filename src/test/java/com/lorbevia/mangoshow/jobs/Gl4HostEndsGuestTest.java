/*
 * Ends a guest session from the host side: the hangup is posted on the server as Maya hanging up
 * Budi, and the app must tear down its session from the resulting message alone. The final check
 * proves the app sent no /live/guest/hangup of its own.
 */
package com.lorbevia.mangoshow.jobs;

import android.view.View;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.live.activity.LivePlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Gl4HostEndsGuestTest {
    /** GL4 (IM path): the host hangs the guest up → IM LIVE_RTC_HANGUP ends the guest's session (RTC left, single view) without a hangup call of his own. */
    @Test
    public void hostHangupEndsSession() throws Exception {
        Harness.boot();
        long maya = MangoServer.uidOf("60", "81100003");
        LivePlayActivity play = GuestSteps.becomeGuest(maya);
        assertTrue((Boolean) LiveSteps.field(play, "guestLiveActive"));
        LiveSteps.as(maya, "/live/guest/hangup/by/host", "lid", play.getAnchor().getLive().getLiveId(), "uid", MangoServer.uidOf("62", "81100004"));
        // Advancing 1000 ms lets the message reach the play screen.
        WatchSteps.advance(1000);
        assertFalse((Boolean) LiveSteps.field(play, "guestLiveActive"));
        // The inner engine's channel goes back to null once RTC is left.
        assertNull(LiveSteps.field(LiveSteps.field(LiveSteps.field(play, "rtcEngine"), "rtcEngine"), "channel"));
        assertEquals(View.GONE, Harness.view(R.id.live_play_guest_live_gv).getVisibility());
        assertTrue(MangoServer.calls("/live/guest/hangup").isEmpty());
    }
}
