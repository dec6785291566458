/*
 * Follows a viewer from waiting through acceptance into an RTC session. GuestSteps.becomeGuest
 * returns the play screen after Maya's accept, so the test checks the requests sent on the way,
 * then the engine's channel and uid and which views are shown.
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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Gl3GuestSessionTest {
    /** GL3 (viewer): waiting sends /live/guest/touch; Maya accepts (IM LIVE_RTC_ACCEPT) → /live/guest/helo, the RTC stand-in joins the live's guest channel as Budi, the guest view replaces the player. */
    @Test
    public void acceptedGuestJoinsRtc() throws Exception {
        Harness.boot();
        long maya = MangoServer.uidOf("60", "81100003"), budi = MangoServer.uidOf("62", "81100004");
        LivePlayActivity play = GuestSteps.becomeGuest(maya);
        // The lid is the live the play screen is showing, which both helo and the channel name
        // must use.
        long lid = play.getAnchor().getLive().getLiveId();
        assertFalse(MangoServer.calls("/live/guest/touch").isEmpty());
        assertFalse(LiveSteps.shown("guestLiveDialog"));
        assertEquals(lid, MangoServer.calls("/live/guest/helo").get(0).getAsJsonObject("params").get("lid").getAsLong());
        // The engine sits two levels deep: the activity's rtcEngine field holds an object whose
        // own rtcEngine field records channel and uid.
        Object engine = LiveSteps.field(LiveSteps.field(play, "rtcEngine"), "rtcEngine");
        assertEquals("guest-" + lid, LiveSteps.field(engine, "channel"));
        // Budi's uid is a long while the engine keeps an int, so both sides are narrowed to int.
        assertEquals((int) budi, (int) (Integer) LiveSteps.field(engine, "uid"));
        assertEquals(View.VISIBLE, Harness.view(R.id.live_play_guest_live_gv).getVisibility());
        // The guest view takes over from the preview.
        assertEquals(View.GONE, Harness.view(R.id.live_play_preview_sv).getVisibility());
        assertTrue((Boolean) LiveSteps.field(play, "guestLiveActive"));
    }
}
