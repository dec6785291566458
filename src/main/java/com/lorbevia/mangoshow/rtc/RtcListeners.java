/*
 * Offers a static register method that takes an RtcEventCallback and stores nothing.
 */
package com.lorbevia.mangoshow.rtc;

public final class RtcListeners {
    public static void register(RtcEventCallback callback){
    }
}
