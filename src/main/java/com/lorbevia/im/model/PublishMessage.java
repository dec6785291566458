package com.lorbevia.im.model;

import com.lorbevia.im.mqtt.model.OutboundMessage;
import com.lorbevia.im.mqtt.model.name.Named;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * A message to publish on the target's topic; its generated token identifies the publish result.
 */
public class PublishMessage extends OutboundMessage {

    public PublishMessage(Named target, MqttMessage mqttMessage) {
        super(target, mqttMessage);
    }
}
