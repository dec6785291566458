/*
 * Checks that a tap on the third live in the hot header grid opens the player at index 2, hands it
 * the whole list of three lives and subscribes the logged-in user to that live's receive topic on
 * the test server.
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
public class Hm8OpenLiveFromListTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** HM8: a tap on the 3rd live of the hot list opens the player at index 2 with the whole list, subscribed to that live's topics. */
    @Test
    public void tapOnThirdLiveOpensPlayerAtIndexTwo() throws Exception {
        Harness.loginWithPassword("62", "81100004", "mango123");
        // Found from the root view; tapRow waits out the fast-click guard before it clicks.
        RecyclerView grid = HomeSteps.fragment(HotLiveFragment.class).getView().getRootView().findViewById(R.id.live_rec_rv);
        Activity shown = HomeSteps.tapRow(grid, 2);
        assertTrue(shown.getClass().getName(), shown instanceof LivePlayActivity);
        // Both uids are looked up from the accounts' country code and phone number.
        long maya = MangoServer.uidOf("60", "81100003"), me = MangoServer.uidOf("62", "81100004");
        assertEquals(2, shown.getIntent().getIntExtra("index", -1));
        assertEquals(maya, ((Anchor) shown.getIntent().getParcelableExtra("anchor")).getUserBase().getUid());
        List<Anchor> handed = ((LivePlayActivity) shown).getAnchorList();
        // Three is the whole seeded hot list, so the player gets every live, not only the tapped
        // one.
        assertEquals(3, handed.size());
        // Each subscription reads as the subscriber's uid, a space and the topic mango/live/<host
        // uid>/recv; the full set is printed on failure.
        assertTrue(MangoServer.subscriptions().toString(), MangoServer.subscriptions().contains(me + " mango/live/" + maya + "/recv"));
    }
}
