// Stand-in for Agora RTC 3.x RtcEngine (the real one needs native code and Agora's cloud): an in-memory engine that drives a custom video source into the local renderer and reports join/leave/publish on the main thread.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;

import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSink;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.nio.ByteBuffer;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In this stub no media leaves the device: custom-source frames reach only the local renderer, and
 * callbacks are posted to the main thread, whereas Agora's engine sends video to the channel and
 * calls its handlers on its own SDK thread.
 */
public abstract class RtcEngine {

    private static Engine instance;

    /** The one engine of the process; a second call adds the handler to it. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler)
            throws Exception {
        if (context == null || TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("context and appId are required");
        }
        if (instance == null) {
            instance = new Engine();
        }
        instance.addHandler(handler);
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.dispose();
            instance = null;
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public abstract void removeHandler(IRtcEngineEventHandler handler);
    public abstract int setLogFile(String filePath);
    public abstract int setChannelProfile(int profile);
    public abstract int setClientRole(int role);
    public abstract int setVideoEncoderConfiguration(VideoEncoderConfiguration config);
    public abstract int enableVideo();
    public abstract int enableLocalVideo(boolean enabled);
    public abstract int muteLocalVideoStream(boolean muted);
    public abstract int setupLocalVideo(VideoCanvas local);
    public abstract int setupRemoteVideo(VideoCanvas remote);
    public abstract int startPreview();
    public abstract int stopPreview();
    public abstract int joinChannel(String token, String channelName, String optionalInfo, int optionalUid);
    public abstract int leaveChannel();
    public abstract int addPublishStreamUrl(String url, boolean transcodingEnabled);
    public abstract int removePublishStreamUrl(String url);
    public abstract int setLiveTranscoding(LiveTranscoding transcoding);
    public abstract boolean setVideoSource(IVideoSource source);
    public abstract boolean setLocalVideoRenderer(IVideoSink render);

    private static final class Engine extends RtcEngine implements IVideoFrameConsumer {

        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final List<IRtcEngineEventHandler> handlers = new CopyOnWriteArrayList<>();
        private final Set<String> publishedUrls = new LinkedHashSet<>();
        private boolean localVideoEnabled = true;
        private boolean previewing;
        private String channel;
        private int uid;
        private IVideoSource videoSource;
        private boolean sourceInitialized;
        private boolean sourceStarted;
        private IVideoSink localSink;
        private boolean sinkStarted;
        private volatile boolean firstLocalFrameSent;

        private void addHandler(IRtcEngineEventHandler handler) { if (handler != null && !handlers.contains(handler)) handlers.add(handler); }
        @Override public void removeHandler(IRtcEngineEventHandler handler) { handlers.remove(handler); }
        /**
         * This and the other setters here that only return 0 change nothing in this stub, though
         * in Agora they set the log file, profile, role, encoder, canvases, CDN layout and mute
         * state.
         */
        @Override public int setLogFile(String filePath) { return 0; }
        @Override public int setChannelProfile(int profile) { return 0; }
        @Override public int setClientRole(int role) { return 0; }
        @Override public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) { return 0; }
        @Override public int enableVideo() { return 0; }
        @Override public int enableLocalVideo(boolean enabled) { localVideoEnabled = enabled; return 0; }
        @Override public int muteLocalVideoStream(boolean muted) { return 0; }
        @Override public int setupLocalVideo(VideoCanvas local) { return 0; }
        @Override public int setLiveTranscoding(LiveTranscoding t) { return 0; }

        @Override
        public int setupRemoteVideo(VideoCanvas remote) {
            if (remote == null) {
                return -Constants.ERR_INVALID_ARGUMENT;
            }
            return 0;
        }

        @Override
        public int startPreview() {
            previewing = true;
            startVideo();
            return 0;
        }

        @Override
        public int stopPreview() {
            previewing = false;
            if (channel == null) {
                stopVideo();
            }
            return 0;
        }

        @Override
        public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
            if (TextUtils.isEmpty(channelName)) {
                return -Constants.ERR_INVALID_ARGUMENT;
            }
            if (channel != null) {
                return -Constants.ERR_NOT_READY;
            }
            channel = channelName;
            uid = optionalUid != 0 ? optionalUid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
            startVideo();
            String joined = channel;
            int joinedUid = uid;
            // Join success is reported at once with elapsed fixed at 0 and no network attempt,
            // whereas Agora reports it only after the server accepts the join.
            post(h -> {
                h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, Constants.CONNECTION_CHANGED_JOIN_SUCCESS);
                h.onJoinChannelSuccess(joined, joinedUid, 0);
            });
            return 0;
        }

        @Override
        public int leaveChannel() {
            if (channel == null) {
                return 0;
            }
            // The stats given to onLeaveChannel are all zero here, while Agora fills them with the
            // session's figures.
            IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            channel = null;
            publishedUrls.clear();
            if (!previewing) {
                stopVideo();
            }
            post(h -> h.onLeaveChannel(stats));
            return 0;
        }

        @Override
        public int addPublishStreamUrl(String url, boolean transcodingEnabled) {
            if (TextUtils.isEmpty(url)) {
                return -Constants.ERR_INVALID_ARGUMENT;
            }
            publishedUrls.add(url);
            // Publishing is reported as succeeded with error 0 and no RTMP push is made, whereas
            // Agora reports onStreamPublished once the CDN push starts or fails.
            post(h -> h.onStreamPublished(url, 0));
            return 0;
        }

        @Override
        public int removePublishStreamUrl(String url) {
            if (TextUtils.isEmpty(url)) {
                return -Constants.ERR_INVALID_ARGUMENT;
            }
            if (publishedUrls.remove(url)) {
                post(h -> h.onStreamUnpublished(url));
            }
            return 0;
        }

        @Override
        public boolean setVideoSource(IVideoSource source) {
            if (videoSource != null && videoSource != source) {
                if (sourceStarted) {
                    videoSource.onStop();
                }
                videoSource.onDispose();
            }
            videoSource = source;
            sourceInitialized = false;
            sourceStarted = false;
            if (previewing || channel != null) {
                startVideo();
            }
            return true;
        }

        @Override
        public boolean setLocalVideoRenderer(IVideoSink render) {
            if (localSink != null && localSink != render) {
                if (sinkStarted) {
                    localSink.onStop();
                }
                localSink.onDispose();
            }
            localSink = render;
            sinkStarted = false;
            if (previewing || channel != null) {
                startVideo();
            }
            return true;
        }

        private void startVideo() {
            firstLocalFrameSent = false;
            if (videoSource != null && !sourceStarted) {
                if (!sourceInitialized) {
                    sourceInitialized = videoSource.onInitialize(this);
                }
                sourceStarted = sourceInitialized && videoSource.onStart();
            }
            if (localSink != null && !sinkStarted) {
                sinkStarted = localSink.onInitialize() && localSink.onStart();
            }
        }

        private void stopVideo() {
            if (videoSource != null && sourceStarted) {
                videoSource.onStop();
                sourceStarted = false;
            }
            if (localSink != null && sinkStarted) {
                localSink.onStop();
                sinkStarted = false;
            }
        }

        private void dispose() {
            mainHandler.removeCallbacksAndMessages(null);
            stopVideo();
            if (videoSource != null) {
                videoSource.onDispose();
            }
            if (localSink != null) {
                localSink.onDispose();
            }
            videoSource = null;
            localSink = null;
            handlers.clear();
        }

        /** Frames of the custom source go to the local renderer while local video is on. */
        private IVideoSink frameTarget(int width, int height) {
            if (!sourceStarted || !localVideoEnabled) {
                return null;
            }
            if (!firstLocalFrameSent) {
                firstLocalFrameSent = true;
                post(h -> h.onFirstLocalVideoFrame(width, height, 0));
            }
            return sinkStarted ? localSink : null;
        }

        @Override
        public void consumeByteBufferFrame(ByteBuffer buffer, int format, int width, int height, int rotation, long timestamp) {
            IVideoSink sink = frameTarget(width, height);
            if (sink != null) {
                sink.consumeByteBufferFrame(buffer, format, width, height, rotation, timestamp);
            }
        }

        @Override
        public void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation, long timestamp) {
            IVideoSink sink = frameTarget(width, height);
            if (sink != null) {
                sink.consumeByteArrayFrame(data, format, width, height, rotation, timestamp);
            }
        }

        @Override
        public void consumeTextureFrame(int textureId, int format, int width, int height, int rotation, long timestamp,
                                        float[] matrix) {
            IVideoSink sink = frameTarget(width, height);
            if (sink != null) {
                sink.consumeTextureFrame(textureId, format, width, height, rotation, timestamp, matrix);
            }
        }

        private interface Event {
            void deliver(IRtcEngineEventHandler handler);
        }

        private void post(Event event) {
            mainHandler.post(() -> {
                for (IRtcEngineEventHandler handler : handlers) {
                    event.deliver(handler);
                }
            });
        }
    }
}
