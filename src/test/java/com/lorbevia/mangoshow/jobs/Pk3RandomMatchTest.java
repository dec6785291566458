/*
 * Drives a random match from the PK home. The random button must send one /live/pk/invite whose
 * uid param is 0 and show pkMatchDialog. Three host uids then each call accept on the server mock,
 * naming Budi. The test checks that exactly one accept succeeds, the match dialog closes, and the
 * push activity's pkStarted and streamPusher fields change.
 */
package com.lorbevia.mangoshow.jobs;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.live.activity.LivePushActivity;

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
public class Pk3RandomMatchTest {
    /** PK3: random match invites with target 0; when the matched host accepts, the match closes and the PK starts over RTC in place of the pusher. */
    @Test
    public void randomMatchAcceptedStartsPk() throws Exception {
        Harness.boot();
        long budi = LiveSteps.uid("62", "81100004");
        LivePushActivity push = LiveSteps.goLive();
        Harness.tap(R.id.pk_iv);
        LiveSteps.click(LiveSteps.root(LiveSteps.fragment("myPkDialog")), R.id.fl_random);
        assertEquals(0, MangoServer.calls("/live/pk/invite").get(0).getAsJsonObject("params").get("uid").getAsLong());
        assertTrue(LiveSteps.shown("pkMatchDialog"));

        int accepted = 0;
        // Each pair is turned into a host uid by LiveSteps.uid, and each host tries to accept the
        // single pending random invite.
        for (String[] host : new String[][]{{"62", "81100001"}, {"66", "81100002"}, {"60", "81100003"}}) {
            if (MangoServer.as(LiveSteps.uid(host[0], host[1]), "/live/pk/invite/accept", LiveSteps.params("uid", budi)).get("code").getAsString().equals("S_OK")) {
                accepted++;
            }
        }
        // Exactly one of the three accepts may return S_OK; any other count fails the test.
        assertEquals(1, accepted);
        // Waits 2500 ms so the accepted match can reach the app before the dialog and fields are
        // read.
        Harness.settle(2500);
        assertFalse(LiveSteps.shown("pkMatchDialog"));
        assertTrue((Boolean) LiveSteps.field(push, "pkStarted"));
        assertNull(LiveSteps.field(push, "streamPusher"));
    }
}
