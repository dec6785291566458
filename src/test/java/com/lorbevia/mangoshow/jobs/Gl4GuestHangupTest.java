/*
 * Covers a guest leaving on his own. Back during the session opens a confirmation instead of
 * closing the screen, and cancelling it keeps the session; the hang-up from the guest panel, once
 * confirmed, posts /live/guest/hangup, clears the RTC channel and returns to the plain player.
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
public class Gl4GuestHangupTest {
    /** GL4: in guest live, back asks first (cancel keeps the session); the guest panel's hang-up, confirmed, calls /live/guest/hangup, leaves RTC and plays the live again. */
    @Test
    public void guestHangsUp() throws Exception {
        Harness.boot();
        LivePlayActivity play = GuestSteps.becomeGuest(MangoServer.uidOf("60", "81100003"));
        long lid = play.getAnchor().getLive().getLiveId();
        play.onBackPressed();
        Harness.follow();
        // Not finishing shows back was intercepted while the session is active.
        assertFalse(play.isFinishing());
        LiveSteps.click(LiveSteps.root(LiveSteps.fragment("hangupConfirmDialog")), R.id.confirm_cancel_tv);
        assertTrue((Boolean) LiveSteps.field(play, "guestLiveActive"));

        // Tapping toggle_layout and then switch_button reaches the guest panel's hang-up, which
        // again asks for confirmation.
        Harness.tap(R.id.toggle_layout);
        Harness.tap(R.id.switch_button);
        LiveSteps.click(LiveSteps.root(LiveSteps.fragment("hangupConfirmDialog")), R.id.ok_tv);
        assertEquals(lid, MangoServer.calls("/live/guest/hangup").get(0).getAsJsonObject("params").get("lid").getAsLong());
        assertFalse((Boolean) LiveSteps.field(play, "guestLiveActive"));
        // A null channel on the inner engine means the RTC channel was left.
        assertNull(LiveSteps.field(LiveSteps.field(LiveSteps.field(play, "rtcEngine"), "rtcEngine"), "channel"));
        assertEquals(View.GONE, Harness.view(R.id.live_play_guest_live_gv).getVisibility());
        assertEquals(View.VISIBLE, Harness.view(R.id.live_play_preview_sv).getVisibility());
        assertEquals(View.GONE, Harness.view(R.id.live_play_cover_iv).getVisibility()); // shown by the single view, hidden by the pull's first frame
    }
}
