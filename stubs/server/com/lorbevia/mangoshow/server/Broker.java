package com.lorbevia.mangoshow.server;

import static com.lorbevia.mangoshow.server.MangoServer.o;

import com.google.gson.JsonObject;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The MQTT side of the stand-in: an embedded Moquette broker on localhost that accepts the IM
 * credentials handed out at login (LoginData.messaging), publishes the server's IM messages in the
 * envelope MessageParser reads ({"action","data":{payloadType,msgId,time,user,anchorUid,payload}}),
 * and forwards what the app publishes: private chat (mango/chat/<peer>/send/<me> to
 * mango/chat/recv/<peer>) and live chat (mango/live/<anchor>/send/<me> to mango/live/<anchor>/recv).
 */
final class Broker {
    private final Server server = new Server();
    private final Store store;
    private final AtomicLong msgIds = new AtomicLong(1000);
    private int port;
    final List<String> subscriptions = Collections.synchronizedList(new ArrayList<>());

    Broker(Store store) {
        this.store = store;
    }

    // Topic names; the app's TopicKey classes build the same ones (prefix "mango").
    static String recv(long uid) {
        return "mango/chat/recv/" + uid;
    }

    static String kick(long uid) {
        return "mango/chat/kick/" + uid;
    }

    static String liveChat(long anchorUid) {
        return "mango/live/" + anchorUid + "/recv";
    }

    static String liveUser(long anchorUid, long uid) {
        return "mango/live/" + anchorUid + "/recv/" + uid;
    }

    void start(int wanted) throws IOException {
        port = wanted;
        if (port == 0) {
            try (ServerSocket s = new ServerSocket(0)) {
                port = s.getLocalPort();
            }
        }
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(port));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("allow_anonymous", "false");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("netty.epoll", "false");
        server.startServer(new MemoryConfig(p), Collections.singletonList(new Forwarder()), null,
                (clientId, username, pwd) -> pwd != null && store.imLoginValid(username, new String(pwd, StandardCharsets.UTF_8)), null);
    }

    void stop() {
        server.stopServer();
    }

    int port() {
        return port;
    }

    String url() {
        return "tcp://127.0.0.1:" + port;
    }

    void publish(String topic, String text) {
        MangoServer.log("IM " + topic + " " + text);
        server.internalPublish(MqttMessageBuilders.publish().topicName(topic).retained(false).qos(MqttQoS.AT_LEAST_ONCE)
                .payload(Unpooled.copiedBuffer(text.getBytes(StandardCharsets.UTF_8))).build(), "mango-server");
    }

    /** Publishes {"action":action,"data":{payloadType,msgId,time,user,anchorUid,payload}} on topic. */
    void send(String topic, String action, String type, Object user, long anchorUid, Object payload) {
        JsonObject data = o("payloadType", type, "msgId", msgIds.incrementAndGet(), "time", System.currentTimeMillis(),
                "user", user, "anchorUid", anchorUid == 0 ? null : anchorUid, "payload", payload);
        publish(topic, o("action", action, "data", data).toString());
    }

    /** A private message to uid (action CHAT), from a user (ChatUser shape) or the system (null). */
    void chat(long uid, String type, Store.User from, Object payload) {
        send(recv(uid), "CHAT", type, from == null ? null : from.chatUser(), 0, payload);
    }

    /** A live-room message to everyone watching anchorUid's live (action LIVE). */
    void live(long anchorUid, String type, Store.User from, Object payload) {
        send(liveChat(anchorUid), "LIVE", type, from == null ? null : from.chatUser(), anchorUid, payload);
    }

    /** A live-room message to one user in anchorUid's live (action LIVE). */
    void liveTo(long anchorUid, long uid, String type, Object payload) {
        send(liveUser(anchorUid, uid), "LIVE", type, null, anchorUid, payload);
    }

    /** Forwards what clients publish on the send topics; the sender is the broker login (its uid). */
    private final class Forwarder extends AbstractInterceptHandler {
        @Override
        public String getID() {
            return "mango-forwarder";
        }

        @Override
        public void onSubscribe(InterceptSubscribeMessage msg) {
            subscriptions.add(msg.getUsername() + " " + msg.getTopicFilter());
        }

        @Override
        public void onSessionLoopError(Throwable error) {
            MangoServer.log("broker session error: " + error);
        }

        @Override
        public void onPublish(InterceptPublishMessage msg) {
            String[] t = msg.getTopicName().split("/");
            String text = msg.getPayload().toString(StandardCharsets.UTF_8);
            MangoServer.log("IM in " + msg.getTopicName() + " " + text);
            try {
                synchronized (store) {
                    Store.User from = store.imUser(msg.getUsername());
                    if (from == null) {
                        return;
                    }
                    if (t.length == 5 && t[1].equals("chat") && t[3].equals("send") && Long.parseLong(t[4]) == from.uid) {
                        store.chatLine(from, Long.parseLong(t[2]), MangoServer.json(text));
                    } else if (t.length == 4 && t[1].equals("chat") && t[2].equals("ack")) {
                        store.acks.add(text);
                    } else if (t.length == 5 && t[1].equals("live") && t[3].equals("send") && Long.parseLong(t[4]) == from.uid) {
                        store.liveChatLine(from, Long.parseLong(t[2]), MangoServer.json(text));
                    }
                }
            } catch (RuntimeException e) {
                MangoServer.log("IM message not handled: " + e);
            }
        }
    }
}
