package com.lorbevia.mangoshow.jobs;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.Gift;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.widget.giftview.GiftAdapter;
import com.lorbevia.mangoshow.ui.me.wallet.activity.WalletActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Gf1GiftPanelTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
        LiveSteps.later(); // the feed ignores a tap on an id-less row in the first 500 ms of uptime (ClickUtils)
    }

    /** GF1: the panel shows the server's gifts, balance and banners, "Buy" or the VIP days left, the bag (fetched once, on its tab), and recharge opens the wallet. */
    @Test
    public void giftPanel() throws Exception {
        long maya = MangoServer.uidOf("60", "81100003"), budi = MangoServer.uidOf("62", "81100004");
        MangoServer.setJewels(budi, 3500);
        WatchSteps.enterLive(maya);
        Harness.tap(R.id.gift_iv);
        DialogFragment dialog = LiveSteps.fragment("giftDialog");
        assertEquals("3500", LiveSteps.text(LiveSteps.root(dialog), R.id.diamond));
        assertEquals("Buy", LiveSteps.text(LiveSteps.root(dialog), R.id.vip));
        assertEquals(View.VISIBLE, LiveSteps.root(dialog).findViewById(R.id.gift_banner).getVisibility());
        dialog.getDialog().onBackPressed();
        Harness.follow();

        LiveSteps.as(budi, "/shop/vip/buy", "code", 3001); // 30 days for 3000, from another device
        LiveSteps.later(); // a second tap on the gift button within 500 ms is ignored (ClickUtils)
        Harness.tap(R.id.gift_iv);
        View panel = LiveSteps.root(LiveSteps.<DialogFragment>fragment("giftDialog"));
        assertEquals("500", LiveSteps.text(panel, R.id.diamond));
        assertEquals("VIP: 30 days left", LiveSteps.text(panel, R.id.vip));
        RecyclerView gifts = (RecyclerView) WatchSteps.shown(panel, R.id.giftRv);
        assertEquals("[Rose, Kiss, Heart, Sports car, Rocket, Castle]", ((GiftAdapter) gifts.getAdapter()).getData().stream()
                .map(Gift::getName).collect(java.util.stream.Collectors.toList()).toString());
        assertEquals("Kiss", LiveSteps.text(gifts.getChildAt(1), R.id.name_tv));

        LiveSteps.click(panel, R.id.tab_bag);
        RecyclerView bag = (RecyclerView) WatchSteps.shown(panel, R.id.giftRv);
        assertEquals(1, bag.getAdapter().getItemCount());
        assertEquals("Rose", LiveSteps.text(bag.getChildAt(0), R.id.name_tv));
        assertEquals("5", LiveSteps.text(bag.getChildAt(0), R.id.count_tv));
        LiveSteps.click(panel, R.id.tab_gift);
        LiveSteps.click(panel, R.id.tab_bag);
        assertEquals(2, MangoServer.calls("/gift/list").size()); // once a panel
        assertEquals(1, MangoServer.calls("/gift/list/bag").size());

        LiveSteps.click(panel, R.id.recharge);
        assertTrue(Harness.top instanceof WalletActivity);
    }
}
