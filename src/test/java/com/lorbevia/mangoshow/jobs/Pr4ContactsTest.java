/*
 * A Robolectric scenario in which Ayu follows Budi, then opens Me and the follow row, and must
 * land in ContactActivity on the following tab. That tab has to request /relation/list/follow for
 * Ayu's uid and show Budi as its single row. The activity is then rebuilt from its saved state,
 * and the restored screen must again request Ayu's list. Finally, the avatar on Budi's row must
 * open UserInfoActivity.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.me.info.activity.ContactActivity;
import com.lorbevia.mangoshow.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mangoshow.ui.me.info.fragment.FollowFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Pr4ContactsTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** PR4: after Ayu follows Budi, Me → "follow" opens the follow tab, which lists Budi from the server's follow list; his avatar opens his page. */
    @Test
    public void followRowOpensFollowList() throws Exception {
        // The login returns the main activity, which is kept so the test can come back to it after
        // the profile page.
        Activity main = Harness.loginWithPassword("62", "81100001", "mango123");
        Activity page = MeSteps.openProfileBySearch("Budi");
        Harness.tap(R.id.follow_fl);
        // Finishing the page and resetting Harness.top sends the following taps to the main
        // screen.
        page.finish();
        Harness.top = main;
        Harness.tap(R.id.me_tv);

        Activity contacts = MeSteps.tapMe(R.id.follow_rl);
        assertTrue(contacts.getClass().getName(), contacts instanceof ContactActivity);
        ViewPager pager = MeSteps.find(contacts.getWindow().getDecorView(), ViewPager.class);
        // The pager's current page title must be the following tab.
        assertEquals(contacts.getString(R.string.contact_tab_following), pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        assertEquals(MangoServer.uidOf("62", "81100001"), MangoServer.calls("/relation/list/follow").get(0).getAsJsonObject("params").get("uid").getAsLong());
        FollowFragment follows = null;
        // The wait lets the list request finish before the fragments are searched.
        Harness.settle(500);
        // The loop keeps the last FollowFragment attached to the activity.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) contacts).getSupportFragmentManager().getFragments()) {
            if (f instanceof FollowFragment) {
                follows = (FollowFragment) f;
            }
        }
        RecyclerView list = follows.requireView().findViewById(R.id.contact_rv);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Budi", HomeSteps.text(HomeSteps.row(list, 0), R.id.nickname_tv));
        // The system recreates the screen from its saved state: the restored tab still asks for Ayu's list.
        Bundle saved = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(contacts, saved);
        // A new ContactActivity is built from the same intent and the saved bundle, the way the
        // system restores a screen.
        Robolectric.buildActivity(ContactActivity.class, contacts.getIntent()).setup(saved);
        Harness.settle(500);
        List<JsonObject> calls = MangoServer.calls("/relation/list/follow");
        // Only the latest call is checked, because it is the one the restored screen sent.
        assertEquals(MangoServer.uidOf("62", "81100001"), calls.get(calls.size() - 1).getAsJsonObject("params").get("uid").getAsLong());
        // Budi is not live: his avatar opens his page.
        HomeSteps.row(list, 0).findViewById(R.id.head_container).performClick();
        assertTrue(Harness.follow() instanceof UserInfoActivity);
    }
}
