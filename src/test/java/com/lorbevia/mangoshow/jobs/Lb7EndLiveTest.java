/*
 * Ends a running live through the close button and its confirm dialog. A viewer entry and a gift
 * are seeded first so the finish summary has an MVP. Those calls go straight to MangoServer as the
 * seeded viewer, not through the UI. The summary fragment is then found in the fl_special slot of
 * the main container's fragment.
 */
package com.lorbevia.mangoshow.jobs;

import android.view.View;

import com.google.gson.JsonObject;
import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.live.activity.LivePushActivity;
import com.lorbevia.mangoshow.ui.live.fragment.livefinish.HostLiveFinishFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lb7EndLiveTest {
    /** LB7: closing the live asks first, then /live/off stops the push and the summary shows the top gifter as MVP. */
    @Test
    public void closeConfirmEndsLiveWithMvp() throws Exception {
        Harness.boot();
        LivePushActivity push = LiveSteps.goLive();
        // The value from isDialogAttached is used as the live id in every request below. The
        // viewer's uid is looked up from the server's seed data by country code and phone.
        long lid = push.isDialogAttached(), maya = MangoServer.uidOf("60", "81100003");
        JsonObject entry = new JsonObject(), gift = new JsonObject();
        entry.addProperty("lid", lid);
        gift.addProperty("lid", lid);
        gift.addProperty("uid", MangoServer.uidOf("62", "81100004"));
        gift.addProperty("gid", 3);
        // The MVP name and bean value checked in the summary come from this gift on the server
        // side.
        gift.addProperty("count", 2);
        MangoServer.as(maya, "/live/entry", entry);
        assertEquals("S_OK", MangoServer.as(maya, "/gift/send", gift).get("code").getAsString());

        LiveSteps.later();
        Harness.tap(R.id.close_iv);
        // The close tap alone must not end the live; /live/off is sent only after the confirm.
        assertTrue(MangoServer.calls("/live/off").isEmpty());
        LiveSteps.click(LiveSteps.root(LiveSteps.fragment("confirmDialog")), R.id.ok_tv);
        assertEquals(lid, MangoServer.calls("/live/off").get(0).getAsJsonObject("params").get("lid").getAsLong());
        // Once the live is off the activity's streamPusher field is null.
        assertNull(LiveSteps.field(push, "streamPusher"));
        androidx.fragment.app.Fragment finish = push.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view)
                .getChildFragmentManager().findFragmentById(R.id.fl_special);
        assertTrue(finish instanceof HostLiveFinishFragment);
        View summary = finish.getView();
        assertEquals("Maya", LiveSteps.text(summary, R.id.mvp_name_tv));
        assertEquals("100", LiveSteps.text(summary, R.id.mvp_bean_tv));
        assertEquals(View.VISIBLE, summary.findViewById(R.id.mvp_root).getVisibility());
    }
}
