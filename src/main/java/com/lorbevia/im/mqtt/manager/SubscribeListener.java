/*
 * Finishes one subscribe request. On success it logs the topic names with their QoS values and
 * records the Topic objects in the manager, so they are resubscribed after a reconnect. On failure
 * it only logs and leaves the manager's set unchanged.
 */
package com.lorbevia.im.mqtt.manager;

import java.util.Arrays;

import com.lorbevia.im.mqtt.model.Topic;
import com.lorbevia.im.mqtt.bus.Logger;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

class SubscribeListener implements IMqttActionListener {

    final MqttManager manager;
    /**
     * topics and qos are the parallel arrays built in MqttManager.subscribe and serve only for
     * logging; subscriptions holds the same topics as Topic objects.
     */
    final String[] topics;
    final int[] qos;
    final Topic[] subscriptions;

    SubscribeListener(MqttManager manager,
                      String[] topics,
                      int[] qos,
                      Topic[] subscriptions) {
        this.manager = manager;
        this.topics = topics;
        this.qos = qos;
        this.subscriptions = subscriptions;
    }

    @Override
    public void onSuccess(IMqttToken asyncActionToken) {
        Logger.info(MqttManager.TAG, "Subscribe topics successfully, topics: " + Arrays.toString(topics)
                + " qos: " + Arrays.toString(qos));
        manager.addSubscriptions(subscriptions);
    }

    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
        Logger.error(MqttManager.TAG, "Fail to subscribe topics", exception);
    }
}
