package com.lorbevia.im.mqtt.manager;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Takes each message that arrives on a subscribed topic.
 */
interface MessageProcessor {

    void process(String topic, MqttMessage message);
}
