// Stand-in for Alivc's AlivcLivePushConfig: the pusher's settings; the reconnect settings and the camera type are kept as given, the preview and encoder settings are accepted and ignored.
package com.alivc.live.pusher;

public class AlivcLivePushConfig {

    /** getCameraType(): back camera. */
    public static final int CAMERA_TYPE_BACK = 0;
    /** getCameraType(): front camera (the default). */
    public static final int CAMERA_TYPE_FRONT = 1;

    private int connectRetryCount = 5;
    private int connectRetryInterval = 1000;
    private int cameraType = CAMERA_TYPE_FRONT;

    public int getConnectRetryCount() { return connectRetryCount; }
    public void setConnectRetryCount(int count) { connectRetryCount = count; }
    public int getConnectRetryInterval() { return connectRetryInterval; }
    public void setConnectRetryInterval(int intervalMs) { connectRetryInterval = intervalMs; }
    public void setPreviewDisplayMode(AlivcPreviewDisplayMode mode) { }
    public void setPausePushImage(String path) { }
    public void setQualityMode(AlivcQualityModeEnum mode) { }
    public void setAudioSamepleRate(AlivcAudioSampleRateEnum rate) { }
    public void setEnableBitrateControl(boolean enable) { }
    public void setResolution(AlivcResolutionEnum resolution) { }
    public void setFps(AlivcFpsEnum fps) { }
    public void setMinVideoBitrate(int kbps) { }
    public void setInitialVideoBitrate(int kbps) { }
    public void setTargetVideoBitrate(int kbps) { }
    public void setVideoEncodeGop(AlivcVideoEncodeGopEnum gop) { }
    public int getCameraType() { return cameraType; }
    public void setCameraType(int cameraType) { this.cameraType = cameraType; }
}
