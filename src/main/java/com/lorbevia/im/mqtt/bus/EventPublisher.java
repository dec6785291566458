/*
 * Turns connection, subscription, publish and incoming-message outcomes into event objects and
 * posts each one to the process-wide default EventBus, so subscribers learn of results without
 * holding a reference to the MQTT code. Every method is static and keeps no state; it builds one
 * event and posts it at once, on whatever thread called it. ResultDispatcher calls the subscribe,
 * unsubscribe and publish methods from its callbacks, and DeliveryTask calls postInstantMessage
 * for each message that passes its filters.
 */
package com.lorbevia.im.mqtt.bus;

import com.lorbevia.im.mqtt.event.OperationEvent;
import com.lorbevia.im.mqtt.event.connection.ConnectEvent;
import com.lorbevia.im.mqtt.event.connection.ConnectionStateEvent;
import com.lorbevia.im.mqtt.event.message.InstantMessage;
import com.lorbevia.im.mqtt.event.message.TraceableInstantMessage;
import com.lorbevia.im.mqtt.event.operation.PublishOperation;
import com.lorbevia.im.mqtt.event.operation.SubscribeOperation;
import com.lorbevia.im.mqtt.event.operation.UnsubscribeOperation;
import com.lorbevia.im.mqtt.model.OutboundMessage;
import com.lorbevia.im.mqtt.model.Topic;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.greenrobot.eventbus.EventBus;

/**
 * Publishes operation, state and message events.
 * Uses {@link EventBus}.
 */
public final class EventPublisher {

    public static void postConnectSucceeded(boolean cleanSession) {
        EventBus.getDefault().post(new ConnectEvent(OperationEvent.Result.SUCCESS, cleanSession));
    }

    public static void postConnectFailed() {
        EventBus.getDefault().post(new ConnectEvent(OperationEvent.Result.FAIL));
    }

    /**
     * Posts the same event as postConnectSucceeded(false): a successful ConnectEvent with
     * cleanSession false.
     */
    public static void postDefaultConnectSucceeded() {
        postConnectSucceeded(false);
    }

    public static void postConnected() {
        EventBus.getDefault().post(new ConnectionStateEvent(ConnectionStateEvent.ConnectionState.CONNECTED));
    }

    public static void postDisconnected() {
        EventBus.getDefault().post(new ConnectionStateEvent(ConnectionStateEvent.ConnectionState.DISCONNECTED));
    }

    /**
     * Differs from postConnectFailed only in attaching the exception, which subscribers then read
     * through ConnectEvent.getException as a present Optional.
     */
    public static void postConnectError(MqttException exception) {
        ConnectEvent event = new ConnectEvent(OperationEvent.Result.FAIL);
        event.setException(exception);
        EventBus.getDefault().post(event);
    }

    public static void postUnsubscribeResult(Topic[] topics, OperationEvent.Result succeeded) {
        EventBus.getDefault().post(new UnsubscribeOperation(topics, succeeded));
    }

    public static void postCorrupted() {
        EventBus.getDefault().post(new ConnectionStateEvent(ConnectionStateEvent.ConnectionState.CORRUPTED));
    }

    public static void postSubscribeResult(Topic[] topics, OperationEvent.Result succeeded) {
        EventBus.getDefault().post(new SubscribeOperation(topics, succeeded));
    }

    /**
     * The PublishOperation's string field is filled from the message's token, and the message
     * itself must not be null since getToken is called on it.
     */
    public static void postPublishResult(OutboundMessage message, OperationEvent.Result succeeded) {
        EventBus.getDefault().post(new PublishOperation(message.getToken(), succeeded));
    }

    public static void postInstantMessage(String payload) {
        EventBus.getDefault().post(new InstantMessage(payload));
    }

    public static void postTraceableMessage(String traceId, String payload) {
        EventBus.getDefault().post(new TraceableInstantMessage(traceId, payload));
    }
}
