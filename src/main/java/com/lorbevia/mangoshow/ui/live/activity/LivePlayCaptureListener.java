/*
 * Connects CameraCapture to the activity's audioMixer: each preview frame and each new capture
 * size go to the mixer when one exists, and the start and stop callbacks do nothing.
 */
package com.lorbevia.mangoshow.ui.live.activity;

import com.lorbevia.mangoshow.rtc.capture.CameraCapture;

class LivePlayCaptureListener implements CameraCapture.VideoCaptureListener {
    final LivePlayActivity activity;

    LivePlayCaptureListener(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCapturerStarted() {

    }

    @Override
    public int onCaptureFrame(int textureId, byte[] data, int width, int height) {
        // Without a mixer the preview id comes back unchanged, so CameraCapture sends the raw NV21
        // bytes instead of a texture frame.
        return activity.audioMixer != null ? activity.audioMixer.processFrame(data, textureId, width, height) : textureId;
    }

    @Override
    public void onCaptureSize(int newWidth, int newHeight) {
        // Without a mixer the size change is ignored.
        if (activity.audioMixer != null) activity.audioMixer.setSize(newWidth, newHeight);
    }

    @Override
    public void onCapturerStopped() {

    }
}
