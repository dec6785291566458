/*
 * Checks the home screen's strip of hosts you may like: it holds the server's three popular lives,
 * and a tap on the second opens the player for that host with the tapped position as its index.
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
public class Hm5LikeHostsStripTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** HM5: the "hosts you may like" strip shows the server's popular lives; a tap opens that live. */
    @Test
    public void stripShowsPopularHostsAndOpensOne() throws Exception {
        Harness.loginWithPassword("62", "81100004", "mango123");
        RecyclerView strip = Harness.view(R.id.like_rv);
        // Counted from the adapter, so rows not yet laid out count too.
        assertEquals(3, strip.getAdapter().getItemCount());
        // tapRow waits out the fast-click guard, clicks the row and returns what it opened.
        Activity shown = HomeSteps.tapRow(strip, 1);
        assertTrue(shown.getClass().getName(), shown instanceof LivePlayActivity);
        Anchor anchor = shown.getIntent().getParcelableExtra("anchor");
        // Row 1 must be the account registered with country code 66 and number 81100002.
        assertEquals(MangoServer.uidOf("66", "81100002"), anchor.getUserBase().getUid());
        // The index extra is the tapped position.
        assertEquals(1, shown.getIntent().getIntExtra("index", -1));
    }
}
