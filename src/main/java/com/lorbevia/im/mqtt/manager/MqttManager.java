/*
 * Wraps a Paho Android MQTT client for one server URI, adding connect, disconnect, subscribe,
 * unsubscribe and publish, and reports the outcomes through Logger and EventPublisher. connect
 * must run first, because subscribe, unsubscribe and publish throw IllegalStateException while no
 * client is held. The subscriptions set is shared with the listener classes: SubscribeListener
 * adds topics once the broker confirms them, unsubscribe removes them, and ConnectionCallback
 * sends the whole set again after an automatic reconnect. Each operation returns the Paho token
 * wrapped in an Optional, which is absent when the call itself threw.
 */
package com.lorbevia.im.mqtt.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.lorbevia.im.api.ConnectionOptions;
import com.lorbevia.im.api.MqttConfig;
import com.lorbevia.im.mqtt.model.OutboundMessage;
import com.lorbevia.im.mqtt.model.Topic;
import com.lorbevia.im.mqtt.bus.EventPublisher;
import com.lorbevia.im.mqtt.bus.Logger;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttManager {

    static final String TAG = "com.lorbevia.im.mqtt.manager.l";

    private String serverUri;
    private MqttConfig config;
    /**
     * Null until connect runs and again after disconnect runs; the other public methods test this
     * field before touching the client.
     */
    private MqttAndroidClient client;
    /**
     * Topics whose subscribe the broker confirmed. It is a copy-on-write set, so getSubscriptions
     * iterates a snapshot while listener callbacks add or remove topics, and a topic that is equal
     * to one already held is not stored twice.
     */
    private CopyOnWriteArraySet<Topic> subscriptions = new CopyOnWriteArraySet<>();

    public MqttManager(String serverUri, @NonNull MqttConfig config) {
        this.serverUri = serverUri;
        this.config = config;
    }

    /**
     * Handles connection events and inbound messages for one client instance. It passes each
     * arriving message to MessageRouter together with the topic filters taken from the
     * ConnectionOptions given to connect.
     */
    private static class ConnectionCallback implements MqttCallbackExtended {

        private static final String TAG = "com.lorbevia.im.mqtt.manager.l$a";

        private final List<Predicate<String>> topicFilters;
        private final MqttManager manager;

        ConnectionCallback(MqttManager manager, List<Predicate<String>> topicFilters) {
            this.manager = manager;
            this.topicFilters = topicFilters;
        }

        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            // With a clean session the broker forgets subscriptions across connections, so the
            // recorded set is requested again; an empty set only produces a warning in subscribe.
            if (reconnect) {
                Logger.info(TAG, "Re-connected to server: " + serverURI);
                manager.subscribe(manager.getSubscriptions());
            } else {
                Logger.info(TAG, "Connected to server: " + serverURI);
            }
            // Both events are posted for first connects and reconnects alike, right after any
            // resubscribe request is sent and before it is confirmed.
            EventPublisher.postConnectSucceeded(reconnect);
            EventPublisher.postConnected();
        }

        @Override
        public void connectionLost(Throwable cause) {
            // A non-null cause is posted as a corrupted connection; a null cause is posted as a
            // plain disconnect.
            if (cause != null) {
                Logger.warn(TAG, "Connection lost " + cause.toString());
                EventPublisher.postCorrupted();
            } else {
                EventPublisher.postDisconnected();
            }
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) throws Exception {
            MessageRouter.getInstance(topicFilters).route(topic, message);
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
        }
    }

    /**
     * Package-private so that SubscribeListener can record topics only after the broker accepts
     * them.
     */
    final void addSubscriptions(Topic[] topics) {
        subscriptions.addAll(Arrays.asList(topics));
    }

    private void removeSubscriptions(Topic[] topics) {
        subscriptions.removeAll(Arrays.asList(topics));
    }

    /**
     * Returns a snapshot array, which is empty when nothing is recorded.
     */
    public Topic[] getSubscriptions() {
        return subscriptions.toArray(new Topic[0]);
    }

    /**
     * Unlike subscribe, a null or empty array here is an error and throws rather than returning
     * absent.
     */
    public Optional<IMqttToken> unsubscribe(Topic[] topics) {
        if (client == null) {
            Logger.error(TAG, "Unsubscribe failed, mqtt client is not initialized");
            throw new IllegalStateException("MQTT client not initialized");
        }
        if (topics == null || topics.length <= 0) {
            Logger.error(TAG, "Unsubscribe failed, subscriptions is empty.");
            throw new IllegalArgumentException("MQTT subscriptions is empty");
        }
        // Topics leave the local set before the request is sent, so they stay removed even if the
        // unsubscribe then fails.
        removeSubscriptions(topics);
        String[] names = new String[topics.length];
        for (int i = 0; i < topics.length; i++) {
            names[i] = topics[i].getName().getName();
        }
        IMqttToken iMqttToken = null;
        try {
            iMqttToken = client.unsubscribe(names, null,
                    new UnsubscribeListener(this, names));
        } catch (MqttException e) {
            Logger.error(TAG, "Unsubscribe topics error: " + e.toString(), e);
        }
        return Optional.fromNullable(iMqttToken);
    }

    public Optional<IMqttToken> connect(Context appContext, ConnectionOptions options) {
        // Each call builds a new client and disconnects and replaces any earlier one held here.
        if (client != null) {
            disconnect();
        }
        client = new MqttAndroidClient(appContext, serverUri, config.getClientId());
        MqttConnectOptions connectOptions = new MqttConnectOptions();
        connectOptions.setUserName(config.getUsername());
        // config.getPassword() must not be null, because toCharArray is called on it directly.
        connectOptions.setPassword(config.getPassword().toCharArray());
        connectOptions.setAutomaticReconnect(true);
        connectOptions.setCleanSession(config.isCleanSession());
        connectOptions.setMqttVersion(config.getMqttVersion());
        // Both timeouts are converted from milliseconds to whole seconds by integer division, so
        // 30000 ms gives 30 and 1500 ms gives 1.
        connectOptions.setConnectionTimeout((int) config.getConnectionTimeoutMs() / 1000);
        connectOptions.setKeepAliveInterval((int) (config.getKeepAliveMs() / 1000));
        // A last will is set only when both the will topic and the will payload are present;
        // otherwise the connection carries none.
        if (config.getWill() != null && config.getWillPayload() != null) {
            connectOptions.setWill(config.getWill().getName(), config.getWillPayload(),
                    config.getWillQos().value, config.isWillRetained());
        }
        // The callback is installed before connect so that even the first connectComplete reaches
        // it.
        client.setCallback(new ConnectionCallback(this, options.getTopicFilters()));
        IMqttToken iMqttToken = null;
        try {
            iMqttToken = client.connect(connectOptions, null,
                    new ConnectListener(this));
        } catch (MqttException e) {
            Logger.error(TAG, "Connection error", e);
            // Only a synchronous failure is posted here, and the returned Optional is then absent.
            EventPublisher.postConnectError(e);
        }
        return Optional.fromNullable(iMqttToken);
    }

    /**
     * Does nothing without a client. A failed disconnect is only logged, and the client is still
     * closed, unregistered and dropped.
     */
    public void disconnect() {
        if (client == null) {
            return;
        }
        try {
            client.disconnect();
        } catch (MqttException e) {
            Logger.error(TAG, "disconnect failed: " + e.getMessage());
        }
        client.close();
        client.unregisterResources();
        client = null;
        // Clearing the set means the next connect starts with nothing to replay on reconnect.
        subscriptions.clear();
    }

    /**
     * A null or empty array is answered with a warning and an absent Optional rather than an
     * exception.
     */
    public Optional<IMqttToken> subscribe(Topic[] topics) {
        if (client == null) {
            Logger.error(TAG, "Subscribe failed, mqtt client is not initialized");
            throw new IllegalStateException("MQTT client not initialized");
        }
        if (topics == null || topics.length <= 0) {
            Logger.warn(TAG, "Subscribe failed, subscriptions is empty, aborting");
            return Optional.absent();
        }
        String[] names = new String[topics.length];
        int[] qos = new int[topics.length];
        for (int i = 0; i < topics.length; i++) {
            Topic topic = topics[i];
            names[i] = topic.getName().getName();
            // names and qos are parallel arrays indexed like topics, the form Paho's multi-topic
            // subscribe expects.
            qos[i] = topic.getQos().value;
        }
        IMqttToken iMqttToken = null;
        try {
            iMqttToken = client.subscribe(names, qos, null,
                    new SubscribeListener(this, names, qos, topics));
        } catch (Exception e) {
            Logger.error(TAG, "Subscribe topics error: " + e.toString(), e);
        }
        return Optional.fromNullable(iMqttToken);
    }

    /**
     * The outcome reaches PublishListener later; the returned delivery token only tracks the
     * request.
     */
    public Optional<IMqttToken> publish(OutboundMessage publication) {
        if (client == null) {
            Logger.error(TAG, "publish failed, mqtt client is not initialized");
            throw new IllegalStateException("MQTT client not initialized");
        }
        if (publication == null) {
            Logger.error(TAG, "publish failed, publication is empty");
            throw new IllegalArgumentException("MQTT publication is empty");
        }
        IMqttDeliveryToken iMqttDeliveryToken = null;
        try {
            iMqttDeliveryToken = client.publish(publication.getTopic().getName(), publication.getMqttMessage(), null,
                    new PublishListener(this, publication));
        } catch (MqttException e) {
            Logger.error(TAG, "Publish message error: " + e.toString(), e);
        }
        return Optional.fromNullable(iMqttDeliveryToken);
    }

}
