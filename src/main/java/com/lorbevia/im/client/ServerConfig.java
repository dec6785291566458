package com.lorbevia.im.client;

/**
 * The endpoint that answers with the MQTT broker address, and the MQTT protocol version.
 */
public class ServerConfig {

    private final String url;
    private int mqttVersion;

    public ServerConfig(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setMqttVersion(int mqttVersion) {
        this.mqttVersion = mqttVersion;
    }

    public int getMqttVersion() {
        return mqttVersion;
    }
}
