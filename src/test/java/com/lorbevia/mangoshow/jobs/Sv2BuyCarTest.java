/*
 * Checks two refusals when buying a car. The third car (index 2) goes through its detail and
 * confirm dialogs. The recorded /shop/car/buy call carries code 20031, and the recharge prompt
 * appears. The fourth car (index 3) opens VipActivity straight from its detail dialog, with no
 * further buy call.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.Activity;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.me.vip.VipActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Sv2BuyCarTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** SV2: a car dearer than the balance ends in the recharge prompt; a VIP-only car sends a non-VIP to the VIP screen. */
    @Test
    public void buyChecksBalanceAndVip() throws Exception {
        MeSteps.toMe();
        MeSteps.tapMe(R.id.store_rl);

        MeSteps.tapRow(R.id.car_rv, 2, R.id.action_tv);
        MeSteps.tapDialog("carDetailDialog", R.id.car_detail_action_tv);
        MeSteps.tapDialog("confirmDialog", R.id.ok_tv);
        // calls(path) gives the requests MangoServer received for that path in order. get(0) is
        // the only buy so far, and its "code" param is read as an int.
        assertEquals(20031, MangoServer.calls("/shop/car/buy").get(0).getAsJsonObject("params").get("code").getAsInt());
        assertNotNull(MeSteps.dialog("diamondInsufficientDialog"));
        MeSteps.tapDialog("diamondInsufficientDialog", R.id.tv_cancel);
        // The detail dialog is dismissed so the next row tap opens a fresh one under the same tag.
        MeSteps.dialog("carDetailDialog").dismissAllowingStateLoss();

        Harness.settle(500);
        MeSteps.tapRow(R.id.car_rv, 3, R.id.action_tv);
        Activity vip = MeSteps.tapDialog("carDetailDialog", R.id.car_detail_action_tv);
        assertTrue(vip.getClass().getName(), vip instanceof VipActivity);
        // Still exactly one call, so the VIP-only car never reached /shop/car/buy.
        assertEquals(1, MangoServer.calls("/shop/car/buy").size());
    }
}
