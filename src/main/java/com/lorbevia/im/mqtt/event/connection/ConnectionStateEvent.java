/*
 * Reports the connection moving into one of three states, CONNECTED, DISCONNECTED or CORRUPTED,
 * under the single event name "state_server_connection".
 */
package com.lorbevia.im.mqtt.event.connection;

import com.lorbevia.im.mqtt.event.Event;

public class ConnectionStateEvent extends Event {

    private final ConnectionState state;

    public ConnectionStateEvent(ConnectionState state) {
        super("state_server_connection");
        this.state = state;
    }

    public ConnectionState getState() {
        return this.state;
    }

    public enum ConnectionState {
        CONNECTED, DISCONNECTED, CORRUPTED
    }
}
