/*
 * Reports the result of an MQTT connect attempt as EventBus events. Success posts the
 * connect-succeeded event. On failure, two MqttException reason codes are only logged as warnings
 * and post nothing. Every other failure is logged as an error and posts CORRUPTED, followed by a
 * connect error or a connect failure event.
 */
package com.lorbevia.im.mqtt.manager;

import com.lorbevia.im.mqtt.bus.EventPublisher;
import com.lorbevia.im.mqtt.bus.Logger;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * Callback for MQTT client connect task.
 */
class ConnectListener implements IMqttActionListener {

    final MqttManager manager;

    ConnectListener(MqttManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(IMqttToken token) {
        EventPublisher.postDefaultConnectSucceeded();
    }

    @Override
    public void onFailure(IMqttToken token, Throwable cause) {
        // Worked out once, because it decides both the warning path and which event follows
        // CORRUPTED.
        boolean isMqttException = cause instanceof MqttException;
        if (isMqttException) {
            MqttException mqtte = (MqttException) cause;

            // These reason codes are only logged as warnings
            if (mqtte.getReasonCode() == 32110
                    || mqtte.getReasonCode() == 32100) {
                Logger.warn(MqttManager.TAG, cause.getMessage());
                return;
            }
        }

        Logger.error(MqttManager.TAG, "Fail to connect to IM server", cause);
        // CORRUPTED comes before the connect event, the same order ImManager uses when the address
        // fetch fails.
        EventPublisher.postCorrupted();
        // An MqttException goes into the error event with its reason code, and any other cause
        // gets the plain failure event.
        if (isMqttException) {
            EventPublisher.postConnectError((MqttException) cause);
        } else {
            EventPublisher.postConnectFailed();
        }
    }
}
