/*
 * Checks buying through Play Billing in a build whose manifest CHANNEL meta-data reads googleplay.
 * boot() patches the installed package's meta-data and registers two in-app products with
 * BillingClient.Testing before any screen opens, so the wallet lists exactly these two. The test
 * clicks the second product twice. The first click comes without completeNextPurchase() and must
 * produce no ack and keep the balance at 2000. The second comes after it and must send an ack
 * naming diamond_300 and show 2400.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.google.gson.JsonObject;
import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Wl3GooglePlayChargeTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
        // A Play-channel build (manifest meta-data CHANNEL), whose wallet sells through Play Billing.
        Application app = RuntimeEnvironment.getApplication();
        // The package's internal mutable info is edited in place, so the app sees the changed
        // meta-data when it later reads it; this must happen before the wallet opens.
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        // metaData is null when the manifest declares none, and putString on null would throw
        // NullPointerException, so a Bundle is created first.
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putString("CHANNEL", "googleplay");
        // Each row is productId, display price and price in micros; for example 4.99 USD becomes
        // 4.99 × 1,000,000 = 4990000 micros.
        for (String[] p : new String[][]{{"diamond_60", "0.99", "990000"}, {"diamond_300", "4.99", "4990000"}}) {
            // The SkuDetails JSON is built by hand, with a dollar sign prefixed to the price, so
            // diamond_300 gets price "$4.99".
            BillingClient.Testing.addProduct(new SkuDetails("{\"productId\":\"" + p[0] + "\",\"type\":\"inapp\",\"price\":\"$" + p[1]
                    + "\",\"price_amount_micros\":" + p[2] + ",\"price_currency_code\":\"USD\",\"description\":\"" + p[0] + "\"}"));
        }
    }

    /** WL3: a Play product is bought through the billing stand-in; the app acks it with the server, consumes it and re-reads the balance. */
    @Test
    public void playPurchaseIsAckedThenCredited() throws Exception {
        MeSteps.toMe();
        MeSteps.tapMe(R.id.wallet_rl);
        RecyclerView skus = Harness.view(R.id.sku_details_rv);
        // boot() added two products, so the list must hold exactly two rows.
        assertEquals(2, skus.getAdapter().getItemCount());

        // Unpaid (the stand-in's default): no ack, balance unchanged.
        skus.findViewHolderForAdapterPosition(1).itemView.performClick();
        Harness.settle(3000);
        // Without completeNextPurchase() the purchase stays unpaid, so no ack may reach the
        // server.
        assertEquals(0, MangoServer.calls("/user/charge/gplay/ack").size());
        assertEquals("2000", MeSteps.text(R.id.wallet_amount_tv).trim());

        BillingClient.Testing.completeNextPurchase();
        skus.findViewHolderForAdapterPosition(1).itemView.performClick();
        Harness.settle(4000);
        // Position 1 is the second product added in boot(), diamond_300, which the ack must name.
        JsonObject ack = MangoServer.calls("/user/charge/gplay/ack").get(0).getAsJsonObject("params");
        assertEquals("diamond_300", ack.get("sku").getAsString());
        // Both clicks made a /user/charge call, the unpaid one included, so two are expected.
        assertEquals(MangoServer.calls("/user/charge").size(), 2);
        // The balance goes from 2000 to 2400, a credit of 400.
        assertEquals("2400", MeSteps.text(R.id.wallet_amount_tv).trim());
    }
}
