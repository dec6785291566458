/*
 * Holds the login and timing that ImManager.connect turns into an MqttConfig and a ClientConfig;
 * the three credentials are fixed at construction, while the timing fields are set afterwards.
 */
package com.lorbevia.im.client;

/**
 * Login and timing of the IM connection. Keep-alive is in seconds, both timeouts in milliseconds.
 */
public class ConnectOptions {

    private final String username;
    private final String password;
    private final String clientId;
    /**
     * Stays 0 unless set; ImManager multiplies it by 1000 for MqttConfig.
     */
    private long keepAliveInterval;
    /**
     * Read twice: ResultDispatcher gets it through ClientConfig, and a synchronous publish uses it
     * as its wait.
     */
    private long commandTimeout;
    private long connectionTimeout;

    public ConnectOptions(String username, String password, String clientId) {
        this.username = username;
        this.password = password;
        this.clientId = clientId;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getClientId() {
        return clientId;
    }

    public long getKeepAliveInterval() {
        return keepAliveInterval;
    }

    public void setKeepAliveInterval(long keepAliveInterval) {
        this.keepAliveInterval = keepAliveInterval;
    }

    public long getCommandTimeout() {
        return commandTimeout;
    }

    public void setCommandTimeout(long commandTimeout) {
        this.commandTimeout = commandTimeout;
    }

    public long getConnectionTimeout() {
        return connectionTimeout;
    }

    public void setConnectionTimeout(long connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }
}
