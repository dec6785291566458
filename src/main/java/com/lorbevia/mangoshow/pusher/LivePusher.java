/*
 * Wraps an AlivcLivePusher for camera preview and stream publishing. The constructor builds the
 * push configuration from an optional PushVideoProfile; callers then bind or start a preview,
 * start pushing to a URL, pause, resume or reconnect, and finally stop and destroy. The pushing
 * and paused flags gate pause and resume, and pushUrl is kept for reconnect. Library callbacks are
 * logged, and connection outcomes are published to the shared LivePushStateLiveData.
 * PreviewSurfaceCallback and PushFilter receive this object and reach the pusher through the
 * package-private livePusher field.
 */
package com.lorbevia.mangoshow.pusher;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alivc.live.pusher.AlivcAudioSampleRateEnum;
import com.alivc.live.pusher.AlivcFpsEnum;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePushNetworkListener;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcPreviewDisplayMode;
import com.alivc.live.pusher.AlivcQualityModeEnum;
import com.alivc.live.pusher.AlivcResolutionEnum;
import com.alivc.live.pusher.AlivcVideoEncodeGopEnum;
import com.lorbevia.mangoshow.beauty.BeautyManager;
import com.lorbevia.mangoshow.data.model.LivePushState;
import com.lorbevia.mangoshow.data.model.PushVideoProfile;
import com.lorbevia.mangoshow.data.model.manager.LivePushStateLiveData;
import com.lorbevia.mangoshow.util.CameraUtils;
import com.lorbevia.mangoshow.util.Logger;

import java.io.File;

/**
 * 推流器
 */
public class LivePusher implements
        AlivcLivePushInfoListener,
        AlivcLivePushNetworkListener {

    /**
     * Current mirror state; toggleMirror applies it to the preview and the pushed stream together.
     */
    private boolean mirrored;
    /**
     * True once startPush issues the asynchronous start without an exception, until stopPush
     * returns; onPushStarted, not this flag, confirms the connection.
     */
    private boolean pushing;
    private boolean paused;
    /**
     * Last URL given to startPush, kept even if that start threw, so reconnect can reuse it.
     */
    private String pushUrl;
    /**
     * Kept so switchCamera can update the beauty filter's size.
     */
    private BeautyManager filter;
    /**
     * Retained so switchCamera can read the camera type.
     */
    private AlivcLivePushConfig config;
    AlivcLivePusher livePusher;

    public LivePusher(
            Context context,
            PushVideoProfile profile) {
        AlivcLivePushConfig config = new AlivcLivePushConfig();
        // Connection retries: up to 10 attempts, 1000 ms apart.
        config.setConnectRetryCount(10);
        config.setConnectRetryInterval(1000);
        config.setPreviewDisplayMode(AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL);
        // The image shown while paused is read from res/anchor_leave.png under the app's internal
        // files directory.
        config.setPausePushImage(context.getFilesDir() + File.separator + "res/anchor_leave.png");
        // Custom quality mode goes together with the explicit bitrate values set below.
        config.setQualityMode(AlivcQualityModeEnum.QM_CUSTOM);
        config.setAudioSamepleRate(AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_44100);
        config.setEnableBitrateControl(true);
        // Without a profile the stream is 540p at 20 fps, with bitrates of 600 minimum, 900
        // initial and 1200 target.
        if (profile == null) {
            config.setResolution(AlivcResolutionEnum.RESOLUTION_540P);
            config.setFps(AlivcFpsEnum.FPS_20);
            config.setMinVideoBitrate(600);
            config.setInitialVideoBitrate(900);
            config.setTargetVideoBitrate(1200);
        } else {
            // getAliEnum must name an AlivcResolutionEnum constant exactly; otherwise valueOf
            // throws IllegalArgumentException, which is not caught here and fails the constructor.
            config.setResolution(AlivcResolutionEnum.valueOf(profile.getAliEnum()));
            try {
                // Builds the constant name from the frame rate, so 25 gives FPS_25; a rate with no
                // matching constant throws, and the catch falls back to FPS_20.
                AlivcFpsEnum fpsEnum = AlivcFpsEnum.valueOf("FPS_".concat(String.valueOf(profile.getFps())));
                config.setFps(fpsEnum);
            } catch (Exception e) {
                config.setFps(AlivcFpsEnum.FPS_20);
            }
            // Integer division by 1000 picks the enum: 2500 gives 2 and GOP_TWO, while 999 gives 0
            // and 6000 gives 6, both taking the GOP_THREE default.
            switch (profile.getGop() / 1000) {
                case 1:
                    config.setVideoEncodeGop(AlivcVideoEncodeGopEnum.GOP_ONE);
                    break;
                case 2:
                    config.setVideoEncodeGop(AlivcVideoEncodeGopEnum.GOP_TWO);
                    break;
                case 3:
                    config.setVideoEncodeGop(AlivcVideoEncodeGopEnum.GOP_THREE);
                    break;
                case 4:
                    config.setVideoEncodeGop(AlivcVideoEncodeGopEnum.GOP_FOUR);
                    break;
                case 5:
                    config.setVideoEncodeGop(AlivcVideoEncodeGopEnum.GOP_FIVE);
                    break;
                default:
                    config.setVideoEncodeGop(AlivcVideoEncodeGopEnum.GOP_THREE);
            }
            // Profile bitrates map brmin to minimum, brinit to initial and brmax to target.
            config.setMinVideoBitrate(profile.getBrmin());
            config.setInitialVideoBitrate(profile.getBrinit());
            config.setTargetVideoBitrate(profile.getBrmax());
        }

        this.config = config;
        this.livePusher = new AlivcLivePusher();
        // The pusher is initialised with the finished config before listeners are attached; every
        // later call goes through this instance.
        this.livePusher.init(context, this.config);
        this.livePusher.setLivePushInfoListener(this);
        this.livePusher.setLivePushNetworkListener(this);
        AlivcLivePusher.hideDebugView(context);     // 隐藏调试视图，屏蔽调试信息
    }

    /**
     * 暂停推流
     */
    public void pause() {
        // Does nothing unless pushing; paused is set only when the library pause returns normally.
        if (!this.pushing) {
            return;
        }
        try {
            Logger.info("LivePusher", "pause");
            livePusher.pause();
            paused = true;
        } catch (Exception e) {
            Logger.error("LivePusher", e.getMessage());
        }
    }

    /**
     * 重连推流
     */
    public void reconnect() {
        // Uses the URL from the last startPush and does nothing when none is stored; it does not
        // check the pushing flag.
        if (!TextUtils.isEmpty(pushUrl)) {
            try {
                Logger.info("LivePusher", String.format("reconnectPushAsync: %s", pushUrl));
                livePusher.reconnectPushAsync(pushUrl);
            } catch (Exception e) {
                Logger.error("LivePusher", e.getMessage());
            }
        }
    }

    /**
     * 恢复推流
     */
    public void resume() {
        if (!this.pushing) {
            return;
        }
        // Resumes only a push that pause actually paused; paused is cleared only if resumeAsync
        // returns without an exception.
        if (this.paused) {
            try {
                Logger.info("LivePusher", "resumeAsync");
                livePusher.resumeAsync();
                paused = false;
            } catch (Exception e) {
                Logger.error("LivePusher", e.getMessage());
            }
        }
    }

    /**
     * 停止推流
     */
    public void stopPush() {
        // pushUrl is left unchanged, so reconnect still targets the last URL after a stop.
        try {
            Logger.info("LivePusher", "stopPush");
            livePusher.stopPush();
            // pushing and paused are cleared only when stopPush returns.
            pushing = false;
            paused = false;
        } catch (Exception e) {
            Logger.error("LivePusher", e.getMessage());
        }
    }

    /**
     * 停止预览
     */
    public void stopPreview() {
        try {
            Logger.info("LivePusher", "stopPreview");
            livePusher.stopPreview();
        } catch (Exception e) {
            Logger.error("LivePusher", e.getMessage());
        }
    }

    /**
     * 切换摄像头
     */
    public void switchCamera() {
        try {
            livePusher.switchCamera();
            // After the switch, a beauty filter that has been set receives the camera type from
            // the retained config together with its value mapped by CameraUtils.
            if (filter != null) {
                filter.setSize(this.config.getCameraType(), CameraUtils.mapCameraType(this.config.getCameraType()));
            }
        } catch (Exception e) {
            Logger.error("LivePusher", e.getMessage());
        }
    }

    /**
     * 切换镜像状态
     */
    public void toggleMirror() {
        try {
            // The preview and the pushed stream both take the opposite of the stored state; the
            // flag flips only after both calls return.
            livePusher.setPreviewMirror(!mirrored);
            livePusher.setPushMirror(!mirrored);
            mirrored = !mirrored;
        } catch (Exception e) {
            Logger.error("LivePusher", e.getMessage());
        }
    }

    @Override
    public void onAdjustBitRate(AlivcLivePusher alivcLivePusher, int currentBitRate, int targetBitRate) {
        Logger.info("LivePusher", "onAdjustBitRate");
    }

    @Override
    public void onAdjustFps(AlivcLivePusher alivcLivePusher, int currentFps, int targetFps) {
        Logger.info("LivePusher", "onAdjustFps");
    }

    /**
     * Publishes CONNECT_FAILED. Of the library callbacks here, six publish connection states and
     * the rest only log.
     */
    @Override
    public void onConnectFail(AlivcLivePusher alivcLivePusher) {
        Logger.error("LivePusher", "onConnectFail");
        LivePushStateLiveData.getInstance().setState(LivePushState.CONNECT_FAILED);
    }

    @Override
    public void onConnectionLost(AlivcLivePusher alivcLivePusher) {
        Logger.info("LivePusher", "onConnectionLost");
        LivePushStateLiveData.getInstance().setState(LivePushState.CONNECT_LOST);
    }

    @Override
    public void onDropFrame(AlivcLivePusher alivcLivePusher, int countBefore, int countAfter) {
        Logger.info("LivePusher", "onDropFrame");
    }

    @Override
    public void onFirstAVFramePushed(AlivcLivePusher alivcLivePusher) {
        Logger.info("LivePusher", "onFirstAVFramePushed");
    }

    @Override
    public void onFirstFramePreviewed(AlivcLivePusher alivcLivePusher) {
        Logger.info("LivePusher", "onFirstFramePreviewed");
    }

    @Override
    public void onNetworkPoor(AlivcLivePusher alivcLivePusher) {
        Logger.info("LivePusher", "onNetworkPoor");
    }

    @Override
    public void onNetworkRecovery(AlivcLivePusher alivcLivePusher) {
        Logger.info("LivePusher", "onNetworkRecovery");
    }

    @Override
    public void onPacketsLost(AlivcLivePusher alivcLivePusher) {
        Logger.error("LivePusher", "onPacketsLost");
    }

    @Override
    public void onPreviewStarted(AlivcLivePusher alivcLivePusher) {
        Logger.info("LivePusher", "onPreviewStarted");
    }

    @Override
    public void onPreviewStoped(AlivcLivePusher alivcLivePusher) {
        Logger.info("LivePusher", "onPreviewStoped");
    }

    @Override
    public void onPushPauesed(AlivcLivePusher alivcLivePusher) {
        Logger.info("LivePusher", "onPushPauesed");
    }

    /**
     * A restarted push reports the same CONNECT_SUCCEED as a first start, so observers cannot tell
     * the two apart from the state alone.
     */
    @Override
    public void onPushRestarted(AlivcLivePusher alivcLivePusher) {
        Logger.info("LivePusher", "onPushRestarted");
        LivePushStateLiveData.getInstance().setState(LivePushState.CONNECT_SUCCEED);
    }

    @Override
    public void onPushResumed(AlivcLivePusher alivcLivePusher) {
        Logger.info("LivePusher", "onPushResumed");
    }

    @Override
    public void onPushStarted(AlivcLivePusher alivcLivePusher) {
        Logger.info("LivePusher", "onPushStarted");
        LivePushStateLiveData.getInstance().setState(LivePushState.CONNECT_SUCCEED);
    }

    @Override
    public void onPushStoped(AlivcLivePusher alivcLivePusher) {
        Logger.info("LivePusher", "onPushStoped");
    }

    @Override
    public String onPushURLAuthenticationOverdue(AlivcLivePusher alivcLivePusher) {
        Logger.info("LivePusher", "onPushURLAuthenticationOverdue");
        // Returns null, supplying no replacement URL when the push URL's authentication expires.
        return null;
    }

    @Override
    public void onReconnectFail(AlivcLivePusher alivcLivePusher) {
        Logger.error("LivePusher", "onReconnectFail");
        LivePushStateLiveData.getInstance().setState(LivePushState.RECONNECT_FAILED);
    }

    @Override
    public void onReconnectStart(AlivcLivePusher alivcLivePusher) {
        Logger.info("LivePusher", "onReconnectStart");
    }

    @Override
    public void onReconnectSucceed(AlivcLivePusher alivcLivePusher) {
        Logger.info("LivePusher", "onReconnectSucceed");
        LivePushStateLiveData.getInstance().setState(LivePushState.RECONNECT_SUCCEED);
    }

    @Override
    public void onSendDataTimeout(AlivcLivePusher alivcLivePusher) {
        Logger.error("LivePusher", "onSendDataTimeout");
    }

    @Override
    public void onSendMessage(AlivcLivePusher alivcLivePusher) {
        Logger.info("LivePusher", "onSendMessage");
    }

    /**
     * Null or empty URLs are ignored. The start is asynchronous, so pushing becomes true once the
     * request is issued, and success arrives later through onPushStarted.
     */
    public void startPush(String url) {
        if (!TextUtils.isEmpty(url)) {
            this.pushUrl = url;
            try {
                Logger.info("LivePusher", String.format("startPushAysnc: %s", url));
                livePusher.startPushAysnc(url);
                pushing = true;
            } catch (Exception e) {
                Logger.error("LivePusher", e.getMessage());
            }
        }
    }

    public void startPreview(SurfaceView preview) {
        // A null view is ignored; bindPreview instead starts the preview when the surface is first
        // created.
        if (preview != null) {
            try {
                Logger.info("LivePusher", "startPreviewAysnc");
                livePusher.startPreviewAysnc(preview);
            } catch (Exception e) {
                Logger.error("LivePusher", e.getMessage());
            }
        }
    }

    public void destroy() {
        try {
            Logger.info("LivePusher", "destroy");
            livePusher.destroy();
            // Cleared only when destroy returns normally, so a destroy that throws leaves the
            // reference in place.
            livePusher = null;
        } catch (Exception e) {
            Logger.error("LivePusher", e.getMessage());
        }
    }

    public void bindPreview(SurfaceView preview) {
        // Each call registers a new PreviewSurfaceCallback on the view's holder, and that callback
        // starts the preview when the surface is first created.
        if (preview == null) {
            return;
        }
        SurfaceHolder holder = preview.getHolder();
        SurfaceHolder.Callback callback = new PreviewSurfaceCallback(this, preview);
        holder.addCallback(callback);
    }

    public void setFilter(BeautyManager filter) {
        // The same BeautyManager is stored for switchCamera and wrapped in a PushFilter that the
        // library calls to process frames.
        this.filter = filter;
        livePusher.setCustomFilter(new PushFilter(this, filter));
    }

}
