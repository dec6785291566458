package com.lorbevia.mangoshow.jobs;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.MainActivity;
import com.lorbevia.mangoshow.ui.live.activity.LivePushActivity;
import com.lorbevia.mangoshow.ui.widget.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lb1PrepareLiveTest {
    /** LB1: a user the server refuses sees its message; once allowed, the live tab opens the push screen. */
    @Test
    public void liveTabPreparesOrRefuses() throws Exception {
        Harness.boot();
        MangoServer.setHost(MangoServer.uidOf("62", "81100004"), false);
        assertTrue(LiveSteps.openPush() instanceof MainActivity);
        ConfirmDialog refused = LiveSteps.fragment("confirmDialog");
        assertEquals("You are not allowed to go live", LiveSteps.text(LiveSteps.root(refused), R.id.customer_title_tv));

        MangoServer.setHost(MangoServer.uidOf("62", "81100004"), true);
        LiveSteps.click(LiveSteps.root(refused), R.id.ok_tv);
        LiveSteps.later(); // a second tap on the same tab within the app's fast-click interval is dropped
        assertTrue(Harness.tap(R.id.live_tab) instanceof LivePushActivity);
        assertEquals(2, MangoServer.calls("/live/prepare").size());
    }
}
