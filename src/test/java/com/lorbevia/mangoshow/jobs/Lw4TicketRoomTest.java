/*
 * Robolectric job test for a ticket-priced live entered with too small a balance. The room costs
 * 500 and the viewer holds 100, so paying must fail and lead to the wallet through the recharge
 * dialog.
 */
package com.lorbevia.mangoshow.jobs;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.lorbevia.mangoshow.ui.me.wallet.activity.WalletActivity;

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
public class Lw4TicketRoomTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** LW4: a ticket room with too few diamonds: /live/pay/price answers F_BALANCE, the app asks to recharge and recharge opens the wallet. */
    @Test
    public void ticketWithoutBalance() throws Exception {
        long maya = MangoServer.uidOf("60", "81100003"), budi = MangoServer.uidOf("62", "81100004");
        // No password and a ticket price of 500; the last argument is the per-minute price that
        // LW5 sets, zero here.
        MangoServer.lockLive(maya, null, 500, 0);
        MangoServer.setJewels(budi, 100);
        WatchSteps.enterLive(maya);
        assertEquals("500", ((android.widget.TextView) Harness.view(R.id.tv_price)).getText().toString());
        Harness.tap(R.id.tv_confirm);
        assertEquals(1, MangoServer.calls("/live/pay/price").size());
        DialogFragment recharge = LiveSteps.fragment("diamondInsufficientDialog");
        // The cover is still visible, so the failed payment did not start playback.
        assertEquals(View.VISIBLE, Harness.view(R.id.live_play_cover_iv).getVisibility());
        LiveSteps.click(recharge.getDialog().getWindow().getDecorView(), R.id.tv_recharge);
        assertTrue(Harness.top instanceof WalletActivity);
    }
}
