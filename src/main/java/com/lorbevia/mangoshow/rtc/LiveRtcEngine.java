/*
 * Wraps one RtcEngine for a live show: the constructor builds it from the application context with
 * an RtcEventHandler carrying the caller's callback and points its log at the path from
 * LogFileUtil, and the other methods delegate to it. Callers set profile, role and encoder, bind
 * local and remote surfaces, preview, join a channel, then push a stream whose composition comes
 * from setLowResTranscoding or setHighResTranscoding. pushUrl links startPushStream to
 * stopPushStream, and destroy ends the engine's use.
 */
package com.lorbevia.mangoshow.rtc;

import android.content.Context;
import android.view.SurfaceView;

import com.lorbevia.mangoshow.util.Logger;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.IVideoSink;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class LiveRtcEngine {

    /**
     * Created in the constructor with the caller's callback as its first listener; destroy
     * detaches it from the engine.
     */
    private RtcEventHandler eventHandler;
    /**
     * Non-null in any constructed instance, because the constructor throws when creation fails;
     * every public method dereferences it without checks.
     */
    private RtcEngine rtcEngine;

    /**
     * Holds the canvas passed by setupLocalView and is cleared by removeLocalView.
     */
    private VideoCanvas localCanvas;
    /**
     * Set by startPushStream and reused by stopPushStream, so stopping removes the most recently
     * started URL; it is null until the first start.
     */
    private String pushUrl;

    public LiveRtcEngine(Context context, String appID, RtcEventCallback callback) {
        if (rtcEngine != null) {
            Logger.debug("LiveRtcEngine", "LiveRtcEngine has been inited.");
            return;
        }

        // The application context keeps the engine from holding a short-lived Activity context.
        Context applicationContext = context.getApplicationContext();
        eventHandler = new RtcEventHandler();
        eventHandler.addListener(callback);
        try {
            rtcEngine = RtcEngine.create(applicationContext, appID, eventHandler);
            // LogFileUtil may return an empty path when the log directory cannot be made; it is
            // passed through unchanged.
            rtcEngine.setLogFile(LogFileUtil.getLogFilePath(applicationContext));
        } catch (Exception e) {
            Logger.error("LiveRtcEngine", "LiveRtcEngine init error.");
            e.printStackTrace();
            // Any creation or log-setup failure surfaces as an unchecked IllegalStateException
            // carrying the original cause, so no half-built instance is returned.
            throw new IllegalStateException("LiveRtcEngine init error.", e);
        }
    }

    public void setVideoEncoderConfig(VideoEncoderConfiguration videoEncoderConfig) {
        rtcEngine.setVideoEncoderConfiguration(videoEncoderConfig);
    }

    public void setChannelProfile(int profile) {
        rtcEngine.setChannelProfile(profile);
    }

    public void setClientRole(int role) {
        rtcEngine.setClientRole(role);
    }

    public void removeLocalView() {
        Logger.debug("LiveRtcEngine", "removeLocalView");
        localCanvas = null;
        rtcEngine.setupLocalVideo(null);
    }


    public void startPreview() {
        int code = rtcEngine.startPreview();
        Logger.debug("LiveRtcEngine", "startPreview:" + code);
    }

    public void stopPreview() {
        Logger.debug("LiveRtcEngine", "stopPreview");
        rtcEngine.stopPreview();
    }

    public void stopPushStream() {
        Logger.debug("LiveRtcEngine", String.format("stopPushStream: %s", pushUrl));
        rtcEngine.removePublishStreamUrl(pushUrl);
    }


    public void enableLocalVideo(boolean enable) {
        rtcEngine.enableLocalVideo(enable);
    }

    public void enableVideo() {
        rtcEngine.enableVideo();
    }

    public void leaveChannel() {
        Logger.debug("LiveRtcEngine", "leaveChannel");
        rtcEngine.leaveChannel();
    }

    public void joinChannel(String token, String channel, int uid, String username) {
        Logger.debug("LiveRtcEngine", String.format(Locale.getDefault(), "joinChannel, channel:%s, uid:%d, username:%s", channel, uid, username));
        // The SDK takes the optional info string third and the uid last, so username and uid swap
        // places relative to this method's parameters.
        rtcEngine.joinChannel(token, channel, username, uid);
    }

    public void muteLocalVideoStream(boolean mute) {
        rtcEngine.muteLocalVideoStream(mute);
    }

    /**
     * Chooses the portrait layout by temp.size(): size 1 sends only the local uid full-frame at
     * 480x960; size 2 adds the user mapped from streamUid as a 160x200 inset at (306, 592), whose
     * far corner (466, 792) stays inside the canvas, drawn above the host by zOrder 2. Any other
     * size returns a LiveTranscoding with no users and none of these fields set.
     */
    private LiveTranscoding createHighResTranscoding(int localUid, int streamUid, HashMap<Integer, Integer> temp) {

        LiveTranscoding liveTranscoding = new LiveTranscoding();
        LiveTranscoding.TranscodingUser layout = new LiveTranscoding.TranscodingUser();

        switch (temp.size()) {
            case 1: {
                layout.x = 0;
                layout.y = 0;
                layout.width = 480;
                layout.height = 960;
                layout.zOrder = 1;
                layout.uid = localUid;
                layout.audioChannel = 0;
                liveTranscoding.addUser(layout);
                liveTranscoding.width = 480;
                liveTranscoding.height = 960;
                liveTranscoding.videoBitrate = 1200;
                liveTranscoding.videoFramerate = 15;
                liveTranscoding.lowLatency = true;
                break;
            }

            case 2: {
                ArrayList<LiveTranscoding.TranscodingUser> list = new ArrayList<>(temp.size());
                layout.x = 0;
                layout.y = 0;
                layout.width = 480;
                layout.height = 960;
                layout.zOrder = 1;
                layout.uid = localUid;
                layout.audioChannel = 0;
                list.add(layout);

                LiveTranscoding.TranscodingUser viceHost = new LiveTranscoding.TranscodingUser();
                viceHost.x = 306;
                viceHost.y = 592;
                viceHost.width = 160;
                viceHost.height = 200;
                viceHost.zOrder = 2;
                // temp must contain streamUid: a missing key makes get return null, and unboxing
                // that into the int uid throws NullPointerException.
                viceHost.uid = temp.get(streamUid);
                viceHost.audioChannel = 0;
                list.add(viceHost);

                liveTranscoding.setUsers(list);
                liveTranscoding.width = 480;
                liveTranscoding.height = 960;
                liveTranscoding.videoBitrate = 1200;
                liveTranscoding.videoFramerate = 15;
                liveTranscoding.lowLatency = true;
                break;
            }


        }

        return liveTranscoding;
    }

    /**
     * Same size-driven choice at lower resolution: size 1 sends the local uid alone at 240x360
     * with bitrate 400; size 2 places two 240x360 tiles side by side, local at x 0 and the mapped
     * remote at x 240, so the output widens to 480x360, and both tiles share zOrder 1 since they
     * do not overlap.
     */
    private LiveTranscoding createLowResTranscoding(int localUid, int streamUid, HashMap<Integer, Integer> temp) {

        LiveTranscoding liveTranscoding = new LiveTranscoding();
        LiveTranscoding.TranscodingUser layout = new LiveTranscoding.TranscodingUser();

        switch (temp.size()) {
            case 1: {
                layout.uid = localUid;
                layout.x = 0;
                layout.y = 0;
                layout.width = 240;
                layout.height = 360;
                layout.zOrder = 1;
                layout.audioChannel = 0;
                liveTranscoding.addUser(layout);
                liveTranscoding.width = 240;
                liveTranscoding.height = 360;
                liveTranscoding.videoBitrate = 400;
                liveTranscoding.videoFramerate = 15;
                liveTranscoding.lowLatency = true;
                break;
            }

            case 2: {
                ArrayList<LiveTranscoding.TranscodingUser> transcodingUsers = new ArrayList<>(temp.size());
                layout.uid = localUid;
                layout.x = 0;
                layout.y = 0;
                layout.width = 240;
                layout.height = 360;
                layout.zOrder = 1;
                layout.audioChannel = 0;
                transcodingUsers.add(layout);

                LiveTranscoding.TranscodingUser remoteLayout = new LiveTranscoding.TranscodingUser();
                remoteLayout.uid = temp.get(streamUid);
                remoteLayout.x = 240;
                remoteLayout.y = 0;
                remoteLayout.width = 240;
                remoteLayout.height = 360;
                remoteLayout.zOrder = 1;
                remoteLayout.audioChannel = 0;
                transcodingUsers.add(remoteLayout);

                liveTranscoding.setUsers(transcodingUsers);
                liveTranscoding.width = 480;
                liveTranscoding.height = 360;
                liveTranscoding.videoBitrate = 400;
                liveTranscoding.videoFramerate = 15;
                liveTranscoding.lowLatency = true;
                break;
            }

        }

        return liveTranscoding;
    }

    public void setupRemoteView(int uid, SurfaceView surfaceView) {
        Logger.debug("LiveRtcEngine", String.format(Locale.getDefault(), "setupRemoteView:%d", uid));
        // Uses render mode 1 like setupLocalView; the canvas binds this surface to the given
        // remote uid.
        rtcEngine.setupRemoteVideo(new VideoCanvas(surfaceView, 1, uid));
    }

    /**
     * Replaces the engine's composition for the published stream; temp's size picks the layout and
     * streamUid must map to the second user's uid.
     */
    public void setLowResTranscoding(int localUid, int streamUid, HashMap<Integer, Integer> temp) {
        rtcEngine.setLiveTranscoding(createLowResTranscoding(localUid, streamUid, temp));
    }

    public SurfaceView createRendererView(Context context) {
        return RtcEngine.CreateRendererView(context);
    }

    public void setupLocalView(int uid, SurfaceView surfaceView) {
        Logger.debug("LiveRtcEngine", "setupLocalView");
        localCanvas = new VideoCanvas(surfaceView, 1, uid);
        rtcEngine.setupLocalVideo(localCanvas);
    }

    public void removeRemoteView(int uid) {
        Logger.debug("LiveRtcEngine", String.format(Locale.getDefault(), "removeRemoteView:%d", uid));
        // A canvas with a null view for the same uid detaches that remote user's surface.
        rtcEngine.setupRemoteVideo(new VideoCanvas(null, 1, uid));
    }

    public void startPushStream(String url, boolean transcodingEnabled) {
        Logger.debug("LiveRtcEngine", String.format("startPushStream: %s, enableTranscoding: %b", url, transcodingEnabled));
        // Recorded before the call so a later stopPushStream targets this URL.
        pushUrl = url;
        // transcodingEnabled tells the engine whether to apply the composition set through
        // setLiveTranscoding.
        rtcEngine.addPublishStreamUrl(url, transcodingEnabled);
    }

    public void setVideoSource(IVideoSource videoSource) {
        rtcEngine.setVideoSource(videoSource);
    }

    public void setLocalVideoRenderer(IVideoSink videoSink) {
        rtcEngine.setLocalVideoRenderer(videoSink);
    }

    public void setHighResTranscoding(int localUid, int streamUid, HashMap<Integer, Integer> temp) {
        rtcEngine.setLiveTranscoding(createHighResTranscoding(localUid, streamUid, temp));
    }


    /**
     * The handler is removed first so no more events reach listeners; RtcEngine.destroy is a
     * static call, and the field still points at the old engine, so no method of this object may
     * run afterwards.
     */
    public void destroy() {
        Logger.debug("LiveRtcEngine", "destroy");
        rtcEngine.removeHandler(eventHandler);
        RtcEngine.destroy();
    }
}
