/*
 * Names the connection outcomes a live push can report, covering first connect and reconnect.
 */
package com.lorbevia.mangoshow.data.model;

public enum LivePushState {
    CONNECT_SUCCEED, CONNECT_FAILED, CONNECT_LOST, RECONNECT_FAILED, RECONNECT_SUCCEED
}
