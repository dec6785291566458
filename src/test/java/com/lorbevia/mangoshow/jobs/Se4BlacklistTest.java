/*
 * A Robolectric scenario that first sets up Ayu's relation through RelationViewModel and then
 * opens settings, then the blacklist. Her row must be listed. Its remove button must send
 * /relation/black with Ayu's uid and on false, and must drop the row from the list.
 */
package com.lorbevia.mangoshow.jobs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.me.setting.activity.BlacklistActivity;
import com.lorbevia.mangoshow.vm.RelationViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Se4BlacklistTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** SE4: a blocked user is listed in settings → blacklist; "remove" unblocks her on the server and drops the row. */
    @Test
    public void removeFromBlacklist() throws Exception {
        long ayu = MangoServer.uidOf("62", "81100001");
        StSteps.openSettings();
        // The empty observer keeps the returned LiveData observed, and the settle lets its request
        // finish before the blacklist opens.
        new RelationViewModel().setFollow(true, ayu).observeForever(r -> { });
        Harness.settle(1500);

        Harness.tap(R.id.setting_blacklist_view);
        assertTrue(Harness.top instanceof BlacklistActivity);
        RecyclerView list = Harness.view(R.id.rv_contact);
        View row = StSteps.row(list, "Ayu");
        assertNotNull(row);
        // The click returns true only when the remove button has a listener.
        assertTrue(row.findViewById(R.id.tv_remove_blacklist).performClick());
        Harness.settle(1500);

        List<JsonObject> calls = MangoServer.calls("/relation/black");
        // The latest /relation/black call is the remove, which must carry on false.
        JsonObject off = calls.get(calls.size() - 1).getAsJsonObject("params");
        assertEquals(ayu, off.get("uid").getAsLong());
        assertFalse(off.get("on").getAsBoolean());
        // The list reports no row for Ayu once she is removed.
        assertNull(StSteps.row(list, "Ayu"));
    }
}
