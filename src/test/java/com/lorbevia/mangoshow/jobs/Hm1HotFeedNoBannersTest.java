/*
 * Checks that the hot feed's header grid is still attached and filled when the server sends no
 * banners. The harness boots fresh for the test, banners are switched off, the user logs in, and
 * the names laid out in the grid are read back.
 */
package com.lorbevia.mangoshow.jobs;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.home.fragment.HotLiveFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Hm1HotFeedNoBannersTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** Without banners the header grid is still attached, so the first lives show. */
    @Test
    public void hotFeedWithoutBannersShowsHeaderGrid() throws Exception {
        // Set before login, since the home screen and its hot feed are already shown once
        // loginWithPassword returns.
        MangoServer.setHotBanners(false);
        Harness.loginWithPassword("62", "81100004", "mango123");
        RecyclerView header = HomeSteps.fragment(HotLiveFragment.class).getView().findViewById(R.id.live_rec_rv);
        assertNotNull("header grid not attached", header);
        // The three seeded lives must fill the grid in the server's order.
        assertEquals(Arrays.asList("Ayu", "Nina", "Maya"), HomeSteps.texts(header, R.id.tv_name));
    }
}
