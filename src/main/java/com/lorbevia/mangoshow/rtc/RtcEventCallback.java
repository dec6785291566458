/*
 * Receives the engine events RtcEventHandler forwards, reduced to channel and uid where kept.
 */
package com.lorbevia.mangoshow.rtc;

public interface RtcEventCallback {
    void onJoinChannelSuccess(String channel, int uid);
    void onUserJoined(int uid);
    void onUserOffline();
    void onFirstLocalVideoFrame();
    void onFirstRemoteVideoFrame();
}
