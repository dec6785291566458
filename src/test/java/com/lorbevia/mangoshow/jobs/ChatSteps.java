package com.lorbevia.mangoshow.jobs;

import android.app.AlarmManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.server.MangoServer;

/** Steps the private-message tests share: log in, wait for the IM session, publish as the server does. */
final class ChatSteps {
    static final long OFFICIAL = 10000L;

    private ChatSteps() {
    }

    /** After Harness.boot(): Budi (62/81100004) logs in and the app subscribes to its recv topic; returns his uid. */
    static long loginAndConnect() throws Exception {
        Harness.loginWithPassword("62", "81100004", "mango123");
        long me = MangoServer.uidOf("62", "81100004");
        for (int i = 0; i < 40 && !MangoServer.subscriptions().contains(me + " mango/chat/recv/" + me); i++) {
            Harness.settle(250);
        }
        if (!MangoServer.subscriptions().contains(me + " mango/chat/recv/" + me)) {
            throw new AssertionError("no recv subscription: " + MangoServer.subscriptions());
        }
        return me;
    }

    /** The server's IM envelope for a private message to uid (MessageParser's format). */
    static void publishChat(long to, long msgId, String type, long fromUid, String fromName, String payloadJson) throws Exception {
        String user = fromUid == 0 ? "" : ",\"user\":{\"uid\":" + fromUid + ",\"name\":\"" + fromName + "\",\"avatar\":\"\",\"gender\":\"female\"}";
        MangoServer.publish("mango/chat/recv/" + to, "{\"action\":\"CHAT\",\"data\":{\"payloadType\":\"" + type + "\",\"msgId\":" + msgId
                + ",\"time\":" + System.currentTimeMillis() + user + ",\"payload\":" + payloadJson + "}}");
        Harness.settle(1500);
    }

    /** A second user's MQTT session (a plain Paho client): logs uid in at the server and collects what reaches its recv topic. */
    static MqttClient peer(long uid, List<String> received) throws Exception {
        String[] login = MangoServer.imLogin(uid);
        MqttClient client = new MqttClient("tcp://127.0.0.1:" + MangoServer.mqttPort(), login[0], new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName(login[1]);
        options.setPassword(login[2].toCharArray());
        client.connect(options);
        client.subscribe("mango/chat/recv/" + uid, 2, (topic, m) -> received.add(new String(m.getPayload(), "UTF-8")));
        return client;
    }

    static List<String> inbox() {
        return new CopyOnWriteArrayList<>();
    }

    /** Budi logs in, Ayu (a second MQTT session) publishes a ChatSendBody to him, and he opens that chat from the list; returns Ayu's client. */
    static MqttClient chatWithAyu(String sendBody, List<String> ayuInbox) throws Exception {
        long me = loginAndConnect(), ayu = MangoServer.uidOf("62", "81100001");
        MqttClient peer = peer(ayu, ayuInbox);
        peer.publish("mango/chat/" + me + "/send/" + ayu, sendBody.getBytes("UTF-8"), 2, false);
        Harness.settle(1500);
        openChat(0);
        return peer;
    }

    /** Opens the message tab and taps the row at position (the app opens ChatActivity). */
    static void openChat(int position) throws Exception {
        Harness.tap(com.lorbevia.mangoshow.R.id.msg_tv);
        View row = row(com.lorbevia.mangoshow.R.id.msg_fragment_rv, position);
        if (!row.performClick()) {
            throw new AssertionError("row took no click");
        }
        Harness.follow();
    }

    /** The row views of a RecyclerView of the top activity. */
    static View row(int listId, int position) {
        RecyclerView rv = Harness.view(listId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(position);
        if (vh == null) {
            throw new AssertionError("no row " + position + " of " + rv.getAdapter().getItemCount());
        }
        return vh.itemView;
    }
}
