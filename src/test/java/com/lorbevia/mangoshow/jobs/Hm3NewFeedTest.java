/*
 * Checks the new tab: lives come newest first by start time and are laid out three to a row in a
 * grid.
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
public class Hm3NewFeedTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** HM3: the "new" tab lists lives newest first, three a row. */
    @Test
    public void newFeedListsNewestLivesFirst() throws Exception {
        // Both added lives started after every seeded live, so they lead the list, Live 1 before
        // Live 2 because it is a minute newer.
        MangoServer.addLiveHosts(2); // started 1 and 2 minutes ago; the seeded lives 10 to 30 minutes ago
        Harness.loginWithPassword("62", "81100004", "mango123");
        // Tab 2 is the new tab.
        HomeSteps.tapTab(R.id.tab_sl, 2);
        RecyclerView list = HomeSteps.fragment(NewLiveFragment.class).getView().findViewById(R.id.anchors_rv);
        // tv_desc holds each live's title, read in adapter order.
        assertEquals(Arrays.asList("Live 1", "Live 2", "Sing with me", "Morning chat", "Dance night"), HomeSteps.texts(list, R.id.tv_desc));
        // The span count of the grid's layout manager gives the three-per-row layout.
        assertEquals(3, ((androidx.recyclerview.widget.GridLayoutManager) list.getLayoutManager()).getSpanCount());
    }
}
