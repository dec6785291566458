/*
 * Checks that a world notification banner drops its queue when hidden. Two notifications are
 * published into the room with choreographer frames paused, and half a second is idled so the
 * first one shows. The banner is then hidden, and after 300 ms its text must still read the first
 * one rather than the second.
 */
package com.lorbevia.mangoshow.jobs;

import android.os.Looper;
import android.widget.TextView;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.widget.LiveNotifyView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lw11NotificationHideTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** LW11: two world notifications arrive; hiding the banner (as a room change does) stops it without moving on to the second. */
    @Test
    public void hideStopsQueuedNotifications() throws Exception {
        long maya = MangoServer.uidOf("60", "81100003");
        WatchSteps.enterLive(maya);
        // The banner's animation holds each notification for 5 s: frames no longer advance the clock.
        ShadowChoreographer.setPaused(true);
        WatchSteps.publishLive(maya, 0, "LIVE_HUODONG_WORLD", "{\"uid\":1,\"html\":\"First win\",\"iconUrl\":\"\",\"avatar\":\"\",\"mangoUrl\":\"\"}");
        WatchSteps.publishLive(maya, 0, "LIVE_HUODONG_WORLD", "{\"uid\":1,\"html\":\"Second win\",\"iconUrl\":\"\",\"avatar\":\"\",\"mangoUrl\":\"\"}");
        // 500 ms is enough to put the first notification on the banner but far short of its 5 s
        // hold, so the second is still queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TextView content = Harness.view(R.id.notify_content);
        assertEquals("First win", content.getText().toString());

        LiveNotifyView banner = Harness.view(R.id.notify_lnv);
        banner.hide();
        Harness.settle(300);
        // Unchanged text means hide did not move the queue on to Second win.
        assertEquals("First win", content.getText().toString());
    }
}
