/*
 * A Robolectric scenario in which Budi, watching Maya's live, replies to Ayu through the chat
 * sheet inside the live screen. A real MQTT client acts as Ayu: it publishes a message to Budi and
 * collects whatever the app sends back into ayuInbox. The test then walks the UI in order: the
 * chat button opens msgDialog, Ayu's row opens chatDialog, and Send publishes the text. It
 * finishes by checking the sent row and the avatar link to UserInfoActivity.
 */
package com.lorbevia.mangoshow.jobs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.me.info.activity.UserInfoActivity;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Pm7LiveChatDialogTest {
    /**
     * PM7: Budi watches Maya's live while Ayu writes to him; the live's chat button lists Ayu, her
     * row opens the chat sheet, "hi" typed there reaches Ayu on the same topic as PM2 and
     * turns sent, and the row's avatar opens the profile page.
     */
    @Test
    public void chatSheetInLiveSendsToPeer() throws Exception {
        // This class has no @Before, so the test boots the harness itself before looking up any
        // uids.
        Harness.boot();
        long maya = MangoServer.uidOf("60", "81100003"), ayu = MangoServer.uidOf("62", "81100001");
        WatchSteps.enterLive(maya);
        // Budi's uid is the sender id that the app's outgoing message has to carry.
        long me = MangoServer.uidOf("62", "81100004");
        List<String> ayuInbox = ChatSteps.inbox();
        MqttClient peer = ChatSteps.peer(ayu, ayuInbox);
        // The topic is built from the receiver's uid (me) and then the sender's (Ayu). The MQTT
        // arguments are QoS 2 and retained false.
        peer.publish("mango/chat/" + me + "/send/" + ayu, "{\"body\":\"hi Budi\"}".getBytes(), 2, false);
        Harness.settle(1500);

        Harness.tap(R.id.boy_love_iv);
        RecyclerView list = LiveSteps.root(LiveSteps.fragment("msgDialog")).findViewById(R.id.msg_rv);
        // RecyclerView creates view holders only during layout. This pass at a fixed 1080x1920
        // makes findViewHolderForAdapterPosition return a row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The row order is not fixed, so the test picks row 0 if the first item is Ayu and row 1
        // otherwise. This assumes the list has two rows.
        int ayuRow = ((com.lorbevia.mangoshow.ui.msg.adapter.MsgAdapter) list.getAdapter()).getData().get(0).getUid() == ayu ? 0 : 1;
        assertTrue(list.findViewHolderForAdapterPosition(ayuRow).itemView.performClick());
        Harness.follow();

        View sheet = LiveSteps.root(LiveSteps.fragment("chatDialog"));
        assertEquals("Ayu", LiveSteps.text(sheet, R.id.tv_username));
        ((TextView) sheet.findViewById(R.id.edt_input)).setText("hi");
        LiveSteps.click(sheet, R.id.tv_send);
        // The test polls for up to 20 rounds of settle(250) and stops as soon as Ayu's inbox holds
        // a message.
        for (int i = 0; i < 20 && ayuInbox.isEmpty(); i++) {
            Harness.settle(250);
        }
        assertEquals(1, ayuInbox.size());
        // The payload must carry the USER_TEXT type, the typed text and Budi's uid as sender. The
        // first argument prints the payload if the check fails.
        assertTrue(ayuInbox.get(0), ayuInbox.get(0).contains("\"USER_TEXT\"") && ayuInbox.get(0).contains("\"text\":\"hi\"")
                && ayuInbox.get(0).contains("\"uid\":" + me));
        RecyclerView rows = sheet.findViewById(R.id.rv_chat);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View mine = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("hi", ((TextView) mine.findViewById(R.id.tv_self_text)).getText().toString());
        // A hidden upload spinner shows that the row has moved to the sent state.
        assertEquals(View.GONE, mine.findViewById(R.id.pbr_self_text_uploading).getVisibility());
        LiveSteps.click(mine, R.id.iv_self_text_avatar);
        assertTrue(Harness.top instanceof UserInfoActivity);
        // The peer client holds a live connection, so it is closed at the end of the test.
        peer.disconnect();
    }
}
