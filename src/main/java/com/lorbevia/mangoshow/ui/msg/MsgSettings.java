package com.lorbevia.mangoshow.ui.msg;

public class MsgSettings {
    /**
     * Global flag read on each incoming message. True drops non-broadcast messages before saving.
     */
    public static boolean officialMuted = false;
}
