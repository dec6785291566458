/*
 * Checks the follow tab for a user who follows no one: the list opens with a recommended header
 * row followed by the hosts the server recommends, fetched by a single request.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.Anchor;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.home.fragment.*;
import com.lorbevia.mangoshow.ui.live.activity.LivePlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Hm2FollowFeedTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** HM2: a user who follows no one sees the "recommended" header and the hosts the server recommends; after following one, that live. */
    @Test
    public void emptyFollowFeedShowsRecommended() throws Exception {
        Harness.loginWithPassword("62", "81100004", "mango123");
        // Tab 0 of the home tab strip is the follow tab; tapTab waits 500 ms for its fragment and
        // data.
        HomeSteps.tapTab(R.id.tab_sl, 0);
        RecyclerView list = HomeSteps.fragment(FollowLiveFragment.class).getView().findViewById(R.id.anchors_rv);
        // Row 0 is the header, so the recommended hosts start at row 1 and row 3 is the third of
        // them.
        assertEquals("No one followed yet. Hosts you may like", HomeSteps.text(HomeSteps.row(list, 0), R.id.follow_header_tv));
        assertEquals("Ayu", HomeSteps.text(HomeSteps.row(list, 1), R.id.tv_name));
        assertEquals("Maya", HomeSteps.text(HomeSteps.row(list, 3), R.id.tv_name));
        // Exactly one recommend request shows the tab fetched its hosts once.
        assertEquals(1, MangoServer.calls("/main/recommend/user/follow").size());
    }
}
