/*
 * Robolectric job test for public chat in a live. It sends a line from the input box, lets the
 * stub MQTT round trip run and checks the public message list. It then publishes a LIVE_FORBID
 * message with on true and checks that the next send is refused with a toast and never reaches the
 * list.
 */
package com.lorbevia.mangoshow.jobs;

import android.view.View;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lw6LiveChatTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** LW6: a line typed in the live goes over MQTT, the server forwards it to the room, and it shows in the public list; muted (LIVE_FORBID), sending is refused. */
    @Test
    public void chatInLive() throws Exception {
        long maya = MangoServer.uidOf("60", "81100003"), budi = MangoServer.uidOf("62", "81100004");
        WatchSteps.enterLive(maya);
        // Tapping the input is what reveals the send row checked below.
        Harness.tap(R.id.input_edt);
        assertEquals(View.VISIBLE, Harness.view(R.id.send_ll).getVisibility());
        Harness.type(R.id.input_edt, "hi there");
        Harness.tap(R.id.send_tv);
        WatchSteps.advance(1000);
        assertTrue(WatchSteps.showsText(Harness.view(R.id.pub_pv), "hi there"));

        // The mute arrives as a live message of type LIVE_FORBID with on set to true, addressed
        // through the host's live and the viewer's uid.
        WatchSteps.publishLive(maya, budi, "LIVE_FORBID", "{\"on\":true}");
        Harness.type(R.id.input_edt, "still here");
        Harness.tap(R.id.send_tv);
        assertEquals(Harness.top.getString(R.string.message_send_forbid), ShadowToast.getTextOfLatestToast());
        // The clock is still advanced, so a message that had gone out would have had time to
        // appear.
        WatchSteps.advance(1000);
        assertFalse(WatchSteps.showsText(Harness.view(R.id.pub_pv), "still here"));
    }
}
