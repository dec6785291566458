package com.lorbevia.mangoshow.jobs;

import android.view.View;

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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Gf3SendFromBagTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
        LiveSteps.later(); // the feed ignores a tap on an id-less row in the first 500 ms of uptime (ClickUtils)
    }

    /** GF3: a bag gift goes out through /gift/send/bag and its count drops; when the bag no longer holds it the server's message is shown. */
    @Test
    public void sendFromBag() throws Exception {
        long maya = MangoServer.uidOf("60", "81100003"), budi = MangoServer.uidOf("62", "81100004");
        WatchSteps.enterLive(maya);
        Harness.tap(R.id.gift_iv);
        View panel = LiveSteps.root(LiveSteps.<DialogFragment>fragment("giftDialog"));
        LiveSteps.click(panel, R.id.tab_bag);
        View rose = ((RecyclerView) WatchSteps.shown(panel, R.id.giftRv)).getChildAt(0);
        LiveSteps.click(rose, R.id.gift_iv);
        JsonObject sent = MangoServer.calls("/gift/send/bag").get(0).getAsJsonObject("params");
        assertEquals(1, sent.get("gid").getAsLong());
        assertEquals(maya, sent.get("uid").getAsLong());
        assertEquals("4", LiveSteps.text(rose, R.id.count_tv));
        assertEquals(0, MangoServer.calls("/gift/send").size());

        LiveSteps.as(budi, "/gift/send/bag", "gid", 1, "uid", maya, "count", 4); // the rest sent from another device
        LiveSteps.click(rose, R.id.gift_iv);
        assertEquals("Not enough of this gift in your bag", ShadowToast.getTextOfLatestToast());
    }
}
