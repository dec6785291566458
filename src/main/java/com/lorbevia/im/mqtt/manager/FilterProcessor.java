/*
 * Message processor that hands each incoming message to a DeliveryTask on its inherited
 * single-thread executor, where the filter list decides whether the message is posted.
 */
package com.lorbevia.im.mqtt.manager;

import com.google.common.base.Predicate;

import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * A message processor which uses Predicate to filter out instant message.
 */
class FilterProcessor extends SerialExecutor {

    static final String TAG = "com.lorbevia.im.mqtt.manager.c";

    /**
     * Held as passed rather than copied, and read by each DeliveryTask when it runs.
     */
    final List<Predicate<String>> filters;

    FilterProcessor(List<Predicate<String>> filters) {
        this.filters = filters;
    }

    @Override
    public void process(String topic, MqttMessage message) {
        execute(new DeliveryTask(this, message, topic));
    }
}
