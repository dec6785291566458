/*
 * Checks the car store. From the Me page, the store entry must open StoreActivity, whose car list
 * has four rows with the fourth named "Golden chariot". Tapping the first row's play button must
 * show a preview dialog whose SVGA view is animating. A file named car_1.svga is put on
 * MangoServer before the store opens.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.me.store.StoreActivity;
import com.opensource.svgaplayer.SVGAImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Sv1CarStoreTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** SV1: Me → store lists the server's cars; a car's play button previews its animation. */
    @Test
    public void storeListsCarsAndPreviews() throws Exception {
        MangoServer.putFile("car_1.svga", "svga:scooter".getBytes());
        MeSteps.toMe();
        Activity store = MeSteps.tapMe(R.id.store_rl);
        // The class name is the failure message, so a wrong screen is named in the report.
        assertTrue(store.getClass().getName(), store instanceof StoreActivity);
        RecyclerView cars = Harness.view(R.id.car_rv);
        assertEquals(4, cars.getAdapter().getItemCount());
        // Row index 3 is the fourth and last of the four items counted above.
        assertEquals("Golden chariot", HomeSteps.text(HomeSteps.row(cars, 3), R.id.car_name_tv));

        MeSteps.tapRow(R.id.car_rv, 0, R.id.play_iv);
        // The preview is inside the dialog fragment tagged "carPreviewDialog", and its
        // SVGAImageView is found by type under the dialog window's decor view.
        SVGAImageView preview = MeSteps.find(MeSteps.dialog("carPreviewDialog").getDialog().getWindow().getDecorView(), SVGAImageView.class);
        assertTrue(preview.isAnimating());
    }
}
