/*
 * Opens the wallet's charge feedback dialog, where the submit button must start disabled. A reason
 * radio button is then picked and a remark typed before submitting. The /chargefeedback call must
 * carry the typed remark and, as reason, the same text the chosen button shows. Afterwards the
 * dialog must no longer be found.
 */
package com.lorbevia.mangoshow.jobs;

import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Wl6ChargeFeedbackTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** WL6: the charge problem report sends the chosen reason and the typed remarks. */
    @Test
    public void feedbackSendsReasonAndRemarks() throws Exception {
        MeSteps.toMe();
        MeSteps.tapMe(R.id.wallet_rl);
        Harness.tap(R.id.feed_back_tv);
        Dialog dialog = LoginSteps.dialog("chargeFeedbackDialog").getDialog();
        // Before any reason is picked, submit must be disabled.
        assertFalse(dialog.findViewById(R.id.submit_tv).isEnabled());
        dialog.findViewById(R.id.wallet_error_rb).performClick();
        ((EditText) dialog.findViewById(R.id.editor_et)).setText("paid twice");
        dialog.findViewById(R.id.submit_tv).performClick();
        Harness.follow();
        JsonObject sent = MangoServer.calls("/chargefeedback").get(0).getAsJsonObject("params");
        assertEquals("paid twice", sent.get("remark").getAsString());
        // The reason sent must equal the button's displayed label, read back from the dialog
        // rather than written as a fixed string.
        assertEquals(((android.widget.TextView) dialog.findViewById(R.id.wallet_error_rb)).getText().toString(), sent.get("reason").getAsString());
        // After submitting, looking the dialog up by its tag must give null.
        assertNull(LoginSteps.dialog("chargeFeedbackDialog"));
    }
}
