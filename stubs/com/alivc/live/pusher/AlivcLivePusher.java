// Stand-in for Alivc's AlivcLivePusher: a device/server stand-in that keeps the push state and reports every step to the listeners on the main thread; no camera or stream.
// Like the SDK, a push that loses the device's network reports the loss, retries as the config says and reports the outcome.
package com.alivc.live.pusher;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.alivc.component.custom.AlivcLivePushCustomFilter;

public class AlivcLivePusher {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private AlivcLivePushConfig config;
    private AlivcLivePushInfoListener infoListener;
    private AlivcLivePushNetworkListener networkListener;
    private AlivcLivePushCustomFilter customFilter;
    private boolean filterCreated;
    private String pushUrl;
    private boolean previewing;
    private boolean pushing;
    private boolean previewMirror;
    private boolean pushMirror;
    private ConnectivityManager.NetworkCallback networkWatch;

    public void init(Context context, AlivcLivePushConfig config) {
        if (context == null || config == null) {
            throw new IllegalArgumentException("context and config are required");
        }
        this.context = context.getApplicationContext();
        this.config = config;
    }

    public static void hideDebugView(Context context) {
        // The stand-in shows no debug view.
    }

    public void setLivePushInfoListener(AlivcLivePushInfoListener listener) {
        infoListener = listener;
    }

    public void setLivePushNetworkListener(AlivcLivePushNetworkListener listener) {
        networkListener = listener;
    }

    public void setCustomFilter(AlivcLivePushCustomFilter filter) {
        destroyFilter();
        customFilter = filter;
        if (previewing) {
            createFilter();
        }
    }

    /**
     * The view is ignored and no camera opens: onPreviewStarted and onFirstFramePreviewed are
     * posted together at once, whereas the SDK reports them only after the camera delivers frames.
     */
    public void startPreviewAysnc(SurfaceView view) {
        checkInit();
        previewing = true;
        createFilter();
        postInfo(listener -> {
            listener.onPreviewStarted(this);
            listener.onFirstFramePreviewed(this);
        });
    }

    public void stopPreview() {
        checkInit();
        previewing = false;
        destroyFilter();
        postInfo(listener -> listener.onPreviewStoped(this));
    }

    /**
     * Nothing is streamed: the URL is only stored and both start events are posted together, while
     * the SDK connects to the URL and reports connection errors through the network listener.
     */
    public void startPushAysnc(String url) {
        checkInit();
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("push url is empty");
        }
        pushUrl = url;
        pushing = true;
        watchNetwork();
        postInfo(listener -> {
            listener.onPushStarted(this);
            listener.onFirstAVFramePushed(this);
        });
    }

    /**
     * Only onPushPauesed is posted and pushing stays true; the SDK instead stops capture and
     * pushes the configured pause image.
     */
    public void pause() {
        checkInit();
        postInfo(listener -> listener.onPushPauesed(this));
    }

    public void resumeAsync() {
        checkInit();
        postInfo(listener -> listener.onPushResumed(this));
    }

    public void reconnectPushAsync(String url) {
        checkInit();
        String target = TextUtils.isEmpty(url) ? pushUrl : url;
        postNetwork(listener -> {
            listener.onReconnectStart(this);
            if (TextUtils.isEmpty(target) || !networkConnected()) {
                listener.onReconnectFail(this);
            } else {
                pushUrl = target;
                pushing = true;
                listener.onReconnectSucceed(this);
            }
        });
    }

    public void stopPush() {
        checkInit();
        pushing = false;
        unwatchNetwork();
        postInfo(listener -> listener.onPushStoped(this));
    }

    /**
     * Only the config's camera type is flipped; no camera is reopened as in the SDK.
     */
    public void switchCamera() {
        checkInit();
        config.setCameraType(config.getCameraType() == AlivcLivePushConfig.CAMERA_TYPE_FRONT
                ? AlivcLivePushConfig.CAMERA_TYPE_BACK : AlivcLivePushConfig.CAMERA_TYPE_FRONT);
    }

    public void setPreviewMirror(boolean mirror) {
        previewMirror = mirror;
    }

    public void setPushMirror(boolean mirror) {
        pushMirror = mirror;
    }

    public boolean isPreviewMirror() {
        return previewMirror;
    }

    public boolean isPushMirror() {
        return pushMirror;
    }

    public boolean isPushing() {
        return pushing;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    /** Ends preview and push at once; no listener is called afterwards. */
    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        unwatchNetwork();
        destroyFilter();
        previewing = false;
        pushing = false;
        infoListener = null;
        networkListener = null;
        customFilter = null;
        context = null;
    }

    private void checkInit() {
        if (context == null) {
            throw new IllegalStateException("AlivcLivePusher is not initialised");
        }
    }

    private void watchNetwork() {
        if (networkWatch == null) {
            networkWatch = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onLost(Network network) {
                    mainHandler.post(AlivcLivePusher.this::onNetworkLost);
                }
            };
            context.getSystemService(ConnectivityManager.class).registerDefaultNetworkCallback(networkWatch);
        }
    }

    private void unwatchNetwork() {
        if (networkWatch != null) {
            context.getSystemService(ConnectivityManager.class).unregisterNetworkCallback(networkWatch);
            networkWatch = null;
        }
    }

    private boolean networkConnected() {
        NetworkInfo info = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The push connection drops; up to connectRetryCount reconnects, connectRetryInterval ms apart, then success or failure. */
    private void onNetworkLost() {
        if (!pushing) {
            return;
        }
        postNetwork(listener -> {
            listener.onConnectionLost(this);
            listener.onReconnectStart(this);
        });
        retryPush(1);
    }

    private void retryPush(int attempt) {
        mainHandler.postDelayed(() -> {
            if (!pushing) {
                return;
            } else if (networkConnected()) {
                postNetwork(listener -> listener.onReconnectSucceed(this));
            } else if (attempt < config.getConnectRetryCount()) {
                retryPush(attempt + 1);
            } else {
                pushing = false;
                postNetwork(listener -> listener.onReconnectFail(this));
            }
        }, config.getConnectRetryInterval());
    }

    private void createFilter() {
        if (customFilter != null && !filterCreated) {
            filterCreated = true;
            customFilter.customFilterCreate();
        }
    }

    private void destroyFilter() {
        if (customFilter != null && filterCreated) {
            filterCreated = false;
            customFilter.customFilterDestroy();
        }
    }

    private interface Event<L> {
        void deliver(L listener);
    }

    private void postInfo(Event<AlivcLivePushInfoListener> event) {
        mainHandler.post(() -> {
            if (infoListener != null) {
                event.deliver(infoListener);
            }
        });
    }

    private void postNetwork(Event<AlivcLivePushNetworkListener> event) {
        mainHandler.post(() -> {
            if (networkListener != null) {
                event.deliver(networkListener);
            }
        });
    }
}
