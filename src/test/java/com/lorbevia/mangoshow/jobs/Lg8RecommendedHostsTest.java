/*
 * Signs a new number up to the profile form, picks a gender and reaches the recommended-hosts
 * screen. There the row named Nina is tapped so it drops out of the batch follow. Following then
 * lands on the main screen, and the recorded /relation/follow/batch request must hold every other
 * host's uid but not that one's.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.MainActivity;
import com.lorbevia.mangoshow.ui.home.activity.RecommendActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lg8RecommendedHostsTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** LG8: after signing up the user unticks one recommended host and follows the others. */
    @Test
    public void followRecommendedHosts() throws Exception {
        LoginSteps.signUpToProfile("85550002", "secret1");
        Harness.view(R.id.rb_male).performClick();
        Activity rec = Harness.tap(R.id.tv_next);
        assertTrue(rec.getClass().getName(), rec instanceof RecommendActivity);
        RecyclerView rows = Harness.view(R.id.rv_rec_host);
        // Only rows laid out as children are searched, so the host must be among the visible rows.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_recommend_name)).getText().toString().equals("Nina")) {
                row.findViewById(R.id.layout_host).performClick();
            }
        }
        Activity main = Harness.tap(R.id.tv_rec_follow);
        assertTrue(main.getClass().getName(), main instanceof MainActivity);

        JsonArray uids = MangoServer.calls("/relation/follow/batch").get(0).getAsJsonObject("params").getAsJsonArray("uids");
        // One fewer than the list shows: the tapped host is the only one left out.
        assertEquals(rows.getAdapter().getItemCount() - 1, uids.size());
        for (String phone : new String[]{"6281100001", "6081100003", "6281100004"}) {
            // Each number splits into a two-digit country code and the rest, e.g. 6281100001 gives
            // 62 and 81100001.
            assertTrue(uids.toString(), uids.toString().contains(String.valueOf(MangoServer.uidOf(phone.substring(0, 2), phone.substring(2)))));
        }
        // 66/81100002 is the uid expected to be missing, the host the loop tapped.
        assertFalse(uids.toString(), uids.toString().contains(String.valueOf(MangoServer.uidOf("66", "81100002"))));
    }
}
