/*
 * Creates two charge orders from the wallet and checks that both appear in ChargeRecordActivity.
 * The first is paid after completeNextCharge() and then left by back press. The second is opened
 * and left unpaid. The records list flattens to eight texts, four per row: the unpaid 300 order
 * comes first as processing, and the paid 100 order second as successful.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.me.wallet.activity.ChargeRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Wl5ChargeRecordsTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** WL5: two orders (one paid on its page, one left) show in the charge records, newest first, with their states. */
    @Test
    public void recordsListOrdersWithState() throws Exception {
        MeSteps.toMe();
        Activity wallet = MeSteps.tapMe(R.id.wallet_rl);
        Activity web = MeSteps.chargeCatalog(1, 0);
        MangoServer.completeNextCharge();
        MeSteps.payOnPage(web, false);
        web.onBackPressed();
        // Harness.top is set back by hand after each back press, so the next steps act on the
        // wallet rather than the closed page.
        Harness.top = wallet;
        web = MeSteps.chargeCatalog(0, 1);
        web.onBackPressed();
        Harness.top = wallet;

        Activity records = Harness.tap(R.id.btn_record);
        assertTrue(records.getClass().getName(), records instanceof ChargeRecordActivity);
        RecyclerView list = Harness.view(R.id.charge_record_rv);
        List<String> rows = LoginSteps.texts(list);
        // Two orders of four texts each make 8, and the row texts are passed as the message so a
        // mismatch prints them.
        assertEquals(rows.toString(), 8, rows.size());
        // Each row: amount, date, price, state.
        assertEquals(List.of("300", "4.99 USD", records.getString(R.string.processing)), List.of(rows.get(0), rows.get(2), rows.get(3)));
        // Rows 4 to 7 belong to the first order, the one paid after completeNextCharge(), so its
        // state is charge_success.
        assertEquals(List.of("100", "25000 IDR", records.getString(R.string.charge_success)), List.of(rows.get(4), rows.get(6), rows.get(7)));
    }
}
