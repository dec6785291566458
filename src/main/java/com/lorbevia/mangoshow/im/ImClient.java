/*
 * Static front end over the ImManager singleton for MQTT messaging. connect builds its options
 * from stored IM settings, the subscribe methods register topic sets, and sendMessage publishes a
 * string to a named target. Live topics are kept per live id so that unsubscribeLive releases the
 * set that subscribeLive registered. Errors are logged and swallowed rather than thrown.
 */
package com.lorbevia.mangoshow.im;

import android.content.Context;
import android.text.TextUtils;

import com.lorbevia.im.client.ConnectOptions;
import com.lorbevia.im.client.ImManager;
import com.lorbevia.im.client.MessageOptions;
import com.lorbevia.im.client.ServerConfig;
import com.lorbevia.im.model.PublishMessage;
import com.lorbevia.im.model.Qos;
import com.lorbevia.im.mqtt.model.Topic;
import com.lorbevia.im.mqtt.model.name.Named;
import com.lorbevia.mangoshow.data.model.IMSettings;
import com.lorbevia.mangoshow.data.model.manager.BaseUrlManager;
import com.lorbevia.mangoshow.data.model.manager.UserManager;
import com.lorbevia.mangoshow.data.repository.IMSettingsRepo;
import com.lorbevia.mangoshow.im.topic.BroadcastTopicKey;
import com.lorbevia.mangoshow.im.topic.event.KickTopicKey;
import com.lorbevia.mangoshow.im.topic.event.RecvTopicKey;
import com.lorbevia.mangoshow.remote.im.topic.live.LiveChatSubscription;
import com.lorbevia.mangoshow.remote.im.topic.live.LiveUserSubscription;
import com.lorbevia.mangoshow.util.Logger;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public class ImClient {

    // Topics subscribed per live id, kept so they can be unsubscribed later.
    private static final Map<Long, Topic[]> subscriptions = new HashMap<>();

    /**
     * Does nothing when no IM settings are stored, so the caller gets no connection and no error.
     * The application context is passed on rather than the caller's.
     */
    public static void connect(Context context) {
        IMSettings settings = new IMSettingsRepo().load();
        if (settings != null) {
            ImManager.getInstance().connect(context.getApplicationContext(), buildServerConfig(), buildConnectOptions(settings), buildMessageOptions());
        }
    }

    /**
     * The entry is removed before unsubscribing, so a second call for the same id does nothing,
     * even if the first unsubscribe threw.
     */
    public static void unsubscribeLive(long liveId) {
        Topic[] topics = subscriptions.remove(liveId);
        if (topics != null) {
            try {
                ImManager.getInstance().unsubscribe(topics);
            } catch (Exception e) {
                Logger.e("IMClient", e.getMessage());
            }
        }
    }

    public static void disconnect() {
        try {
            ImManager.getInstance().disconnect();
        } catch (Exception e) {
            Logger.w("IMClient", e.getMessage());
        }
    }

    private static ServerConfig buildServerConfig() {
        // The base URL is read on each connect, so a changed base URL takes effect on the next
        // connect.
        ServerConfig config = new ServerConfig(BaseUrlManager.getBaseUrl() + "/im/get/url");
        config.setMqttVersion(3);
        return config;
    }

    private static MessageOptions buildMessageOptions() {
        MessageOptions options = new MessageOptions();
        options.setFilter(message -> {
            return false;
        });
        return options;
    }

    /**
     * Reads the uid from UserManager, so a user must be loaded first. These topics are not stored
     * in the subscriptions map, so unsubscribeLive never touches them.
     */
    public static void subscribeUser() {
        long uid = UserManager.getInstance().getUser().getUid();
        Topic[] topics = new Topic[]{
                new Topic(new RecvTopicKey(uid), Qos.EXACTLY_ONCE),
                new Topic(new KickTopicKey(uid), Qos.EXACTLY_ONCE)};
        try {
            ImManager.getInstance().subscribe(topics);
        } catch (Exception e) {
            Logger.e("IMClient", e.getMessage());
        }
    }

    private static ConnectOptions buildConnectOptions(IMSettings settings) {
        // The credentials and client id come straight from the stored settings. The timeouts are
        // written as seconds times 1000, which gives 15000 and 10000.
        ConnectOptions options = new ConnectOptions(settings.getUsername(), settings.getPwd(), settings.getClientId());
        options.setKeepAliveInterval(5L);
        options.setCommandTimeout(15 * 1000L);
        options.setConnectionTimeout(10 * 1000L);
        return options;
    }

    /**
     * Uses no user or live id, so unlike the other subscribe methods it does not need a loaded
     * user.
     */
    public static void subscribeSystem() {
        Topic[] topics = new Topic[]{
                new Topic(new BroadcastTopicKey(), Qos.EXACTLY_ONCE),
        };
        try {
            ImManager.getInstance().subscribe(topics);
        } catch (Exception e) {
            Logger.e("IMClient", e.getMessage());
        }
    }

    public static void subscribeLive(long liveId) {
        long uid = UserManager.getInstance().getUser().getUid();
        Topic[] topics = new Topic[]{
                new Topic(new LiveChatSubscription(liveId), Qos.EXACTLY_ONCE),
                new Topic(new LiveUserSubscription(uid, liveId), Qos.EXACTLY_ONCE),
        };
        // Stored before subscribing, so the set is recorded even if subscribe throws. Subscribing
        // the same live id again replaces the stored set.
        subscriptions.put(liveId, topics);
        try {
            ImManager.getInstance().subscribe(topics);
        } catch (Exception e) {
            Logger.e("IMClient", e.getMessage());
        }
    }

    public static String sendMessage(Named target, String content) {
        return sendMessage(target, content, false, Qos.EXACTLY_ONCE);
    }

    /**
     * Returns null without publishing when the target is null or the content is null or empty, and
     * also when publish throws.
     */
    public static String sendMessage(Named target, String content, boolean sync, Qos qos) {
        if (target == null || TextUtils.isEmpty(content)) {
            return null;
        }
        MqttMessage mqttMessage = new MqttMessage(content.getBytes());
        // The Qos ordinal becomes the MQTT level, so the Qos constants must be declared in level
        // order, and Paho's setQos rejects anything outside 0 to 2.
        int q = qos.ordinal();
        mqttMessage.setQos(q);
        PublishMessage message = new PublishMessage(target, mqttMessage);
        try {
            return ImManager.getInstance().publish(message, sync);
        } catch (Exception e) {
            Logger.w("IMClient", e.getMessage());
            return null;
        }
    }

}
