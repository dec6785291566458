package com.lorbevia.im.client;

import android.content.Context;

import com.google.common.base.Predicate;
import com.lorbevia.im.api.MqttConfig;
import com.lorbevia.im.core.ClientConfig;
import com.lorbevia.im.model.PublishMessage;
import com.lorbevia.im.mqtt.bus.EventPublisher;
import com.lorbevia.im.mqtt.bus.Logger;
import com.lorbevia.im.mqtt.manager.IMSettingFetcher;
import com.lorbevia.im.mqtt.manager.MqttManager;
import com.lorbevia.im.mqtt.manager.ResultDispatcher;
import com.lorbevia.im.mqtt.model.Topic;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * Front of the IM library. connect fetches the broker address, then builds an MqttManager for it
 * and connects; results and messages are posted on the EventBus (EventPublisher). subscribe,
 * unsubscribe and publish throw IllegalStateException until the broker address has arrived.
 */
public final class ImManager {

    private static final String TAG = "com.lorbevia.im.client.ImManager";
    /**
     * Retries of the address request after a network failure, 10 s apart (IMSettingFetcher).
     */
    private static final int FETCH_MAX_RETRY = 3;

    private static volatile ImManager instance;

    private volatile MqttManager manager;
    private volatile ResultDispatcher dispatcher;
    private volatile long commandTimeout;

    private ImManager() {
    }

    public static ImManager getInstance() {
        if (instance == null) {
            synchronized (ImManager.class) {
                if (instance == null) {
                    instance = new ImManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once; the address request and the connect run in the background. A failed
     * address request is posted like a failed connect (CORRUPTED, then a FAIL ConnectEvent).
     */
    public void connect(Context appContext, ServerConfig server, ConnectOptions options, MessageOptions messageOptions) {
        IMSettingFetcher fetcher = new IMSettingFetcher(new IMSettingFetcher.FetchCallback() {
            @Override
            public void onFetched(IMSettingFetcher.IMServerResponse response) {
                connectBroker(appContext, response.getUrl(), server.getMqttVersion(), options, messageOptions);
            }

            @Override
            public void onFailed() {
                Logger.error(TAG, "No IM server address from " + server.getUrl());
                EventPublisher.postCorrupted();
                EventPublisher.postConnectFailed();
            }
        });
        fetcher.fetchSettings(new com.lorbevia.im.core.ConnectionOptions(server.getUrl(), FETCH_MAX_RETRY));
    }

    /**
     * The session is kept (not clean), so the broker holds QoS 2 messages while the app is away
     * and the app subscribes only after a first connect.
     */
    private void connectBroker(Context appContext, String serverUri, int mqttVersion, ConnectOptions options, MessageOptions messageOptions) {
        MqttConfig config = new MqttConfig(options.getClientId(), options.getUsername(), options.getPassword(),
                false, options.getConnectionTimeout(), options.getKeepAliveInterval() * 1000L, mqttVersion);
        MqttManager mqttManager = new MqttManager(serverUri, config);
        List<Predicate<String>> filters = new ArrayList<>();
        if (messageOptions != null && messageOptions.getFilter() != null) {
            filters.add(messageOptions.getFilter());
        }
        commandTimeout = options.getCommandTimeout();
        dispatcher = new ResultDispatcher(mqttManager, new ClientConfig(commandTimeout));
        manager = mqttManager;
        mqttManager.connect(appContext, new com.lorbevia.im.api.ConnectionOptions(filters));
    }

    public void subscribe(Topic[] topics) {
        requireDispatcher().subscribe(topics);
    }

    public void unsubscribe(Topic[] topics) {
        requireDispatcher().unsubscribe(topics);
    }

    /**
     * Returns the message token that the PublishOperation event carries. With sync the call waits
     * up to the command timeout for the broker and returns null when nothing was sent.
     */
    public String publish(PublishMessage message, boolean sync) throws MqttException {
        ResultDispatcher operations = requireDispatcher();
        if (!sync) {
            operations.publish(message);
            return message.getToken();
        }
        IMqttToken token = manager.publish(message).orNull();
        if (token == null) {
            return null;
        }
        token.waitForCompletion(commandTimeout);
        return message.getToken();
    }

    /**
     * Drops every subscription and closes the connection; a later connect starts afresh.
     */
    public void disconnect() {
        MqttManager mqttManager = manager;
        ResultDispatcher operations = dispatcher;
        manager = null;
        dispatcher = null;
        if (mqttManager != null) {
            operations.unsubscribeAll();
            mqttManager.disconnect();
        }
    }

    private ResultDispatcher requireDispatcher() {
        ResultDispatcher operations = dispatcher;
        if (operations == null) {
            throw new IllegalStateException("IM client not connected");
        }
        return operations;
    }
}
