/*
 * Publishes two events into Maya's room while Budi watches. An audience change must show its count
 * of 5 in the header. A kick aimed at Budi's uid must then raise the kicked-out toast and finish
 * the play screen.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.Activity;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lw11LiveEventsTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** LW11: room events from the server: the audience count follows LIVE_AUDIENCE_CHANGE; LIVE_KICK for this viewer closes the room. */
    @Test
    public void audienceCountThenKick() throws Exception {
        long maya = MangoServer.uidOf("60", "81100003"), budi = MangoServer.uidOf("62", "81100004");
        Activity play = WatchSteps.enterLive(maya);
        // The audiences array is empty; only the count drives the header text.
        WatchSteps.publishLive(maya, 0, "LIVE_AUDIENCE_CHANGE", "{\"count\":5,\"audiences\":[]}");
        assertEquals("5", ((android.widget.TextView) Harness.view(R.id.audience_tv)).getText().toString());
        // The target here is the viewer's own uid, so the kick applies to this device.
        WatchSteps.publishLive(maya, budi, "LIVE_KICK", "{\"on\":true}");
        assertEquals(play.getString(R.string.kicked_out), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(play.isFinishing());
    }
}
