/*
 * Follows a car purchase through to using it. Buying the first car and confirming twice leads to a
 * second StoreActivity listing the user's own cars: one row whose action reads "use". Tapping that
 * action sends /shop/car/use with on=true and makes /shop/car/mine run a second time. The first
 * adapter item must then report use() as true.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.Activity;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.me.store.StoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Sv3MyCarsTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** SV2 → SV3: a car bought leads to my cars, where "use" switches it on and the reloaded list shows it in use. */
    @Test
    public void boughtCarIsUsed() throws Exception {
        MeSteps.toMe();
        Activity store = MeSteps.tapMe(R.id.store_rl);
        MeSteps.tapRow(R.id.car_rv, 0, R.id.action_tv);
        MeSteps.tapDialog("carDetailDialog", R.id.car_detail_action_tv);
        // This confirm completes the buy. The next confirmDialog comes after the purchase, and
        // tapDialog returns the activity its OK button opens.
        MeSteps.tapDialog("confirmDialog", R.id.ok_tv);
        Activity mine = MeSteps.tapDialog("confirmDialog", R.id.ok_tv);
        // assertNotSame proves a new StoreActivity instance opened instead of the store screen
        // just staying on top.
        assertNotSame(store, mine);
        assertTrue(mine instanceof StoreActivity);
        assertEquals(1, Harness.<androidx.recyclerview.widget.RecyclerView>view(R.id.car_rv).getAdapter().getItemCount());
        assertEquals(mine.getString(R.string.use), HomeSteps.text(HomeSteps.row(Harness.view(R.id.car_rv), 0), R.id.action_tv));

        MeSteps.tapRow(R.id.car_rv, 0, R.id.action_tv);
        assertTrue(MangoServer.calls("/shop/car/use").get(0).getAsJsonObject("params").get("on").getAsBoolean());
        // Two calls to /shop/car/mine: one when the my-cars screen first loaded and one after
        // "use".
        assertEquals(2, MangoServer.calls("/shop/car/mine").size());
        // The adapter is a BaseQuickAdapter, so getItem(0) gives the Car model behind the first
        // row. Its use() checks the reloaded data rather than the button text.
        assertTrue(((com.lorbevia.mangoshow.data.model.Car) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) Harness
                .<androidx.recyclerview.widget.RecyclerView>view(R.id.car_rv).getAdapter()).getItem(0)).use());
    }
}
