/*
 * Base for message events that adds an immutable payload string to the event name; subclasses
 * choose the name and pass both up.
 */
package com.lorbevia.im.mqtt.event.message;

import com.lorbevia.im.mqtt.event.Event;

public abstract class MessageEvent extends Event {

    private final String payload;

    protected MessageEvent(String name, String payload) {
        super(name);
        this.payload = payload;
    }

    public String getPayload() {
        return this.payload;
    }
}
