/*
 * Adds a SUCCESS or FAIL result to an event, the shared shape of the connect, publish, subscribe
 * and unsubscribe outcome events.
 */
package com.lorbevia.im.mqtt.event;

public abstract class OperationEvent extends Event {

    private final Result status;

    protected OperationEvent(String name, Result status) {
        super(name);
        this.status = status;
    }

    public Result getStatus() {
        return status;
    }

    public enum Result {
        SUCCESS, FAIL
    }
}
