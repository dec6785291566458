/*
 * Plays a live stream URL through an AliPlayer and retries after failures. The player reports
 * rendering, errors, loading and size changes back to this class, which logs them and publishes
 * PLAY_FAIL or PLAY_SUCCESS to the shared LivePlayerStateLiveData. Each error schedules a delayed
 * message on PlayerHandler whose handling calls retry, which replays the last URL, and the first
 * rendered frame resets the retry count. release frees and nulls both the handler and the player.
 */
package com.lorbevia.mangoshow.player;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.lorbevia.mangoshow.data.model.LivePlayerState;
import com.lorbevia.mangoshow.data.model.manager.LivePlayerStateLiveData;
import com.lorbevia.mangoshow.util.Logger;

import java.lang.ref.WeakReference;

public class LivePlayer implements
        IPlayer.OnRenderingStartListener,
        IPlayer.OnErrorListener,
        IPlayer.OnVideoSizeChangedListener,
        IPlayer.OnLoadingStatusListener {

    /**
     * Last non-empty URL given to playUrl; replay reuses it.
     */
    private String url;
    /**
     * Counts retries since the last rendered frame and is compared with 10 in onError.
     */
    private int retryCount;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the constructor must
     * run on a thread that has one.
     */
    private PlayerHandler handler = new PlayerHandler(this);
    AliPlayer player;
    private SurfaceHolder.Callback surfaceCallback;
    private RenderingStartListener renderingStartListener;
    private VideoSizeListener videoSizeListener;
    /**
     * Last surface size seen by PlayerSurfaceCallback, which reads and writes these fields
     * directly.
     */
    int videoWidth;
    int videoHeight;

    public LivePlayer(Context context) {
        this.player = AliPlayerFactory.createAliPlayer(context);
        this.player.enableLog(false);
        this.player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        this.player.setOnRenderingStartListener(this);
        this.player.setOnLoadingStatusListener(this);
        this.player.setOnVideoSizeChangedListener(this);
        this.player.setOnErrorListener(this);
        // Created once so that addSurfaceCallback and removeSurfaceCallback pass the same instance
        // to the holder.
        this.surfaceCallback = new PlayerSurfaceCallback(this);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        Logger.info("LivePlayer", String.format(
                "onError, code:%s, msg:%s, extra:%s",
                errorInfo.getCode().toString(),
                errorInfo.getMsg(),
                errorInfo.getExtra()));

        LivePlayerStateLiveData.getInstance().setState(LivePlayerState.PLAY_FAIL);

        // 最多重试到第 11 次，每次间隔 3 秒
        if (retryCount <= 10) {
            // Trace: errors seen at counts 0 through 10 each schedule a retry, the last one
            // raising the count to 11, and an error at 11 schedules nothing until onRenderingStart
            // resets it.
            handler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    @Override
    public void onLoadingBegin() {
        Logger.info("LivePlayer", "onLoadingBegin");
    }

    @Override
    public void onLoadingEnd() {
        Logger.info("LivePlayer", "onLoadingEnd");
    }

    @Override
    public void onLoadingProgress(int progress, float speed) {
        Logger.info("LivePlayer", String.format("onLoadingProgress, progress: %d", progress));
    }

    @Override
    public void onRenderingStart() {
        Logger.info("LivePlayer", "onRenderingStart");
        retryCount = 0;
        LivePlayerStateLiveData.getInstance().setState(LivePlayerState.PLAY_SUCCESS);
        if (renderingStartListener != null) {
            renderingStartListener.onFirstFrameRendered();
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        Logger.info("LivePlayer", String.format("onVideoSizeChanged, width:%d, height: %d", width, height));
        if (videoSizeListener != null) {
            videoSizeListener.onVideoSizeChanged(width, height);
        }
    }

    private void retry() {
        retryCount += 1;
        replay();
    }

    private void replay() {
        playUrl(url);
    }

    public void removeSurfaceCallback(SurfaceHolder holder) {
        holder.removeCallback(surfaceCallback);
    }

    public void addSurfaceCallback(SurfaceHolder holder) {
        holder.addCallback(surfaceCallback);
    }

    /**
     * Null or empty URLs are logged and ignored, keeping the previous URL for retries. Auto-play
     * is set before prepare so playback starts once preparation finishes.
     */
    public void playUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.error("LivePlayer", "Url is empty.");
            return;
        }
        this.url = url;
        Logger.info("LivePlayer", String.format("Url: %s", url));
        UrlSource source = new UrlSource();
        source.setUri(url);
        player.setDataSource(source);
        player.setAutoPlay(true);
        player.prepare();
    }

    public void stop() {
        // Drops a pending retry so that an earlier error cannot restart a stopped stream.
        handler.removeMessages(0);
        player.stop();
    }

    /**
     * Pending messages are cleared before the handler is nulled; the instance must not be used
     * afterwards, since every method touching handler or player would reach null.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        handler = null;
        player.release();
        player = null;
    }

    public void setRenderingStartListener(RenderingStartListener renderingStartListener) {
        this.renderingStartListener = renderingStartListener;
    }

    private static class PlayerHandler extends Handler {

        /**
         * Held weakly so a queued retry does not keep the LivePlayer alive; if it has been
         * collected, the message is dropped.
         */
        private final WeakReference<LivePlayer> ownerRef;

        PlayerHandler(LivePlayer player) {
            ownerRef = new WeakReference<>(player);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            LivePlayer player = ownerRef.get();
            if (player != null) {
                player.retry();
            }
        }
    }

    public interface RenderingStartListener {

        void onFirstFrameRendered();

    }

    public interface VideoSizeListener {

        void onVideoSizeChanged(int width, int height);

    }

}
