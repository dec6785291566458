/*
 * Sends a gift from a chat. After Ayu's peer session writes to Budi and the chat opens, the gift
 * button opens giftDialog. The test lays out the dialog window at a fixed 1080 by 900, clicks the
 * first gift_iv found and waits for Ayu's inbox. It then checks the /gift/send call, the USER_GIFT
 * message and the self gift row.
 */
package com.lorbevia.mangoshow.jobs;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Pm5ChatGiftTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /** PM5: the chat's gift button opens the gift panel; tapping a gift sends it to the peer (/gift/send) and adds a gift row. */
    @Test
    public void giftFromChatAddsGiftRow() throws Exception {
        long me = ChatSteps.loginAndConnect(), ayu = MangoServer.uidOf("62", "81100001");
        List<String> ayuInbox = ChatSteps.inbox();
        MqttClient peer = ChatSteps.peer(ayu, ayuInbox);
        peer.publish("mango/chat/" + me + "/send/" + ayu, "{\"body\":\"hey\"}".getBytes(), 2, false);
        Harness.settle(1500);
        ChatSteps.openChat(0);

        Harness.tap(R.id.iv_gift_ch);
        DialogFragment gifts = LiveSteps.fragment("giftDialog");
        View root = gifts.getDialog().getWindow().getDecorView();
        // Measuring and laying out the decor view at exactly 1080 by 900 gives the panel a size,
        // so its gift cells exist before findViewById looks for one.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 900);
        View gift = root.findViewById(R.id.gift_iv);
        assertNotNull("no gift cell", gift);
        // findViewById returns the first gift_iv in the tree, so whichever gift comes first is
        // sent.
        gift.performClick();
        for (int i = 0; i < 20 && ayuInbox.isEmpty(); i++) {
            Harness.settle(250);
        }
        // An extra second after the inbox fills gives the chat time to add the gift row before row
        // 0 is read.
        Harness.settle(1000);

        List<JsonObject> sends = MangoServer.calls("/gift/send");
        assertEquals(1, sends.size());
        // /gift/send must name the peer, Ayu's uid, as the receiver, not Budi.
        assertEquals(ayu, sends.get(0).getAsJsonObject("params").get("uid").getAsLong());
        assertTrue(ayuInbox.toString(), ayuInbox.size() == 1 && ayuInbox.get(0).contains("\"USER_GIFT\""));
        assertNotNull(ChatSteps.row(R.id.rv_chat_ch, 0).findViewById(R.id.iv_chat_gift_self_gift));
        peer.disconnect();
    }
}
