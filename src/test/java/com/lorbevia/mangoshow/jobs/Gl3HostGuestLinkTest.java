/*
 * Checks the host screen while a guest is linked: after the guest's hello the app answers with
 * ehlo, drops the stream pusher and lets the RTC engine publish to the live's push URL, then
 * restores the pusher when the guest hangs up. Ayu's join, Budi's accept and Ayu's hello and
 * hangup are all posted on the server side.
 */
package com.lorbevia.mangoshow.jobs;

import android.view.View;

import com.google.gson.JsonObject;
import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.live.activity.LivePushActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Gl3HostGuestLinkTest {
    /** GL3 (host): the accepted guest's hello (IM LIVE_RTC_HELO) → /live/guest/ehlo, the pusher gives way to RTC, which pushes the mixed stream; the board shows the guest; her hang-up brings the pusher back. */
    @Test
    public void hostMixesGuest() throws Exception {
        Harness.boot();
        long ayu = MangoServer.uidOf("62", "81100001"), budi = MangoServer.uidOf("62", "81100004");
        LivePushActivity push = LiveSteps.goLive();
        long lid = push.isDialogAttached();
        LiveSteps.as(ayu, "/live/guest/join", "lid", lid, "video", true);
        LiveSteps.as(budi, "/live/guest/join/accept", "lid", lid, "uid", ayu);
        LiveSteps.as(ayu, "/live/guest/helo", "lid", lid);
        // Advancing 1500 ms lets the hello reach the host screen and its reply go out before
        // anything is checked.
        WatchSteps.advance(1500);

        JsonObject ehlo = MangoServer.calls("/live/guest/ehlo").get(0).getAsJsonObject("params");
        assertEquals(ayu, ehlo.get("uid").getAsLong());
        // A null streamPusher shows the pusher was released while RTC carries the stream.
        assertNull(LiveSteps.field(push, "streamPusher"));
        Object engine = LiveSteps.field(LiveSteps.field(push, "rtcManager"), "rtcEngine");
        assertEquals("guest-" + lid, LiveSteps.field(engine, "channel"));
        // Publishing to pushUrl keeps the live's stream address unchanged while the guest is mixed
        // in.
        assertTrue(((Set<?>) LiveSteps.field(engine, "publishedUrls")).contains(LiveSteps.field(push, "pushUrl")));
        assertEquals(View.VISIBLE, Harness.view(R.id.guest_gv).getVisibility());
        assertTrue(WatchSteps.showsText(Harness.view(R.id.guest_gv), "Ayu"));

        LiveSteps.as(ayu, "/live/guest/hangup", "lid", lid);
        WatchSteps.advance(1500);
        assertEquals(View.GONE, Harness.view(R.id.guest_gv).getVisibility());
        // A non-null streamPusher again means the host is back on the plain push.
        assertNotNull(LiveSteps.field(push, "streamPusher"));
    }
}
