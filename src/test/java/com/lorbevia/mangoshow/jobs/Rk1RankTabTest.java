/*
 * A Robolectric scenario for the weekly income rank. It adds two extra hosts and sends gifts
 * between seeded users, with one gift going to Maya, who is in Malaysia. It then opens the rank
 * tab and switches to the week. The test checks that the last rank request asks for WEEKLY and
 * Indonesia, and that the top three names and the fourth row match the gifts. Finally, the fourth
 * row's follow sends /relation/follow for Host 2, and tapping the row opens LivePlayActivity.
 */
package com.lorbevia.mangoshow.jobs;

import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.live.activity.LivePlayActivity;
import com.lorbevia.mangoshow.ui.rank.fragment.SubRankFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Rk1RankTabTest {
    /** RK1: the rank tab's weekly income rank asks for WEEKLY in Indonesia; the top 3 receivers head it, the 4th is a row 90 behind; its follow and row tap reach the server and her live. */
    @Test
    public void weeklyIncomeRank() throws Exception {
        Harness.boot();
        // Two extra live hosts are added; they appear as "Host 1" and "Host 2" in the rank.
        List<Long> hosts = MangoServer.addLiveHosts(2);
        long ayu = LiveSteps.uid("62", "81100001"), budi = LiveSteps.uid("62", "81100004");
        long maya = LiveSteps.uid("60", "81100003"), nina = LiveSteps.uid("66", "81100002");
        // Each call sends a gift as the first user to the uid given, with gift id and count. These
        // gifts decide the order asserted below: Ayu, Host 1, Budi, then Host 2.
        LiveSteps.as(maya, "/gift/send", "uid", ayu, "gid", 5, "count", 1);
        LiveSteps.as(maya, "/gift/send", "uid", hosts.get(0), "gid", 4, "count", 1);
        LiveSteps.as(nina, "/gift/send", "uid", budi, "gid", 3, "count", 2);
        LiveSteps.as(maya, "/gift/send", "uid", hosts.get(1), "gid", 2, "count", 1);
        LiveSteps.as(ayu, "/gift/send", "uid", maya, "gid", 5, "count", 2); // Malaysia: not in Indonesia's rank

        LiveSteps.login();
        Harness.tap(R.id.rank_tv);
        SubRankFragment income = HomeSteps.fragment(SubRankFragment.class);
        income.getView().findViewById(R.id.tab_by_week_rb).performClick(); // a radio button takes the tap without a click listener
        Harness.follow();
        List<JsonObject> calls = MangoServer.calls("/gift/list/receive/rank");
        // The test checks only the latest rank request, which is the one sent after the week tap.
        JsonObject sent = calls.get(calls.size() - 1).getAsJsonObject("params");
        assertEquals("WEEKLY", sent.get("period").getAsString());
        assertEquals("Indonesia", sent.get("rankType").getAsString());

        ViewPager periods = income.getView().findViewById(R.id.rank_period_vp);
        // Page 1 of the period pager is the weekly rank.
        assertEquals(1, periods.getCurrentItem());
        View weekly = ((FragmentPagerAdapter) periods.getAdapter()).getItem(1).getView();
        assertEquals("Ayu", LiveSteps.text(weekly, R.id.mFirstUsernameTv));
        assertEquals("Host 1", LiveSteps.text(weekly, R.id.mSecondUsernameTv));
        assertEquals("Budi", LiveSteps.text(weekly, R.id.mThirdUsernameTv));
        RecyclerView list = weekly.findViewById(R.id.recycler_view_rv);
        // List position 1 holds the fourth receiver, shown with rank "4" and count "90".
        View row = HomeSteps.row(list, 1);
        assertEquals("Host 2", HomeSteps.text(row, R.id.name));
        assertEquals("4", HomeSteps.text(row, R.id.rank));
        assertEquals("90", HomeSteps.text(row, R.id.count));

        LiveSteps.click(row, R.id.follow);
        assertEquals((long) hosts.get(1), MangoServer.calls("/relation/follow").get(0).getAsJsonObject("params").get("uid").getAsLong());
        // After the follow, the row is fetched again from the list, because the list may have
        // rebound its views in the meantime.
        LiveSteps.later();
        LiveSteps.click(HomeSteps.row(list, 1), R.id.item_rank_root_view);
        assertTrue(Harness.top instanceof LivePlayActivity);
    }
}
