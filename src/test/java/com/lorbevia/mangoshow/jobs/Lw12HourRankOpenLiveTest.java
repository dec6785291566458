/*
 * As a viewer in Ayu's live, opens the hour rank, where Maya ranks after a gift from 66/81100002.
 * A viewer gets no own row. Tapping Maya's row must fetch her with /main/get, switch the play
 * screen to her as anchor and send a /live/entry for her live.
 */
package com.lorbevia.mangoshow.jobs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.live.activity.LivePlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lw12HourRankOpenLiveTest {
    /** LW12 (viewer): a viewer's hour rank has no own row; tapping a ranked host who is live fetches her (/main/get) and opens her live. */
    @Test
    public void viewerTapsRankedHostIntoHerLive() throws Exception {
        Harness.boot();
        long maya = MangoServer.uidOf("60", "81100003");
        // One gift from another user gives Maya a place on the hourly rank before the room is
        // entered.
        LiveSteps.as(MangoServer.uidOf("66", "81100002"), "/gift/send", "uid", maya, "gid", 2, "count", 1);
        WatchSteps.enterLive(MangoServer.uidOf("62", "81100001"));

        Harness.tap(R.id.hour_rank_tv);
        View root = LiveSteps.root(LiveSteps.fragment("hourRankDialog"));
        // The own-row section is hidden for a viewer, who has no rank of his own.
        assertEquals(View.GONE, root.findViewById(R.id.rl_self).getVisibility());
        RecyclerView ranks = root.findViewById(R.id.rv_rank);
        LiveSteps.click(ranks.findViewHolderForAdapterPosition(0).itemView, R.id.hour_rank_item);
        assertEquals(maya, MangoServer.calls("/main/get").get(0).getAsJsonObject("params").get("uid").getAsLong());
        LivePlayActivity play = (LivePlayActivity) Harness.top;
        assertEquals(maya, play.getAnchor().getUserBase().getUid());
        java.util.List<com.google.gson.JsonObject> entries = MangoServer.calls("/live/entry");
        // The last /live/entry call is compared, the one made after the tap on her row.
        assertEquals(play.getAnchor().getLive().getLiveId(), entries.get(entries.size() - 1).getAsJsonObject("params").get("lid").getAsLong());
    }
}
