/*
 * Drives a viewer's paid gift send from the gift panel and checks both the server's record and the
 * balance the panel shows. The test enters Maya's live as the device user, opens the panel and
 * taps the third gift, then lowers the balance on the server and taps again to reach the recharge
 * prompt.
 */
package com.lorbevia.mangoshow.jobs;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Gf2SendGiftTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
        LiveSteps.later(); // the feed ignores a tap on an id-less row in the first 500 ms of uptime (ClickUtils)
    }

    /** GF2: a paid gift in a live (/gift/send) takes its price from the balance the server keeps; without enough diamonds (F_BALANCE) the app asks to recharge. */
    @Test
    public void sendPaidGift() throws Exception {
        long maya = MangoServer.uidOf("60", "81100003"), budi = MangoServer.uidOf("62", "81100004");
        WatchSteps.enterLive(maya);
        Harness.tap(R.id.gift_iv);
        View panel = ((DialogFragment) LiveSteps.fragment("giftDialog")).getDialog().getWindow().getDecorView();
        TextView balance = panel.findViewById(R.id.diamond);
        // A fresh boot starts the device user's balance at 2000 diamonds, the base that the later
        // 1950 is measured against.
        assertEquals("2000", balance.getText().toString());
        RecyclerView gifts = (RecyclerView) WatchSteps.shown(panel, R.id.giftRv);
        View heart = gifts.getChildAt(2);
        assertEquals("Heart", ((TextView) heart.findViewById(R.id.name_tv)).getText().toString());
        // The send carries Heart's gid 3 and the host's uid; the drop from 2000 to 1950 puts
        // Heart's price at 50.
        LiveSteps.click(heart, R.id.gift_iv);
        com.google.gson.JsonObject sent = MangoServer.calls("/gift/send").get(0).getAsJsonObject("params");
        assertEquals(3, sent.get("gid").getAsLong());
        assertEquals(maya, sent.get("uid").getAsLong());
        assertEquals("1950", balance.getText().toString());

        // 10 diamonds is below Heart's 50, so the next send must be refused.
        MangoServer.setJewels(budi, 10);
        // Advancing 1000 ms keeps the second tap on the same gift clear of the 500 ms repeat-tap
        // window noted in boot.
        WatchSteps.advance(1000);
        LiveSteps.click(heart, R.id.gift_iv);
        // Two calls show the app still posts the send; the refusal comes back from the server and
        // opens the recharge dialog.
        assertEquals(2, MangoServer.calls("/gift/send").size());
        assertTrue(((DialogFragment) LiveSteps.fragment("diamondInsufficientDialog")).getDialog().isShowing());
    }
}
