/*
 * Walks through a VIP purchase that first fails on balance. The VIP page's action button and
 * confirm dialog send /shop/vip/buy with code 3001. The recharge prompt opens the wallet, where a
 * catalog charge is paid on a web page that MangoServer completes, and the wallet then shows 3300.
 * Back on the VIP screen the same two taps succeed. The success dialog appears, the button changes
 * to renew, and the tips show 30 days.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.me.vip.Vip1Fragment;
import com.lorbevia.mangoshow.ui.me.vip.VipActivity;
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
public class Sv4VipPurchaseTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** SV4: VIP dearer than the balance → recharge prompt → wallet top-up → the VIP purchase then succeeds and shows days left. */
    @Test
    public void vipNeedsBalanceThenSucceeds() throws Exception {
        MeSteps.toMe();
        Activity vip = MeSteps.tapMe(R.id.vip_rl);
        assertTrue(vip.getClass().getName(), vip instanceof VipActivity);
        // The fragment is looked up once and reused after the wallet round trip, so the same page
        // object must still be attached when the test returns.
        Vip1Fragment page = vipPage();
        assertEquals(vip.getString(R.string.buy_vip), MeSteps.text(page, R.id.tv_action));

        MeSteps.tapIn(page, R.id.tv_action);
        MeSteps.tapDialog("confirmDialog", R.id.ok_tv);
        assertEquals(3001, MangoServer.calls("/shop/vip/buy").get(0).getAsJsonObject("params").get("code").getAsInt());
        Activity wallet = MeSteps.tapDialog("diamondInsufficientDialog", R.id.tv_recharge);
        assertTrue(wallet.getClass().getName(), wallet instanceof WalletActivity);
        Activity web = MeSteps.chargeCatalog(0, 2);
        // Called between choosing the catalog item and paying on the web page.
        MangoServer.completeNextCharge();
        MeSteps.payOnPage(web, true);
        MeSteps.returnTo(wallet, web);
        assertEquals("3300", MeSteps.text(R.id.wallet_amount_tv).trim());
        wallet.onBackPressed();
        // Harness.top is set back to the VIP activity by hand after leaving the wallet, so the
        // helpers that read it act on that screen.
        Harness.top = vip;

        MeSteps.tapIn(page, R.id.tv_action);
        MeSteps.tapDialog("confirmDialog", R.id.ok_tv);
        assertEquals(vip.getString(R.string.purchase_vip_successful),
                MeSteps.text(MeSteps.dialog("confirmDialog").getDialog().getWindow().getDecorView(), R.id.customer_title_tv));
        assertEquals(vip.getString(R.string.renew_vip), MeSteps.text(page, R.id.tv_action));
        // expire_days_notice is a format string that takes the day count; 30 is the number the
        // page must show after one purchase.
        assertEquals(String.format(vip.getString(R.string.expire_days_notice), 30), MeSteps.text(page, R.id.tv_tips));
    }

    /**
     * Returns the first Vip1Fragment held directly by the top activity's fragment manager; child
     * fragments are not searched. When none is found, the test fails with an AssertionError
     * instead of getting null.
     */
    private static Vip1Fragment vipPage() {
        for (Fragment f : ((FragmentActivity) Harness.top).getSupportFragmentManager().getFragments()) {
            if (f instanceof Vip1Fragment) {
                return (Vip1Fragment) f;
            }
        }
        throw new AssertionError("no Vip1Fragment");
    }
}
