/*
 * Checks that choosing a country in the wallet's country dialog reloads the charge methods for it.
 * The dialog's RecyclerView is measured and laid out by hand so its rows exist, and then row 1 is
 * clicked. The test expects the listByArea request to carry TH, the country label to read Thailand
 * and the second method group to be TrueMoney.
 */
package com.lorbevia.mangoshow.jobs;

import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.ChargeMethod;
import com.lorbevia.mangoshow.server.MangoServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Wl4ChargeCountryTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** WL4: picking Thailand in the wallet's country list loads Thailand's charge methods. */
    @Test
    public void pickedCountryReloadsMethods() throws Exception {
        MeSteps.toMe();
        MeSteps.tapMe(R.id.wallet_rl);
        Harness.tap(R.id.country_tv);
        RecyclerView countries = LoginSteps.dialog("chargeSupportedCountryDialog").getDialog().findViewById(R.id.country_rv);
        // measure and layout at 1000x1000 make the list bind its rows; without them
        // findViewHolderForAdapterPosition(1) returns null.
        countries.measure(0, 0);
        countries.layout(0, 0, 1000, 1000);
        countries.findViewHolderForAdapterPosition(1).itemView.performClick();
        Harness.follow();
        assertEquals("TH", MangoServer.calls("/user/charge/listByArea").get(0).getAsJsonObject("params").get("countryCode").getAsString());
        assertEquals("Thailand", MeSteps.text(R.id.country_tv));
        ExpandableListView methods = Harness.view(R.id.charge_method_lv);
        // The adapter's groups are ChargeMethod objects, and index 1 is the second group.
        assertEquals("TrueMoney", ((ChargeMethod) methods.getExpandableListAdapter().getGroup(1)).getName());
    }
}
