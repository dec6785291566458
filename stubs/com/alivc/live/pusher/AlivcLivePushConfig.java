// Stand-in for Alivc's AlivcLivePushConfig: the pusher's settings, kept as given.
package com.alivc.live.pusher;

public class AlivcLivePushConfig {

    /** getCameraType(): back camera. */
    public static final int CAMERA_TYPE_BACK = 0;
    /** getCameraType(): front camera (the default). */
    public static final int CAMERA_TYPE_FRONT = 1;

    private int connectRetryCount = 5;
    private int connectRetryInterval = 1000;
    private AlivcPreviewDisplayMode previewDisplayMode = AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FIT;
    private String pausePushImage;
    private AlivcQualityModeEnum qualityMode = AlivcQualityModeEnum.QM_RESOLUTION_FIRST;
    private AlivcAudioSampleRateEnum audioSampleRate = AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_32000;
    private boolean enableBitrateControl = true;
    private AlivcResolutionEnum resolution = AlivcResolutionEnum.RESOLUTION_540P;
    private AlivcFpsEnum fps = AlivcFpsEnum.FPS_20;
    private int minVideoBitrate;
    private int initialVideoBitrate;
    private int targetVideoBitrate;
    private AlivcVideoEncodeGopEnum videoEncodeGop = AlivcVideoEncodeGopEnum.GOP_TWO;
    private int cameraType = CAMERA_TYPE_FRONT;

    public int getConnectRetryCount() { return connectRetryCount; }
    public void setConnectRetryCount(int count) { connectRetryCount = count; }
    public int getConnectRetryInterval() { return connectRetryInterval; }
    public void setConnectRetryInterval(int intervalMs) { connectRetryInterval = intervalMs; }
    public AlivcPreviewDisplayMode getPreviewDisplayMode() { return previewDisplayMode; }
    public void setPreviewDisplayMode(AlivcPreviewDisplayMode mode) { previewDisplayMode = mode; }
    public String getPausePushImage() { return pausePushImage; }
    public void setPausePushImage(String path) { pausePushImage = path; }
    public AlivcQualityModeEnum getQualityMode() { return qualityMode; }
    public void setQualityMode(AlivcQualityModeEnum mode) { qualityMode = mode; }
    public AlivcAudioSampleRateEnum getAudioSamepleRate() { return audioSampleRate; }
    public void setAudioSamepleRate(AlivcAudioSampleRateEnum rate) { audioSampleRate = rate; }
    public boolean isEnableBitrateControl() { return enableBitrateControl; }
    public void setEnableBitrateControl(boolean enable) { enableBitrateControl = enable; }
    public AlivcResolutionEnum getResolution() { return resolution; }
    public void setResolution(AlivcResolutionEnum resolution) { this.resolution = resolution; }
    public AlivcFpsEnum getFps() { return fps; }
    public void setFps(AlivcFpsEnum fps) { this.fps = fps; }
    public int getMinVideoBitrate() { return minVideoBitrate; }
    public void setMinVideoBitrate(int kbps) { minVideoBitrate = kbps; }
    public int getInitialVideoBitrate() { return initialVideoBitrate; }
    public void setInitialVideoBitrate(int kbps) { initialVideoBitrate = kbps; }
    public int getTargetVideoBitrate() { return targetVideoBitrate; }
    public void setTargetVideoBitrate(int kbps) { targetVideoBitrate = kbps; }
    public AlivcVideoEncodeGopEnum getVideoEncodeGop() { return videoEncodeGop; }
    public void setVideoEncodeGop(AlivcVideoEncodeGopEnum gop) { videoEncodeGop = gop; }
    public int getCameraType() { return cameraType; }
    public void setCameraType(int cameraType) { this.cameraType = cameraType; }
}
