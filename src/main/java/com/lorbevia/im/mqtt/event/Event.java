/*
 * Base of every bus event, holding a fixed name string that each subclass passes to this
 * constructor.
 */
package com.lorbevia.im.mqtt.event;

public abstract class Event {

    private final String eventName;

    protected Event(String name) {
        this.eventName = name;
    }
}
