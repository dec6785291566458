/*
 * Opens Maya's live as a viewer and publishes the host's end-of-live event into the room. The
 * finish overlay must show, the app must have asked /main/recommend/user/liveoff for four hosts
 * and filled the list, and the back button must close the play screen.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
public class Lw10LiveEndedTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** LW10: the host ends the live (LIVE_STREAMING_COMPLETE): the finish screen lists recommended hosts (/main/recommend/user/liveoff); back leaves the room. */
    @Test
    public void liveEndedScreen() throws Exception {
        long maya = MangoServer.uidOf("60", "81100003");
        Activity play = WatchSteps.enterLive(maya);
        // This room-wide event passes 0 as the target uid, where the kick test passes the
        // viewer's.
        WatchSteps.publishLive(maya, 0, "LIVE_STREAMING_COMPLETE", "{\"user\":{\"uid\":" + maya + ",\"name\":\"Maya\"},\"audienceCount\":3}");
        assertEquals(View.VISIBLE, Harness.view(R.id.fl_special).getVisibility());
        com.google.gson.JsonObject asked = MangoServer.calls("/main/recommend/user/liveoff").get(0).getAsJsonObject("params");
        assertEquals(4, asked.get("limit").getAsInt());
        RecyclerView rec = Harness.view(R.id.rec_rv);
        // Only non-empty is checked, not that the list holds the four asked for.
        assertTrue(rec.getAdapter().getItemCount() > 0);
        Harness.tap(R.id.back_iv);
        assertTrue(play.isFinishing());
    }
}
