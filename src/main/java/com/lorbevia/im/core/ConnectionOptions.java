package com.lorbevia.im.core;

/**
 * Where the IM server address is fetched from, and how many times a failed fetch is retried.
 */
public class ConnectionOptions {

    private final String url;
    private final int maxRetry;

    public ConnectionOptions(String url, int maxRetry) {
        this.url = url;
        this.maxRetry = maxRetry;
    }

    public String getUrl() {
        return url;
    }

    public int getMaxRetry() {
        return maxRetry;
    }
}
