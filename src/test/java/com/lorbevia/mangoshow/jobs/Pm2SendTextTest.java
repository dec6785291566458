/*
 * Sends a text chat end to end over MQTT. A second client, acting as Ayu, publishes a line to
 * Budi, and Budi opens the chat from the list and sends "hello". The test then waits until Ayu's
 * inbox holds one message and checks its JSON and the sent row's state. It ends by toggling the
 * emoji panel and leaving with the back button.
 */
package com.lorbevia.mangoshow.jobs;

import android.view.View;
import android.widget.TextView;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.msg.activity.ChatActivity;

import org.eclipse.paho.client.mqttv3.MqttClient;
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
public class Pm2SendTextTest {
    @Before
    public void boot() throws Exception {
        Harness.boot();
    }

    /**
     * PM2: Ayu (a second MQTT session) writes to Budi through the broker; Budi opens the
     * chat from the list, types "hello" and sends: the broker delivers it on Ayu's recv topic as
     * USER_TEXT from Budi and the row turns SUCCEED. The emoji panel opens and closes; back leaves the chat.
     */
    @Test
    public void typedLineReachesPeerThroughBroker() throws Exception {
        long me = ChatSteps.loginAndConnect(), ayu = MangoServer.uidOf("62", "81100001");
        List<String> ayuInbox = ChatSteps.inbox();
        // The peer client puts what the broker delivers to Ayu into ayuInbox, which is the test's
        // only view of the receiving side.
        MqttClient peer = ChatSteps.peer(ayu, ayuInbox);
        // QoS 2 with retain off delivers the line exactly once and does not keep it on the topic
        // for later subscribers.
        peer.publish("mango/chat/" + me + "/send/" + ayu, "{\"body\":\"hi Budi\"}".getBytes(), 2, false);
        Harness.settle(1500);

        // Row 0 is the conversation with Ayu, the only one after her line arrives.
        ChatSteps.openChat(0);
        assertTrue(Harness.top instanceof ChatActivity);
        assertEquals("Ayu", ((TextView) Harness.view(R.id.username_tv)).getText().toString());
        assertEquals("hi Budi", ((TextView) ChatSteps.row(R.id.rv_chat_ch, 0).findViewById(R.id.tv_others_text)).getText().toString());

        Harness.type(R.id.edt_chat_input_ch, "hello");
        Harness.tap(R.id.send_tv_chat_ch);
        // Polls 250 ms at a time, at most 20 times, until the broker has delivered Budi's reply to
        // Ayu.
        for (int i = 0; i < 20 && ayuInbox.isEmpty(); i++) {
            Harness.settle(250);
        }
        assertEquals(1, ayuInbox.size());
        // Substring checks do not depend on field order in the JSON, and the uid field must carry
        // Budi's uid.
        assertTrue(ayuInbox.get(0), ayuInbox.get(0).contains("\"USER_TEXT\"") && ayuInbox.get(0).contains("\"text\":\"hello\"")
                && ayuInbox.get(0).contains("\"uid\":" + me));
        View row = ChatSteps.row(R.id.rv_chat_ch, 0);
        assertEquals("hello", ((TextView) row.findViewById(R.id.tv_self_text)).getText().toString());
        // Hidden progress and error icons show that the row left the sending state without
        // failing.
        assertEquals(View.GONE, row.findViewById(R.id.pbr_self_text_uploading).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.iv_self_text_error).getVisibility());

        Harness.tap(R.id.iv_emoji_ch);
        assertEquals(View.VISIBLE, Harness.view(R.id.emoji_view_chat_ch).getVisibility());
        Harness.tap(R.id.iv_keyboard_ch);
        assertEquals(View.GONE, Harness.view(R.id.emoji_view_chat_ch).getVisibility());
        android.app.Activity chat = Harness.top;
        Harness.tap(R.id.iv_back_ch);
        assertTrue(chat.isFinishing());
        // Closes the broker session that ChatSteps.peer opened for Ayu.
        peer.disconnect();
    }
}
