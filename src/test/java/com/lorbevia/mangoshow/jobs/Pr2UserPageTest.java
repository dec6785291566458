/*
 * A Robolectric scenario run as Ayu: she finds Budi by search, follows him from his
 * UserInfoActivity page, and blacklists him from the page's more menu. Each step's request is read
 * back from MangoServer. Both /relation/follow and /relation/black must carry Budi's uid with on
 * set to true. The follow button must hide after following, and the menu's first row must switch
 * to the cancel-follow text.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.me.info.activity.UserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Pr2UserPageTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** PR2: Ayu finds Budi by search, opens his page, follows him, then blacklists him from the more menu. */
    @Test
    public void followThenBlacklistFromUserPage() throws Exception {
        // Budi's uid is looked up before the login, because that login switches the session to
        // Ayu.
        long budi = MangoServer.uidOf("62", "81100004");
        Harness.loginWithPassword("62", "81100001", "mango123");
        Activity page = MeSteps.openProfileBySearch("Budi");
        assertTrue(page.getClass().getName(), page instanceof UserInfoActivity);
        assertEquals("Budi", MeSteps.text(R.id.name_tv));

        Harness.tap(R.id.follow_fl);
        JsonObject follow = MangoServer.calls("/relation/follow").get(0).getAsJsonObject("params");
        assertEquals(budi, follow.get("uid").getAsLong());
        assertTrue(follow.get("on").getAsBoolean());
        // After a successful follow the follow button hides.
        assertEquals(View.GONE, Harness.view(R.id.follow_fl).getVisibility());

        Harness.tap(R.id.more_img);
        // The more menu is a plain Dialog, so the test takes it from ShadowDialog rather than from
        // a fragment.
        Dialog menu = ShadowDialog.getLatestDialog();
        RecyclerView items = menu.findViewById(R.id.content_rv);
        // Now that Ayu follows Budi, row 0 reads cancel follow.
        assertEquals(page.getString(R.string.cancel_follow), HomeSteps.text(HomeSteps.row(items, 0), R.id.content_tv));
        // Row 2 of the menu is the blacklist entry. Its click sends /relation/black.
        HomeSteps.row(items, 2).findViewById(R.id.content_tv).performClick();
        Harness.follow();
        JsonObject black = MangoServer.calls("/relation/black").get(0).getAsJsonObject("params");
        assertEquals(budi, black.get("uid").getAsLong());
        assertTrue(black.get("on").getAsBoolean());
    }
}
