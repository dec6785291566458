// Stand-in for Aliyun player's IPlayer: the player API and its listener interfaces.
package com.aliyun.player;

import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;

/**
 * Declares the player calls and listener callbacks the app uses; as an interface, it holds no
 * playback behavior of its own.
 */
public interface IPlayer {

    enum ScaleMode {
        SCALE_ASPECT_FILL
    }

    interface OnRenderingStartListener {
        void onRenderingStart();
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }

    interface OnLoadingStatusListener {
        void onLoadingBegin();

        void onLoadingProgress(int percent, float netSpeed);

        void onLoadingEnd();
    }

    void enableLog(boolean enable);

    void setScaleMode(ScaleMode mode);

    void setOnRenderingStartListener(OnRenderingStartListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnLoadingStatusListener(OnLoadingStatusListener listener);

    void setDataSource(UrlSource source);

    void setAutoPlay(boolean autoPlay);

    void setDisplay(SurfaceHolder holder);

    void prepare();

    void start();

    void stop();

    void retry();

    void redraw();

    void release();
}
