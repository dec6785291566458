/*
 * ImManager builds this from ConnectOptions and ServerConfig and hands it to MqttManager, which
 * reads it back through the getters; the seven connection values are set once in the constructor.
 */
package com.lorbevia.im.api;

import com.lorbevia.im.mqtt.model.Qos;
import com.lorbevia.im.mqtt.model.name.Named;

/**
 * Credentials and timing of the MQTT client. No last-will message is configured by the app, so
 * the will getters return null and MqttManager sets none.
 */
public class MqttConfig {

    private final String clientId;
    private final String username;
    private final String password;
    /**
     * ImManager passes false here, so the broker keeps the session between connects.
     */
    private final boolean cleanSession;
    /**
     * Milliseconds; ImManager passes the connection timeout of ConnectOptions unchanged.
     */
    private final long connectionTimeoutMs;
    /**
     * Milliseconds; ImManager converts the keep-alive seconds, so 30 s arrives here as 30000.
     */
    private final long keepAliveMs;
    /**
     * Taken from ServerConfig, so it is 0 when setMqttVersion was never called.
     */
    private final int mqttVersion;
    private Named will;
    private byte[] willPayload;
    private Qos willQos;
    private boolean willRetained;

    public MqttConfig(String clientId, String username, String password, boolean cleanSession,
                      long connectionTimeoutMs, long keepAliveMs, int mqttVersion) {
        this.clientId = clientId;
        this.username = username;
        this.password = password;
        this.cleanSession = cleanSession;
        this.connectionTimeoutMs = connectionTimeoutMs;
        this.keepAliveMs = keepAliveMs;
        this.mqttVersion = mqttVersion;
    }

    public String getClientId() {
        return clientId;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public boolean isCleanSession() {
        return cleanSession;
    }

    public long getConnectionTimeoutMs() {
        return connectionTimeoutMs;
    }

    public long getKeepAliveMs() {
        return keepAliveMs;
    }

    public int getMqttVersion() {
        return mqttVersion;
    }

    public Named getWill() {
        return will;
    }

    public byte[] getWillPayload() {
        return willPayload;
    }

    public Qos getWillQos() {
        return willQos;
    }

    public boolean isWillRetained() {
        return willRetained;
    }
}
