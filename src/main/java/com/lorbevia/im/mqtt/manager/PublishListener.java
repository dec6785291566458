/*
 * Reports the asynchronous result of one publish request. It logs under MqttManager's tag and
 * posts a publish result event, either SUCCESS or FAIL, that carries the original OutboundMessage
 * so the receiver can tell which message it concerns.
 */
package com.lorbevia.im.mqtt.manager;

import com.lorbevia.im.mqtt.event.OperationEvent;
import com.lorbevia.im.mqtt.model.OutboundMessage;
import com.lorbevia.im.mqtt.bus.EventPublisher;
import com.lorbevia.im.mqtt.bus.Logger;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

class PublishListener implements IMqttActionListener {

    final MqttManager manager;
    /**
     * One listener is created for each publish call, so this field names exactly the message being
     * reported on.
     */
    final OutboundMessage publication;

    PublishListener(MqttManager manager, OutboundMessage publication) {
        this.manager = manager;
        this.publication = publication;
    }

    @Override
    public void onSuccess(IMqttToken asyncActionToken) {
        Logger.info(MqttManager.TAG, "Publish message successfully, topic: " + publication.getTopic().getName());
        EventPublisher.postPublishResult(publication, OperationEvent.Result.SUCCESS);
    }

    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
        Logger.error(MqttManager.TAG, "Fail to publish message to topic: " + publication.getTopic().getName(), exception);
        EventPublisher.postPublishResult(publication, OperationEvent.Result.FAIL);
    }
}
