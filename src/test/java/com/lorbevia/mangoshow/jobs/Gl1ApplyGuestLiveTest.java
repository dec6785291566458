/*
 * Takes a viewer through applying for guest live with video and then cancelling, checking the
 * request, the waiting list and the join button at each step. The device user is Budi, so after
 * applying the waiting list's only entry is his own uid.
 */
package com.lorbevia.mangoshow.jobs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.UserBase;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.live.adapter.GuestLiveWaitingAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Gl1ApplyGuestLiveTest {
    /** GL1: a viewer opens the guest-live dialog, applies with video (/live/guest/join video=true), sees himself waiting, then cancels. */
    @Test
    public void applyThenCancel() throws Exception {
        Harness.boot();
        long maya = MangoServer.uidOf("60", "81100003"), budi = MangoServer.uidOf("62", "81100004");
        View root = GuestSteps.openGuestDialog(maya);
        // Before applying, the action area stays hidden.
        assertEquals(View.GONE, root.findViewById(R.id.guest_live_action_fl).getVisibility());

        LiveSteps.click(root, R.id.join_video);
        JsonObject sent = MangoServer.calls("/live/guest/join").get(0).getAsJsonObject("params");
        assertTrue(sent.get("video").getAsBoolean());
        GuestLiveWaitingAdapter waiting = (GuestLiveWaitingAdapter) ((RecyclerView) root.findViewById(R.id.guest_live_waiting_rv)).getAdapter();
        // The list is filled from the join and holds only Budi, at index 0.
        assertEquals(1, waiting.getData().size());
        assertEquals(budi, ((UserBase) waiting.getItem(0)).getUid());
        // While the application stands the join button is hidden; cancelling brings it back.
        assertEquals(View.GONE, root.findViewById(R.id.join_video).getVisibility());
        assertTrue(WatchSteps.showsText(root, "Budi"));

        LiveSteps.click(root, R.id.action_btn_cancel);
        // Cancel sends exactly one /live/guest/join/cancel and empties the waiting list.
        assertEquals(1, MangoServer.calls("/live/guest/join/cancel").size());
        assertEquals(0, waiting.getData().size());
        assertEquals(View.VISIBLE, root.findViewById(R.id.join_video).getVisibility());
    }
}
