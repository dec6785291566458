package com.lorbevia.im.core;

/**
 * Timeout in milliseconds that subscribe, unsubscribe and publish wait for the broker's answer.
 */
public class ClientConfig {

    private final long timeout;

    public ClientConfig(long timeout) {
        this.timeout = timeout;
    }

    public long getTimeout() {
        return timeout;
    }
}
