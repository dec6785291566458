/*
 * Robolectric job test for the host's audience dialog. The app goes live as the host and five test
 * users are added, each entering the live through calls made in their name. One of them is made
 * admin. The test then checks the audience tab, the admin tab and the avatar link, reading rows by
 * adapter position from the dialog's two RecyclerViews and server effects from the call log.
 */
package com.lorbevia.mangoshow.jobs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.live.activity.LivePushActivity;
import com.lorbevia.mangoshow.ui.me.info.activity.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lw9AudienceAdminListsTest {
    /** LW9: the host's audience list shows the 5 viewers (follow one); the admin tab lists the admin, whose removal reaches /live/user/setadmin and drops the row; a row's avatar opens the profile. */
    @Test
    public void audienceAndAdmins() throws Exception {
        Harness.boot();
        LivePushActivity push = LiveSteps.goLive();
        // budi is the uid in whose name the admin grant below is made.
        long lid = push.isDialogAttached(), budi = LiveSteps.uid("62", "81100004");
        List<Long> viewers = MangoServer.addLiveHosts(5);
        for (long uid : viewers) {
            // LiveSteps.as makes the given call as that user, so all five are in the room before
            // the list is opened.
            LiveSteps.as(uid, "/live/entry", "lid", lid);
        }
        // viewers.get(2) is the third user added, shown as Host 3 in the admin tab.
        LiveSteps.as(budi, "/live/user/setadmin", "lid", lid, "uid", viewers.get(2), "on", true);

        LiveSteps.later();
        Harness.tap(R.id.audience_tv);
        View root = LiveSteps.root(LiveSteps.fragment("audienceDialog"));
        RecyclerView audience = root.findViewById(R.id.rv_audience);
        assertEquals(5, ((BaseQuickAdapter<?, ?>) audience.getAdapter()).getData().size());
        View first = audience.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Host 1", LiveSteps.text(first, R.id.tv_nick_name));
        LiveSteps.click(first, R.id.tv_follow);
        assertEquals((long) viewers.get(0), MangoServer.calls("/relation/follow").get(0).getAsJsonObject("params").get("uid").getAsLong());
        // The follow label is read again from the row at position 0 and must now show the followed
        // text.
        assertEquals(Harness.top.getString(R.string.followed), ((TextView) audience.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_follow)).getText().toString());

        LiveSteps.click(root, R.id.audience_admin_tab);
        RecyclerView admins = root.findViewById(R.id.rv_admin);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) admins.getAdapter()).getData().size());
        View admin = admins.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Host 3", LiveSteps.text(admin, R.id.admin_tv_nick_name));
        LiveSteps.click(admin, R.id.tv_admin);
        List<com.google.gson.JsonObject> set = MangoServer.calls("/live/user/setadmin");
        assertEquals((long) viewers.get(2), set.get(set.size() - 1).getAsJsonObject("params").get("uid").getAsLong());
        // The last setadmin call is the removal: on is false for the same user granted above.
        assertEquals(false, set.get(set.size() - 1).getAsJsonObject("params").get("on").getAsBoolean());
        assertTrue(((BaseQuickAdapter<?, ?>) admins.getAdapter()).getData().isEmpty());

        // The audience list found before the tab switch is used again; its second row's avatar
        // must open UserInfoActivity.
        LiveSteps.click(audience.findViewHolderForAdapterPosition(1).itemView, R.id.iv_avatar);
        assertTrue(Harness.top instanceof UserInfoActivity);
    }
}
