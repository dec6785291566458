/*
 * Checks the host's one-guest limit: with Ayu already accepted, picking Nina from the waiting list
 * opens an alert and posts nothing. The joins and Ayu's accept are made straight on the server
 * with LiveSteps.as, the accept on behalf of the host's uid from LiveSteps.uid.
 */
package com.lorbevia.mangoshow.jobs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Gl2AcceptWhileConnectedTest {
    /** GL2 rule: with Ayu already connected, accepting the waiting Nina only shows the one-guest alert; no accept is sent. */
    @Test
    public void secondGuestIsRefused() throws Exception {
        Harness.boot();
        long ayu = MangoServer.uidOf("62", "81100001"), nina = MangoServer.uidOf("66", "81100002");
        long lid = LiveSteps.goLive().isDialogAttached();
        LiveSteps.as(ayu, "/live/guest/join", "lid", lid, "video", true);
        // This accept is not among the calls MangoServer.calls reports, so the empty list at the
        // end counts only accepts the app sent.
        LiveSteps.as(LiveSteps.uid("62", "81100004"), "/live/guest/join/accept", "lid", lid, "uid", ayu);
        LiveSteps.as(nina, "/live/guest/join", "lid", lid, "video", false);

        Harness.tap(R.id.guest_live_fl);
        View root = LiveSteps.root(LiveSteps.fragment("guestLiveDialog"));
        assertTrue(WatchSteps.showsText(root, "Nina"));
        // The iv_expel control on a waiting row is the accept action; Nina is row 0.
        LiveSteps.click(((RecyclerView) root.findViewById(R.id.guest_live_waiting_rv)).getChildAt(0), R.id.iv_expel);
        assertTrue(LiveSteps.shown("acceptAlertDialog"));
        assertTrue(MangoServer.calls("/live/guest/join/accept").isEmpty());
    }
}
