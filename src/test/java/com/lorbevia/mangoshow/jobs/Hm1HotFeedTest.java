/*
 * Checks how the hot tab splits ten lives between the header grid and the list below it, and that
 * a tap on a list row opens the player for that live with its overall index. Seven hosts are added
 * to the three seeded lives before login, so the feed the home screen loads holds ten.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.Anchor;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.home.fragment.HotLiveFragment;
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
public class Hm1HotFeedTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** HM1: ten lives → the first six in the header grid, four in the list below; a tap on a list row opens that live. */
    @Test
    public void hotFeedSplitsAndOpensTappedLive() throws Exception {
        // Holds the new hosts' uids in order, Host 1 at index 0 to Host 7 at index 6.
        List<Long> added = MangoServer.addLiveHosts(7);
        Harness.loginWithPassword("62", "81100004", "mango123");
        HotLiveFragment hot = HomeSteps.fragment(HotLiveFragment.class);
        // The header grid is searched from the root view, while the list below is searched in the
        // fragment's own view.
        RecyclerView header = hot.getView().getRootView().findViewById(R.id.live_rec_rv);
        RecyclerView list = hot.getView().findViewById(R.id.anchors_rv);
        assertEquals(Arrays.asList("Ayu", "Nina", "Maya", "Host 1", "Host 2", "Host 3"), HomeSteps.texts(header, R.id.tv_name));
        // the header row, then the other four
        assertEquals("Host 4", HomeSteps.text(HomeSteps.row(list, 1), R.id.tv_name));
        assertEquals("Host 7", HomeSteps.text(HomeSteps.row(list, 4), R.id.tv_name));

        // Row 2 is Host 5, whose uid is added.get(4); its overall index is six header lives plus
        // Host 4, so 7 counting from zero.
        Activity shown = HomeSteps.tapRow(list, 2); // "Host 5", the 8th live overall
        assertTrue(shown.getClass().getName(), shown instanceof LivePlayActivity);
        Anchor anchor = shown.getIntent().getParcelableExtra("anchor");
        assertEquals((long) added.get(4), anchor.getUserBase().getUid());
        assertEquals(7, shown.getIntent().getIntExtra("index", -1));
    }
}
