/*
 * Instant-message variant named "msg_traceable_instant_message" that also stores a trace id beside
 * the payload and implements the Traceable marker.
 */
package com.lorbevia.im.mqtt.event.message;

public class TraceableInstantMessage extends MessageEvent implements Traceable {

    private final String traceId;

    public TraceableInstantMessage(String traceId, String payload) {
        super("msg_traceable_instant_message", payload);
        this.traceId = traceId;
    }
}
