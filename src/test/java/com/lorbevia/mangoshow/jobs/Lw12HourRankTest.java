/*
 * Budi goes live, then two other users send gifts: two of gift 3 to Budi and one of gift 4 to
 * Maya, which the rank shows as 100 and 500. His hourly rank dialog must list both with him
 * second, 400 behind, and open a profile card from Maya's row. After it is dismissed, his
 * contribution rank must list Ayu as his one giver with 100. She must be followed from the row's
 * button, and her user page opened from the row.
 */
package com.lorbevia.mangoshow.jobs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lw12HourRankTest {
    /** LW12: in his live, the host's hour rank lists Maya (500) above him (100) with his own row "2", 400 behind; a row opens the card; his contribution rank lists Ayu, who gave him the 100, to follow and to open. */
    @Test
    public void hourRankAndContribution() throws Exception {
        Harness.boot();
        LiveSteps.goLive();
        long budi = LiveSteps.uid("62", "81100004"), maya = LiveSteps.uid("60", "81100003");
        LiveSteps.as(LiveSteps.uid("62", "81100001"), "/gift/send", "uid", budi, "gid", 3, "count", 2);
        LiveSteps.as(LiveSteps.uid("66", "81100002"), "/gift/send", "uid", maya, "gid", 4, "count", 1);

        LiveSteps.later();
        Harness.tap(R.id.hour_rank_tv);
        View root = LiveSteps.root(LiveSteps.fragment("hourRankDialog"));
        RecyclerView ranks = root.findViewById(R.id.rv_rank);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) ranks.getAdapter()).getData().size());
        assertEquals("Maya", LiveSteps.text(ranks.findViewHolderForAdapterPosition(0).itemView, R.id.hour_rank_tv_name));
        // Row 1 is Budi's: Maya's 500 minus his 100 gives the 400 gap to the row above.
        assertEquals("400", LiveSteps.text(ranks.findViewHolderForAdapterPosition(1).itemView, R.id.tv_cost_diff));
        // The own-row footer repeats it: rank 2 and the same 400 gap.
        assertEquals("2", LiveSteps.text(root, R.id.tv_rank));
        assertEquals("400", LiveSteps.text(root, R.id.tv_bean));
        // The dialog asked the rank endpoint for the HOURLY period.
        assertEquals("HOURLY", MangoServer.calls("/gift/list/receive/rank/with/self").get(0).getAsJsonObject("params").get("period").getAsString());
        LiveSteps.click(ranks.findViewHolderForAdapterPosition(0).itemView, R.id.hour_rank_item);
        assertTrue(LiveSteps.shown("profileDialog"));
        ((androidx.fragment.app.DialogFragment) LiveSteps.fragment("hourRankDialog")).dismissAllowingStateLoss();

        LiveSteps.later();
        Harness.tap(R.id.income_tv);
        View rank = LiveSteps.root(LiveSteps.fragment("rankDialog"));
        RecyclerView daily = rank.findViewById(R.id.recycler_view_rv);
        // The contribution rank is fetched for the host's own uid.
        JsonObject sent = MangoServer.calls("/gift/list/receive/rank").get(0).getAsJsonObject("params");
        assertEquals(budi, sent.get("uid").getAsLong());
        assertEquals(1, ((BaseQuickAdapter<?, ?>) daily.getAdapter()).getData().size());
        View row = daily.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Ayu", LiveSteps.text(row, R.id.name));
        // 100 is the total of the two gift-3 items Ayu sent.
        assertEquals("100", LiveSteps.text(row, R.id.count));
        LiveSteps.click(row, R.id.follow);
        // The follow request targets Ayu's uid, 62/81100001.
        assertEquals(LiveSteps.uid("62", "81100001"), MangoServer.calls("/relation/follow").get(0).getAsJsonObject("params").get("uid").getAsLong());
        LiveSteps.click(daily.findViewHolderForAdapterPosition(0).itemView, R.id.item_rank_root_view);
        assertTrue(Harness.top instanceof com.lorbevia.mangoshow.ui.me.info.activity.UserInfoActivity);
    }
}
