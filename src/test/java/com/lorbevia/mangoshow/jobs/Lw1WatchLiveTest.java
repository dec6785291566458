/*
 * Robolectric job test for entering and leaving a live. The stub server logs each API call, and
 * the test compares the live id of the anchor loaded into LivePlayActivity with the lid sent to
 * the entry and exit calls.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.Instrumentation;
import android.view.View;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.live.activity.LivePlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lw1WatchLiveTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** LW1: a feed tap enters Maya's live (/live/entry), the player stand-in plays (cover gone on the first frame); back leaves (/live/exit). */
    @Test
    public void watchAndLeave() throws Exception {
        LivePlayActivity play = (LivePlayActivity) WatchSteps.enterLive(MangoServer.uidOf("60", "81100003"));
        // The id comes from the anchor the activity holds, so both server checks compare against
        // the room actually shown.
        long lid = play.getAnchor().getLive().getLiveId();
        assertEquals(lid, MangoServer.calls("/live/entry").get(0).getAsJsonObject("params").get("lid").getAsLong());
        assertEquals(View.GONE, Harness.view(R.id.live_play_cover_iv).getVisibility());
        play.onBackPressed();
        assertTrue(play.isFinishing());
        // onBackPressed only marks the activity finishing; onDestroy is called by hand, and the
        // looper is settled for 1000 ms before the exit call is expected in the log.
        new Instrumentation().callActivityOnDestroy(play);
        Harness.settle(1000);
        assertEquals(lid, MangoServer.calls("/live/exit").get(0).getAsJsonObject("params").get("lid").getAsLong());
    }
}
