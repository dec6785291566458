/*
 * Walks the host side of a guest link: a viewer's join raises the waiting count, the host accepts
 * her from the guest dialog, then reopens it to see her connected and hangs her up after a
 * confirmation. Each action closes the guest dialog, so it is reopened from guest_live_fl between
 * steps.
 */
package com.lorbevia.mangoshow.jobs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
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

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Gl2HostAcceptHangupTest {
    /** GL2: the host sees Ayu waiting, accepts her (/live/guest/join/accept), then sees her connected and hangs her up (/live/guest/hangup/by/host). */
    @Test
    public void acceptThenHangup() throws Exception {
        Harness.boot();
        long ayu = MangoServer.uidOf("62", "81100001");
        LivePushActivity push = LiveSteps.goLive();
        // isDialogAttached returns the id of the live just started, which every request below must
        // carry.
        long lid = push.isDialogAttached();
        LiveSteps.as(ayu, "/live/guest/join", "lid", lid, "video", true);
        // Harness.follow lets the join reach the host screen before the count is read.
        Harness.follow();
        assertEquals("1", Harness.<android.widget.TextView>view(R.id.guest_live_count_tv).getText().toString());

        Harness.tap(R.id.guest_live_fl);
        View root = LiveSteps.root(LiveSteps.fragment("guestLiveDialog"));
        // The host is not offered the viewer's join button.
        assertFalse(root.findViewById(R.id.join_video).isShown());
        RecyclerView list = root.findViewById(R.id.guest_live_waiting_rv);
        // iv_expel on a waiting row accepts that user; the accept must carry this live's id and
        // Ayu's uid.
        LiveSteps.click(list.getChildAt(0), R.id.iv_expel);
        JsonObject accepted = MangoServer.calls("/live/guest/join/accept").get(0).getAsJsonObject("params");
        assertEquals(lid, accepted.get("lid").getAsLong());
        assertEquals(ayu, accepted.get("uid").getAsLong());
        assertFalse(LiveSteps.shown("guestLiveDialog"));

        Harness.tap(R.id.guest_live_fl);
        root = LiveSteps.root(LiveSteps.fragment("guestLiveDialog"));
        // After the accept, the dialog opens on its connected section, naming Ayu.
        assertEquals(View.VISIBLE, root.findViewById(R.id.guest_live_connected_ll).getVisibility());
        assertEquals("Ayu", LiveSteps.text(root, R.id.guest_live_username_tv));
        LiveSteps.click(root, R.id.connected_hangup);
        // The hangup is sent only once hangupConfirmDialog is confirmed with ok_tv.
        LiveSteps.click(LiveSteps.root(LiveSteps.fragment("hangupConfirmDialog")), R.id.ok_tv);
        assertEquals(ayu, MangoServer.calls("/live/guest/hangup/by/host").get(0).getAsJsonObject("params").get("uid").getAsLong());
        assertFalse(LiveSteps.shown("guestLiveDialog"));
    }
}
