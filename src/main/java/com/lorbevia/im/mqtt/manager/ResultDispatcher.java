/*
 * Implements the MqttOperations callbacks by logging each outcome and posting the matching
 * subscribe, unsubscribe or publish result event through EventPublisher. Successes log at info and
 * failures at error with the cause, which is null when the manager returned no token. Callbacks
 * run either on the shared operation pool or, for an immediate failure, on the thread that started
 * the request.
 */
package com.lorbevia.im.mqtt.manager;

import androidx.annotation.Nullable;

import com.lorbevia.im.mqtt.bus.EventPublisher;
import com.lorbevia.im.mqtt.bus.Logger;
import com.lorbevia.im.core.ClientConfig;
import com.lorbevia.im.mqtt.event.OperationEvent;
import com.lorbevia.im.mqtt.model.OutboundMessage;
import com.lorbevia.im.mqtt.model.Topic;

import java.util.Arrays;

/**
 * Observes operation results and notifies listeners.
 */
public class ResultDispatcher extends MqttOperations {

    private static final String TAG = "com.lorbevia.im.mqtt.manager.d";

    public ResultDispatcher(MqttManager manager, ClientConfig options) {
        super(manager, options);
    }

    @Override
    void onSubscribeSucceeded(Topic[] topics) {
        // Arrays.toString prints each topic through Topic.toString and gives "null" for a null
        // array instead of throwing.
        Logger.info(TAG, String.format("Subscribe succeeded, topics: %s", Arrays.toString(topics)));

        EventPublisher.postSubscribeResult(topics, OperationEvent.Result.SUCCESS);
    }

    @Override
    void onUnsubscribeSucceeded(Topic[] topics) {
        Logger.info(TAG, String.format("Unsubscribe succeeded, topics: %s", Arrays.toString(topics)));

        EventPublisher.postUnsubscribeResult(topics, OperationEvent.Result.SUCCESS);
    }

    @Override
    void onSubscribeFailed(Topic[] topics, @Nullable Throwable cause) {
        Logger.error(TAG, String.format("Subscribe failed, topics: %s", Arrays.toString(topics)), cause);

        EventPublisher.postSubscribeResult(topics, OperationEvent.Result.FAIL);
    }

    @Override
    void onUnsubscribeFailed(Topic[] topics, @Nullable Throwable cause) {
        Logger.error(TAG, String.format("Unsubscribe failed, topics: %s", Arrays.toString(topics)), cause);

        EventPublisher.postUnsubscribeResult(topics, OperationEvent.Result.FAIL);
    }

    @Override
    void onPublishSucceeded(OutboundMessage message) {
        // The payload is decoded with the platform default charset only for the log; a null topic
        // or MQTT message throws here, before any event is posted.
        Logger.info(TAG, String.format("Publish succeeded, topic: %s, message: %s", message.getTopic().getName(),
                new String(message.getMqttMessage().getPayload())));

        EventPublisher.postPublishResult(message, OperationEvent.Result.SUCCESS);
    }

    @Override
    void onPublishFailed(OutboundMessage message, @Nullable Throwable cause) {
        Logger.error(TAG, String.format("Publish failed, topic: %s, message: %s", message.getTopic().getName(),
                new String(message.getMqttMessage().getPayload())), cause);

        EventPublisher.postPublishResult(message, OperationEvent.Result.FAIL);
    }
}
