/*
 * The top-level action names that MessageParser matches exactly against a message's action field.
 */
package com.lorbevia.mangoshow.im.payload;

public enum MessageAction {
    LIVE,
    CHAT,
    SYS,
}
