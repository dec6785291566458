/*
 * Robolectric job test for the follow icon in a live; it checks the params of the first
 * /relation/follow call and that the icon hides after the tap.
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lw7FollowHostTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** LW7: the follow icon in a live follows the host on the server and goes away. */
    @Test
    public void followHost() throws Exception {
        long maya = MangoServer.uidOf("60", "81100003");
        WatchSteps.enterLive(maya);
        assertEquals(View.VISIBLE, Harness.view(R.id.follow_iv).getVisibility());
        Harness.tap(R.id.follow_iv);
        com.google.gson.JsonObject sent = MangoServer.calls("/relation/follow").get(0).getAsJsonObject("params");
        assertEquals(maya, sent.get("uid").getAsLong());
        // The request names the host by uid and sets on to true; both are read from the first
        // logged follow call only.
        assertTrue(sent.get("on").getAsBoolean());
        assertEquals(View.GONE, Harness.view(R.id.follow_iv).getVisibility());
    }
}
