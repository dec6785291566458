/*
 * Process-wide entry point for received MQTT messages: a lazily created singleton that logs each
 * message and hands it to a FilterProcessor built from the filter list given when it was first
 * created.
 */
package com.lorbevia.im.mqtt.manager;

import com.google.common.base.Predicate;
import com.lorbevia.im.mqtt.bus.Logger;

import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttMessage;

class MessageRouter {

    private static final String TAG = "com.lorbevia.im.mqtt.manager.f";
    private static volatile MessageRouter instance;
    private final MessageProcessor processor;

    private MessageRouter(List<Predicate<String>> filters) {
        this.processor = new FilterProcessor(filters);
    }

    /**
     * Double-checked locking on the volatile field builds exactly one instance; filters passed on
     * later calls are ignored.
     */
    static MessageRouter getInstance(List<Predicate<String>> filters) {
        if (instance == null) {
            synchronized (MessageRouter.class) {
                if (instance == null) {
                    instance = new MessageRouter(filters);
                }
            }
        }
        return instance;
    }

    /**
     * Route message to appropriate MessageProcessor.
     *
     * @param topic   message topic
     * @param message message
     */
    void route(String topic, MqttMessage message) {
        Logger.debug(TAG, String.format("Receive message, topic: %s, message: %s, qos: %d", topic,
                new String(message.getPayload()), message.getQos()));

        // Only failures while queuing are caught here; filtering and posting run later on the
        // processor's thread, outside this try.
        try {
            this.processor.process(topic, message);
        } catch (Exception ex) {
            Logger.error(TAG, String.format("Processor raised error while processing topic: %s, payload: %s", topic,
                    new String(message.getPayload())), ex);
        }
    }
}
