/*
 * Registers one game on the fake server, whose link opens the server's wheel page in a half view,
 * then enters Maya's live as a viewer. The game icon must show and open a web view dialog whose
 * url is the wheel page with the viewer's uid appended. After that dialog is dismissed, a click on
 * the first banner page must lead to the wallet.
 */
package com.lorbevia.mangoshow.jobs;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.me.wallet.activity.WalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lw13BannerGameTest {
    /** LW13: the live's one game (entry gameList) shows on game_iv and opens its halfview page with the viewer's identity; the first banner ("Top up") opens the wallet. */
    @Test
    public void gameThenBanner() throws Exception {
        Harness.boot();
        String wheel = MangoServer.baseUrl() + "/h5/wheel.html";
        MangoServer.addGame("Lucky wheel", "game_wheel.png", "mangolive://halfview?url=" + wheel);
        WatchSteps.enterLive(MangoServer.uidOf("60", "81100003"));

        assertEquals(View.VISIBLE, Harness.view(R.id.game_iv).getVisibility());
        Harness.tap(R.id.game_iv);
        String url = LiveSteps.fragment("webViewDialog").requireArguments().getString("url");
        // Only the prefix is checked, so anything after the uid value is left open.
        assertTrue(url, url.startsWith(wheel + "?uid=" + MangoServer.uidOf("62", "81100004")));
        ((androidx.fragment.app.DialogFragment) LiveSteps.fragment("webViewDialog")).dismissAllowingStateLoss();

        // The banner's first child is its ViewPager; page 0 is the Top up banner.
        ViewPager pages = (ViewPager) ((ViewGroup) Harness.view(R.id.banner)).getChildAt(0);
        View first = pages.getChildAt(0);
        assertTrue(first.performClick());
        assertTrue(Harness.follow() instanceof WalletActivity);
    }
}
