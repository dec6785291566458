/*
 * A Robolectric scenario in which Ayu opens the live time and revenue screen from Me. The day view
 * must show a minute count from the server, requested with month false. The month tab must send a
 * second request with month true. The revenue tab must show "0" after exactly one
 * /user/live/income call. A small helper finds the LiveTimeFragment among the top activity's
 * fragments.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.me.account.activity.LiveTimeRevenueActivity;
import com.lorbevia.mangoshow.ui.me.account.fragment.LiveTimeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Pr5LiveTimeRevenueTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** PR5: Ayu (live for about 10 minutes) sees today's live time; the month tab asks again by month; the revenue tab shows her income. */
    @Test
    public void liveTimeAndRevenueFromServer() throws Exception {
        Harness.loginWithPassword("62", "81100001", "mango123");
        Harness.tap(R.id.me_tv);
        Activity screen = MeSteps.tapMe(R.id.live_revenue_rl);
        assertTrue(screen.getClass().getName(), screen instanceof LiveTimeRevenueActivity);
        // The server's figure is about 10 minutes, so 10 to 12 allows for time that passes while
        // the test runs.
        long minutes = Long.parseLong(MeSteps.text(R.id.time_tv));
        assertTrue(String.valueOf(minutes), minutes >= 10 && minutes <= 12);
        assertEquals("min", MeSteps.text(R.id.time_unit_tv));
        // The first request is the day view, sent with month false.
        assertFalse(MangoServer.calls("/user/live/time").get(0).getAsJsonObject("params").get("month").getAsBoolean());

        // The month tab lives inside LiveTimeFragment, so the tap goes to that fragment's view.
        MeSteps.tapIn(fragment(LiveTimeFragment.class), R.id.record_month_tab);
        assertTrue(MangoServer.calls("/user/live/time").get(1).getAsJsonObject("params").get("month").getAsBoolean());

        Harness.tap(R.id.revenue_tab_ll);
        assertEquals("0", MeSteps.text(R.id.revenue_tv));
        // One income call shows the revenue tab asked once.
        assertEquals(1, MangoServer.calls("/user/live/income").size());
    }

    /**
     * This returns the first fragment of the given type in the top activity's support fragment
     * manager, and throws AssertionError naming the type when none is attached.
     */
    private static <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment f : ((FragmentActivity) Harness.top).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
