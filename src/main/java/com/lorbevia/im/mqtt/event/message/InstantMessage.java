/*
 * Event named "msg_instant_message" that wraps a received payload string; DeliveryTask posts one
 * per accepted message.
 */
package com.lorbevia.im.mqtt.event.message;

public class InstantMessage extends MessageEvent {

    public InstantMessage(String payload) {
        super("msg_instant_message", payload);
    }
}
