/*
 * Logs in, then taps each bottom tab of the main screen in turn. For each tab it checks the
 * pager's current page, that the page's fragment is the expected type and visible, and that the
 * tab view is selected. Finally it presses back twice.
 */
package com.lorbevia.mangoshow.jobs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.ui.home.fragment.HomeFragment;
import com.lorbevia.mangoshow.ui.me.MeFragment;
import com.lorbevia.mangoshow.ui.msg.MsgFragment;
import com.lorbevia.mangoshow.ui.rank.fragment.RankFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class St2MainTabsTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** ST2: each bottom tab of the main screen shows its page (home, rank, messages, me); back twice leaves. */
    @Test
    public void eachTabShowsItsPage() throws Exception {
        Harness.loginWithPassword("62", "81100004", "mango123");
        int[] tabs = {R.id.rank_tv, R.id.msg_tv, R.id.me_tv, R.id.home_tv};
        Class<?>[] pages = {RankFragment.class, MsgFragment.class, MeFragment.class, HomeFragment.class};
        // tabs, pages and index run in parallel: tapping tabs[i] should bring pager item index[i],
        // showing a pages[i] fragment. Home comes last so that the loop ends on page 0.
        int[] index = {1, 2, 3, 0};
        ViewPager pager = Harness.view(R.id.pager_vpr);
        for (int i = 0; i < tabs.length; i++) {
            Harness.tap(tabs[i]);
            assertEquals(index[i], pager.getCurrentItem());
            Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index[i]);
            // isVisible holds only for an added fragment, so getItem must hand back the fragment
            // the pager actually shows.
            assertTrue(page.getClass().getSimpleName(), pages[i].isInstance(page) && page.isVisible() && page.isMenuVisible());
            assertTrue(Harness.view(tabs[i]).isSelected());
        }
        Harness.top.onBackPressed();
        // The first back leaves the main screen running; only the second one finishes it.
        assertTrue(!Harness.top.isFinishing());
        Harness.top.onBackPressed();
        assertTrue(Harness.top.isFinishing());
    }
}
