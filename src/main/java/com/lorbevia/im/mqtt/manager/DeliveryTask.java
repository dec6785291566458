/*
 * Turns one received MQTT message into an instant-message event unless a filter rejects it.
 * FilterProcessor creates one task per message and queues it on its single thread, so the tasks
 * run in arrival order.
 */
package com.lorbevia.im.mqtt.manager;

import com.google.common.base.Predicate;
import com.lorbevia.im.mqtt.bus.EventPublisher;
import com.lorbevia.im.mqtt.bus.Logger;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Task for delivering message in sequence.
 */
class DeliveryTask implements Runnable {

    final FilterProcessor processor;
    final MqttMessage message;
    final String topic;

    DeliveryTask(FilterProcessor processor, MqttMessage message, String topic) {
        this.processor = processor;
        this.message = message;
        this.topic = topic;
    }

    @Override
    public void run() {
        // The payload bytes are decoded with the platform default charset.
        String payload = new String(message.getPayload());

        /* Filter message before publishing */
        for (Predicate<String> filter : processor.filters) {
            // The first predicate that returns true drops the message and stops the loop; with an
            // empty filter list every message is posted.
            if (filter.apply(payload)) {
                Logger.info(FilterProcessor.TAG, String.format("Apply filter to payload: %s", payload));
                return;
            }
        }

        Logger.debug(FilterProcessor.TAG,
                String.format("Process topic: %s, message: %s, qos: %d", topic, payload, message.getQos()));

        EventPublisher.postInstantMessage(payload);
    }
}
