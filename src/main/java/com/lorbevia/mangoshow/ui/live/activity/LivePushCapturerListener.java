/*
 * Connects camera capture to the RTC engine of LivePushActivity. Each captured frame, given as a
 * texture id plus byte data and its size, goes to processFrame, whose int result is returned to
 * the capturer. Size changes go to setSize; start and stop are only logged.
 */
package com.lorbevia.mangoshow.ui.live.activity;

import com.lorbevia.mangoshow.rtc.capture.CameraCapture;
import com.lorbevia.mangoshow.util.Logger;

class LivePushCapturerListener implements CameraCapture.VideoCaptureListener {

    final LivePushActivity activity;

    LivePushCapturerListener(LivePushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCapturerStarted() {
        Logger.d("LivePushActivity", "onCapturerStarted");
    }

    @Override
    public int onCaptureFrame(int textureId, byte[] data, int width, int height) {
        return activity.rtcEngine.processFrame(data, textureId, width, height);
    }

    @Override
    public void onCaptureSize(int newWidth, int newHeight) {
        activity.rtcEngine.setSize(newWidth, newHeight);
    }

    @Override
    public void onCapturerStopped() {
        Logger.d("LivePushActivity", "onCapturerStopped");
    }
}
