/*
 * Drives the wallet's web checkout and the balance shown after it. A catalog entry is charged,
 * which must open a WebViewActivity and send one /user/charge call. The page is then paid twice.
 * The first payment runs before MangoServer.completeNextCharge(), so it must fail and leave server
 * data untouched. The second runs after it, and returning to the wallet must then show the
 * credited amount.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Wl2WebChargeTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** WL2: a catalog opens the order's checkout page; Pay fails and changes nothing until the payment goes through; then chargeClose() and the wallet re-reads the balance. */
    @Test
    public void webCheckoutCloseReloadsBalance() throws Exception {
        MeSteps.toMe();
        Activity wallet = MeSteps.tapMe(R.id.wallet_rl);
        Activity web = MeSteps.chargeCatalog(1, 1);
        assertTrue(web.getClass().getName(), web instanceof WebViewActivity);
        // The catalog chosen by chargeCatalog(1, 1) must reach the server as catalogCode idr_500
        // in the first recorded /user/charge call.
        assertEquals("idr_500", MangoServer.calls("/user/charge").get(0).getAsJsonObject("params").get("catalogCode").getAsString());

        // The account snapshot is read straight from MangoServer for this user, so the later
        // equality checks server data rather than what the wallet shows.
        long budi = MangoServer.uidOf("62", "81100004");
        JsonObject before = MangoServer.as(budi, "/user/account", new JsonObject()).getAsJsonObject("data");
        // No completeNextCharge() has been called yet, so this payment is expected to fail.
        MeSteps.payOnPage(web, true);
        assertEquals("Payment failed", ShadowToast.getTextOfLatestToast());
        // A failed payment must leave the checkout page open so it can be paid again below.
        assertFalse(web.isFinishing());
        assertEquals(before, MangoServer.as(budi, "/user/account", new JsonObject()).getAsJsonObject("data"));
        assertEquals("Waiting", MangoServer.as(budi, "/user/charge/record", new JsonObject()).getAsJsonArray("data").get(0).getAsJsonObject().get("state").getAsString());

        // Must come before the second payOnPage so that payment succeeds where the first did not.
        MangoServer.completeNextCharge();
        MeSteps.payOnPage(web, true);
        // The amount text is trimmed before comparing, so surrounding spaces in the label don't
        // matter.
        MeSteps.returnTo(wallet, web);
        assertEquals("2600", MeSteps.text(R.id.wallet_amount_tv).trim());
    }
}
