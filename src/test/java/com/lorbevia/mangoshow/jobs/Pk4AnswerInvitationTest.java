/*
 * Covers the invited side of a PK on Budi's device, using invites that the server mock sends on
 * behalf of Ayu and then Maya. Ayu's invite is left unanswered until the pKInvitedDialog countdown
 * ends, which must send a reject naming Ayu and close the dialog. Maya's invite is then accepted
 * with the dialog's accept button, which must send an accept naming Maya and set pkStarted on the
 * push activity.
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

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Pk4AnswerInvitationTest {
    /** PK4: an unanswered invitation is refused when its countdown ends; an accepted one calls accept and starts the PK. */
    @Test
    public void timeoutRefusesAcceptStarts() throws Exception {
        Harness.boot();
        long ayu = LiveSteps.uid("62", "81100001"), maya = LiveSteps.uid("60", "81100003"), budi = LiveSteps.uid("62", "81100004");
        LivePushActivity push = LiveSteps.goLive();

        LiveSteps.as(ayu, "/live/pk/invite", "uid", budi);
        Harness.settle(1500);
        assertTrue(LiveSteps.shown("pKInvitedDialog"));
        // Idling the main looper for 11 s runs the countdown's delayed work to its end, and the
        // settle that follows gives the reject time to reach the server mock.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        Harness.settle(1500);
        assertEquals(ayu, MangoServer.calls("/live/pk/invite/reject").get(0).getAsJsonObject("params").get("uid").getAsLong());
        assertFalse(LiveSteps.shown("pKInvitedDialog"));

        LiveSteps.as(maya, "/live/pk/invite", "uid", budi);
        Harness.settle(1500);
        LiveSteps.click(LiveSteps.root(LiveSteps.fragment("pKInvitedDialog")), R.id.pk_invited_fl_accept);
        // Index 0 is the only accept in this test, because the timed-out invite went to the reject
        // path.
        assertEquals(maya, MangoServer.calls("/live/pk/invite/accept").get(0).getAsJsonObject("params").get("uid").getAsLong());
        assertTrue((Boolean) LiveSteps.field(push, "pkStarted"));
    }
}
