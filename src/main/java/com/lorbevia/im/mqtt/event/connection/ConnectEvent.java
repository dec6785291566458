/*
 * Outcome of a server connect attempt, named "op_connect_server", carrying the SUCCESS or FAIL
 * result, whether a clean session was used, and an optional MqttException set after construction.
 */
package com.lorbevia.im.mqtt.event.connection;

import com.google.common.base.Optional;
import com.lorbevia.im.mqtt.event.OperationEvent;

import org.eclipse.paho.client.mqttv3.MqttException;

public final class ConnectEvent extends OperationEvent {

    private MqttException exception;
    private final boolean cleanSession;

    /**
     * Defaults cleanSession to false, so failure events built here report false.
     */
    public ConnectEvent(Result status) {
        this(status, false);
    }

    public ConnectEvent(Result status, boolean cleanSession) {
        super("op_connect_server", status);
        this.cleanSession = cleanSession;
    }

    public void setException(final MqttException exception) {
        this.exception = exception;
    }

    public Optional<MqttException> getException() {
        return Optional.fromNullable(this.exception);
    }

    public boolean isCleanSession() {
        return this.cleanSession;
    }
}
