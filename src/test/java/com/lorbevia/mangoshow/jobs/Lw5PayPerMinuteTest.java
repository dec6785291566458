/*
 * Robolectric job test for a pay-per-minute live. At 10 a minute with a balance of 15, the first
 * minute is paid on confirm. The charge made after 60 s must fail and bring up the recharge
 * dialog.
 */
package com.lorbevia.mangoshow.jobs;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lw5PayPerMinuteTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** LW5: a pay-per-minute room: the first minute is paid on entry, the next after 60 s; when the balance runs out (F_BALANCE) the stream stops and the app asks to recharge. */
    @Test
    public void perMinuteUntilBalanceRunsOut() throws Exception {
        long maya = MangoServer.uidOf("60", "81100003"), budi = MangoServer.uidOf("62", "81100004");
        MangoServer.lockLive(maya, null, 0, 10);
        // 15 covers one minute at 10 and leaves 5, less than the next minute's price, so the
        // second charge is the one that fails.
        MangoServer.setJewels(budi, 15);
        WatchSteps.enterLive(maya);
        Harness.tap(R.id.tv_confirm);
        assertEquals(1, MangoServer.calls("/live/pay/price/minute/first").size());
        assertEquals(View.GONE, Harness.view(R.id.live_play_cover_iv).getVisibility());
        // Advancing 60 000 ms, one minute, is what triggers the next per-minute charge.
        WatchSteps.advance(60_000);
        assertEquals(1, MangoServer.calls("/live/pay/price/minute").size());
        DialogFragment recharge = LiveSteps.fragment("diamondInsufficientDialog");
        assertTrue(recharge.getDialog().isShowing());
    }
}
