/*
 * A Robolectric scenario that opens a chat with Ayu, taps the chat's more button and presses the
 * blacklist entry in the dialog that appears. Harness.boot runs first through the @Before method.
 * ChatSteps sets up the chat, and MangoServer records each request the app sends; the assertions
 * then read those requests back. The test passes when exactly one /relation/black call names Ayu's
 * uid with on set to true.
 */
package com.lorbevia.mangoshow.jobs;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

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
public class Pm6ChatMoreTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** PM6: "more" reads the relation (/user/get) and its black button puts the peer on the blacklist (/relation/black on). */
    @Test
    public void moreDialogBlacksPeer() throws Exception {
        ChatSteps.chatWithAyu("{\"body\":\"hi\"}", ChatSteps.inbox());
        long ayu = MangoServer.uidOf("62", "81100001");

        Harness.tap(R.id.iv_more_ch);
        DialogFragment more = LiveSteps.fragment("chatMoreDialog");
        TextView black = more.getDialog().findViewById(R.id.chat_more_black_tv);
        assertEquals("Add to blacklist", black.getText().toString());
        black.performClick();
        // The request is asynchronous, so this wait lets it reach MangoServer before the recorded
        // calls are counted.
        Harness.settle(1500);

        List<JsonObject> calls = MangoServer.calls("/relation/black");
        // Exactly one: a repeated request from a single tap fails here.
        assertEquals(1, calls.size());
        JsonObject p = calls.get(0).getAsJsonObject("params");
        assertEquals(ayu, p.get("uid").getAsLong());
        assertTrue(p.get("on").getAsBoolean());
    }
}
