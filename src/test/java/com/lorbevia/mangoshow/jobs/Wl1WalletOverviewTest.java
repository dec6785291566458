/*
 * Checks the wallet overview. From the Me page, the wallet entry opens WalletActivity, which must
 * show the seeded balance of 2000 and two charge-method groups, the second named "Bank transfer".
 */
package com.lorbevia.mangoshow.jobs;

import android.app.Activity;
import android.widget.ExpandableListView;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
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
public class Wl1WalletOverviewTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** WL1: Me → wallet shows the server balance and the charge methods of the user's country. */
    @Test
    public void walletShowsBalanceAndMethods() throws Exception {
        MeSteps.toMe();
        Activity wallet = MeSteps.tapMe(R.id.wallet_rl);
        assertTrue(wallet.getClass().getName(), wallet instanceof WalletActivity);
        // trim lets the text view pad the number with spaces without failing the match.
        assertEquals("2000", MeSteps.text(R.id.wallet_amount_tv).trim());
        ExpandableListView methods = Harness.view(R.id.charge_method_lv);
        assertEquals(2, methods.getExpandableListAdapter().getGroupCount());
        // getGroup returns the ChargeMethod model behind group 1, so the name is read from data
        // rather than from a row view.
        assertEquals("Bank transfer", ((com.lorbevia.mangoshow.data.model.ChargeMethod) methods.getExpandableListAdapter().getGroup(1)).getName());
    }
}
