/*
 * Logs the result of one unsubscribe request and changes no state, because MqttManager.unsubscribe
 * already removed the topics from its set before sending the request.
 */
package com.lorbevia.im.mqtt.manager;

import java.util.Arrays;

import com.lorbevia.im.mqtt.bus.Logger;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

class UnsubscribeListener implements IMqttActionListener {

    final MqttManager manager;
    /**
     * These names are used only in the success log line.
     */
    final String[] topics;

    UnsubscribeListener(MqttManager manager,
                        String[] topics) {
        this.manager = manager;
        this.topics = topics;
    }

    @Override
    public void onSuccess(IMqttToken asyncActionToken) {
        Logger.info(MqttManager.TAG, "Unsubscribe topics successfully, topics: " + Arrays.toString(topics));
    }

    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
        Logger.error(MqttManager.TAG, "Fail to unsubscribe topics", exception);
    }
}
