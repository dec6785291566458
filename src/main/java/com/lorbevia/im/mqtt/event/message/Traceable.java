/*
 * Empty marker interface tagging message events that carry a trace identifier.
 */
package com.lorbevia.im.mqtt.event.message;

public interface Traceable {
}
