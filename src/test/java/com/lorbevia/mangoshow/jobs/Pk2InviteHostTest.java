package com.lorbevia.mangoshow.jobs;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Pk2InviteHostTest {
    /** PK2: the host picks Maya from the idle hosts and can withdraw; invited again, her refusal shows "declined" and retry invites anew; unanswered, the invite times out. */
    @Test
    public void inviteChosenHostCancelRejectRetry() throws Exception {
        Harness.boot();
        long maya = LiveSteps.uid("60", "81100003");
        LiveSteps.goLive();
        View invite = inviteMaya();
        assertEquals(maya, MangoServer.calls("/live/pk/invite").get(0).getAsJsonObject("params").get("uid").getAsLong());
        LiveSteps.click(invite, R.id.pk_invite_fl_cancel);
        assertEquals(1, MangoServer.calls("/live/pk/invite/cancel").size());
        assertFalse(LiveSteps.shown("pkInviteDialog"));

        LiveSteps.later();
        invite = inviteMaya();
        LiveSteps.as(maya, "/live/pk/invite/reject");
        Harness.settle(1500);
        assertEquals(Harness.top.getString(R.string.pk_invite_reject), LiveSteps.text(invite, R.id.pk_invite_tv_tips));
        assertEquals(View.VISIBLE, invite.findViewById(R.id.pk_invite_fl_retry).getVisibility());
        LiveSteps.click(invite, R.id.pk_invite_fl_retry);
        assertEquals(3, MangoServer.calls("/live/pk/invite").size());
        LiveSteps.click(invite, R.id.pk_invite_fl_cancel);
        assertEquals(2, MangoServer.calls("/live/pk/invite/cancel").size());

        // an invite nobody answers counts down and times out after 90 s, offering a retry
        LiveSteps.later();
        invite = inviteMaya();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(92));
        assertEquals(Harness.top.getString(R.string.pk_invite_reject), LiveSteps.text(invite, R.id.pk_invite_tv_tips));
        assertEquals(View.VISIBLE, invite.findViewById(R.id.pk_invite_fl_retry).getVisibility());
    }

    /** PK button, invite, then Maya's row in the idle-host list (Ayu, Nina and Maya are live); returns the waiting dialog's views. */
    private static View inviteMaya() throws Exception {
        Harness.tap(R.id.pk_iv);
        LiveSteps.click(LiveSteps.root(LiveSteps.fragment("myPkDialog")), R.id.tv_invite);
        RecyclerView hosts = LiveSteps.root(LiveSteps.fragment("pkChooseDialog")).findViewById(R.id.rv_anchor);
        assertEquals(3, ((BaseQuickAdapter<?, ?>) hosts.getAdapter()).getData().size());
        for (int i = 0; i < 3; i++) {
            View row = hosts.findViewHolderForAdapterPosition(i).itemView;
            if (LiveSteps.text(row, R.id.pk_tv_name).equals("Maya")) {
                LiveSteps.click(row, R.id.pk_item);
            }
        }
        return LiveSteps.root(LiveSteps.fragment("pkInviteDialog"));
    }
}
