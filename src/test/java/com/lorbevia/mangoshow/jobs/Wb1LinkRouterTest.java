/*
 * Checks two links on the home screen. Clicking the first bulletin entry opens WebViewActivity,
 * titled "Rules", with a url built from the server's agreement page, the user's uid and an index
 * parameter. Moving the headline banner to its second page and clicking it opens UserInfoActivity
 * for another seeded user. Harness.follow returns the activity each click started, and Harness.top
 * is reset to the main activity between the two checks.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.home.fragment.HotLiveFragment;
import com.lorbevia.mangoshow.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mangoshow.ui.webview.WebViewActivity;
import com.lorbevia.mangoshow.ui.widget.bulletinview.BulletinView;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Wb1LinkRouterTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** WB1: the bulletin's mangolive://webview link opens the web screen with the user's identity; the banner's mangolive://profile link opens that profile. */
    @Test
    public void homeLinksRouteToTheirScreens() throws Exception {
        Activity main = Harness.loginWithPassword("62", "81100004", "mango123");
        // The bulletin view is reached through the root view of the banner, found from the
        // hot-live fragment's root view.
        ViewGroup header = HomeSteps.fragment(HotLiveFragment.class).getView().getRootView().findViewById(R.id.banner_home_headline).getRootView()
                .findViewById(R.id.bulletin_view);
        BulletinView bulletins = (BulletinView) header;
        ((ViewGroup) bulletins.findViewById(R.id.view_switcher)).getChildAt(0).performClick();
        Activity web = Harness.follow();
        assertTrue(web.getClass().getName(), web instanceof WebViewActivity);
        String url = web.getIntent().getStringExtra("url");
        // Only the prefix is checked, so the value after "&index=" is not pinned.
        assertTrue(url, url.startsWith(MangoServer.baseUrl() + "/agreement.html?uid=" + MangoServer.uidOf("62", "81100004") + "&index="));
        assertEquals("Rules", web.getIntent().getStringExtra("title"));

        Harness.top = main; // back on the home screen
        Banner banner = main.findViewById(R.id.banner_home_headline);
        ViewPager pages = HomeSteps.find(banner, ViewPager.class);
        // false skips the scroll animation, so the page changes at once without moving the looper.
        pages.setCurrentItem(1, false); // the user swipes to the second banner
        // Clicks the pager child at index 1, the banner this test expects to link to the other
        // user's profile.
        pages.getChildAt(1).performClick();
        Activity profile = Harness.follow();
        assertTrue(profile.getClass().getName(), profile instanceof UserInfoActivity);
        // The uid extra defaults to 0 when missing, which cannot equal the seeded user's uid.
        assertEquals(MangoServer.uidOf("62", "81100001"), profile.getIntent().getLongExtra("uid", 0));
    }
}
