package com.lorbevia.mangoshow.ui.msg;

public class MsgSettings {
    /**
     * Global flag read on each incoming message. True while a chat screen is open: that screen
     * saves the messages of its own peer, openChatUid, so the lists skip them.
     */
    public static boolean chatScreenOpen = false;

    public static long openChatUid;
}
