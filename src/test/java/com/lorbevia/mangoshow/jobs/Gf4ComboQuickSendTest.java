/*
 * Checks the quick-send loop that follows a combo gift: one Kiss from the panel, then three taps
 * on the floating button, all sharing one loopId. The balance read back from the server proves
 * each send was charged, and a later tap with too few diamonds hides the button and opens the
 * recharge dialog.
 */
package com.lorbevia.mangoshow.jobs;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;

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
public class Gf4ComboQuickSendTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
        LiveSteps.later(); // the feed ignores a tap on an id-less row in the first 500 ms of uptime (ClickUtils)
    }

    /** GF4: after a combo gift the panel closes to a quick-send button; each tap sends the gift again in the same loop, until the balance runs out. */
    @Test
    public void comboQuickSend() throws Exception {
        long maya = MangoServer.uidOf("60", "81100003"), budi = MangoServer.uidOf("62", "81100004");
        WatchSteps.enterLive(maya);
        Harness.tap(R.id.gift_iv);
        DialogFragment dialog = LiveSteps.fragment("giftDialog");
        View kiss = ((RecyclerView) WatchSteps.shown(LiveSteps.root(dialog), R.id.giftRv)).getChildAt(1);
        // The row at index 1 is Kiss, sent with gid 2; this first send starts the loop.
        LiveSteps.click(kiss, R.id.gift_iv);
        // Closing the panel with back is what leaves the qs_send button on screen.
        dialog.getDialog().onBackPressed();
        Harness.follow();

        View quick = Harness.view(R.id.qs_send);
        assertEquals(View.VISIBLE, quick.getVisibility());
        for (int i = 0; i < 3; i++) {
            ((ViewGroup) quick).getChildAt(0).performClick();
            Harness.follow();
        }
        List<JsonObject> calls = MangoServer.calls("/gift/send");
        // One panel send plus three quick sends makes 4 calls.
        assertEquals(4, calls.size());
        for (JsonObject call : calls) {
            assertEquals(2, call.getAsJsonObject("params").get("gid").getAsLong());
            // Every call must carry the first call's loopId: the quick sends continue the same
            // loop rather than starting new ones.
            assertEquals(calls.get(0).getAsJsonObject("params").get("loopId"), call.getAsJsonObject("params").get("loopId"));
        }
        // Four Kiss sends at 10 each take 40 from the starting 2000, leaving 1960, read back
        // through /user/account.
        assertEquals(2000 - 4 * 10, MangoServer.as(budi, "/user/account", new JsonObject()).getAsJsonObject("data").get("jewel").getAsLong());

        // 5 is below Kiss's price of 10, so the next quick send fails and the loop ends.
        MangoServer.setJewels(budi, 5);
        ((ViewGroup) quick).getChildAt(0).performClick();
        Harness.follow();
        assertEquals(View.GONE, quick.getVisibility());
        assertTrue(LiveSteps.<DialogFragment>fragment("diamondInsufficientDialog").getDialog().isShowing());
    }
}
