/*
 * Logs in and checks that there is no first-charge reward dialog. It then creates a charge order
 * through WalletViewModel, completes it on the server and calls the checkout's pay address over
 * HTTP. Next it drops UserManager's in-memory user and launches again, as a restart would. The
 * main screen is then expected to show the reward dialog with 100 in its text.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.Activity;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.data.model.ChargeOrderInfo;
import com.lorbevia.mangoshow.data.model.manager.UserManager;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.MainActivity;
import com.lorbevia.mangoshow.vm.WalletViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class St6FirstChargeRewardTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** ST6: no reward yet → no dialog; after a first top-up the next start of the main screen shows the 100-diamond reward. */
    @Test
    public void rewardShownAfterFirstCharge() throws Exception {
        Harness.loginWithPassword("62", "81100004", "mango123");
        assertNull(StSteps.dialogText("firstChargeRewardDialog"));

        // A one-element array lets the observer lambda store the response, since a lambda can only
        // capture effectively final locals.
        ApiResponse<ChargeOrderInfo>[] order = new ApiResponse[1];
        new WalletViewModel().createChargeOrder("idr_100", "Bank transfer").observeForever(r -> order[0] = r);
        Harness.settle(1500);
        MangoServer.completeNextCharge();
        // The checkout page's Pay button.
        HttpURLConnection pay = (HttpURLConnection) new URL(MangoServer.baseUrl() + "/h5/charge/pay?order=" + order[0].getData().getTransactionId()).openConnection();
        assertEquals(200, pay.getResponseCode());

        UserManager.getInstance().reset();
        Activity main = Harness.launch();
        assertTrue(main instanceof MainActivity);
        String shown = StSteps.dialogText("firstChargeRewardDialog");
        assertTrue(shown, shown != null && shown.contains("100"));
    }
}
