/*
 * Sets canChatLevel to 50 in the server mock's app config before login. It then receives one chat
 * from Ayu, opens it and tries to send "hello". The test checks that the latest toast mentions 50,
 * the chat still holds only Ayu's row, and the input keeps the typed text.
 */
package com.lorbevia.mangoshow.jobs;

import androidx.recyclerview.widget.RecyclerView;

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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Pm2ChatLevelGateTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** Chat level gate: below AppConfs.canChatLevel a send only toasts the required level; nothing is saved or published. */
    @Test
    public void belowChatLevelNothingIsSent() throws Exception {
        // Changed before loginAndConnect, so the config the app fetches at login already holds 50.
        MangoServer.appConfs().addProperty("canChatLevel", 50);
        long me = ChatSteps.loginAndConnect();
        ChatSteps.publishChat(me, 7201, "USER_TEXT", MangoServer.uidOf("62", "81100001"), "Ayu", "{\"text\":\"hi\"}");
        ChatSteps.openChat(0);

        Harness.type(R.id.edt_chat_input_ch, "hello");
        Harness.tap(R.id.send_tv_chat_ch);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("50"));
        // A single row means only Ayu's incoming line; a sent "hello" would add a second one.
        assertEquals(1, ((RecyclerView) Harness.view(R.id.rv_chat_ch)).getAdapter().getItemCount());
        // The input is not cleared when the send is refused.
        assertEquals("hello", Harness.<android.widget.TextView>view(R.id.edt_chat_input_ch).getText().toString());
    }
}
