// Stand-in for Aliyun player's AliPlayerFactory: creates a media stand-in that checks the URL and, when it parses, reports loading, first frame and size on the main thread; no decoding.
package com.aliyun.player;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;

import java.net.URI;
import java.net.URISyntaxException;

public class AliPlayerFactory {

    /**
     * The context is not used, and each call returns a new player that decodes nothing.
     */
    public static AliPlayer createAliPlayer(Context context) {
        return new StandInPlayer();
    }

    private static final class StandInPlayer implements AliPlayer {

        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private OnRenderingStartListener renderingStartListener;
        private OnErrorListener errorListener;
        private OnVideoSizeChangedListener videoSizeChangedListener;
        private OnLoadingStatusListener loadingStatusListener;
        private UrlSource source;
        private SurfaceHolder display;
        private boolean autoPlay;

        @Override
        public void enableLog(boolean enable) {
            // The stand-in writes no log.
        }

        @Override
        public void setScaleMode(ScaleMode mode) {
            // Nothing is drawn, so there is nothing to scale.
        }

        @Override
        public void setOnRenderingStartListener(OnRenderingStartListener listener) {
            renderingStartListener = listener;
        }

        @Override
        public void setOnErrorListener(OnErrorListener listener) {
            errorListener = listener;
        }

        @Override
        public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
            videoSizeChangedListener = listener;
        }

        @Override
        public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
            loadingStatusListener = listener;
        }

        @Override
        public void setDataSource(UrlSource source) {
            this.source = source;
        }

        @Override
        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
        }

        @Override
        public void setDisplay(SurfaceHolder holder) {
            display = holder;
        }

        @Override
        public void prepare() {
            mainHandler.removeCallbacksAndMessages(null);
            String uri = source == null ? null : source.getUri();
            if (TextUtils.isEmpty(uri)) {
                postError(ErrorCode.ERROR_DATASOURCE_EMPTYURL, "empty url", String.valueOf(uri));
                return;
            }
            // Only the URL's syntax and scheme are checked, so any well-formed URL counts as
            // playable, where the SDK would fail on a source it cannot open.
            try {
                if (new URI(uri).getScheme() == null) {
                    throw new URISyntaxException(uri, "no scheme");
                }
            } catch (URISyntaxException e) {
                postError(ErrorCode.ERROR_DATASOURCE_INVALIDURL, e.getMessage(), uri);
                return;
            }
            mainHandler.post(() -> {
                if (loadingStatusListener != null) {
                    loadingStatusListener.onLoadingBegin();
                    loadingStatusListener.onLoadingEnd();
                }
            });
            if (autoPlay) {
                start();
            }
        }

        /** Reports the first frame and, as the video size, the size of the display surface (0x0 without one). */
        @Override
        public void start() {
            mainHandler.post(() -> {
                if (renderingStartListener != null) {
                    renderingStartListener.onRenderingStart();
                }
                Rect frame = display == null ? null : display.getSurfaceFrame();
                if (videoSizeChangedListener != null) {
                    videoSizeChangedListener.onVideoSizeChanged(frame == null ? 0 : frame.width(),
                            frame == null ? 0 : frame.height());
                }
            });
        }

        @Override
        public void stop() {
            // stop() only drops pending events and changes no play state, so a later start()
            // reports a first frame again, unlike the SDK.
            mainHandler.removeCallbacksAndMessages(null);
        }

        @Override
        public void retry() {
            prepare();
        }

        @Override
        public void redraw() {
            // Nothing is decoded, so there is no frame to draw again.
        }

        @Override
        public void release() {
            mainHandler.removeCallbacksAndMessages(null);
            renderingStartListener = null;
            errorListener = null;
            videoSizeChangedListener = null;
            loadingStatusListener = null;
            source = null;
            display = null;
        }

        private void postError(ErrorCode code, String msg, String extra) {
            mainHandler.post(() -> {
                if (errorListener != null) {
                    ErrorInfo info = new ErrorInfo();
                    info.setCode(code);
                    info.setMsg(msg);
                    info.setExtra(extra);
                    errorListener.onError(info);
                }
            });
        }
    }
}
