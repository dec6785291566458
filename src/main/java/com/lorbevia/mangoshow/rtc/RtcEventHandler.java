/*
 * Receives the RTC engine's callbacks and routes them three ways: join, user joined, user offline,
 * and first local and remote frame events go to every registered RtcEventCallback in registration
 * order with fewer arguments; connection events become values in two LiveData singletons;
 * everything else is only logged. There is no removal, so a listener stays for the handler's whole
 * life.
 */
package com.lorbevia.mangoshow.rtc;

import com.lorbevia.mangoshow.data.model.LivePushState;
import com.lorbevia.mangoshow.data.model.manager.LivePushStateLiveData;
import com.lorbevia.mangoshow.data.model.manager.LiveRtcConnectionStateLiveData;
import com.lorbevia.mangoshow.util.Logger;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.Locale;

public class RtcEventHandler extends IRtcEngineEventHandler {

    /**
     * Plain ArrayList with no locking: duplicates are kept and notified once per entry, and adding
     * a listener from inside a forwarding loop would throw ConcurrentModificationException.
     */
    private ArrayList<RtcEventCallback> listeners = new ArrayList<>();

    public void addListener(RtcEventCallback callback) {
        listeners.add(callback);
    }

    @Override
    public void onConnectionLost() {
        Logger.debug("RtcEventHandler", "onConnectionLost()");

        // Only the push-state LiveData changes here; listeners are not told about a lost
        // connection.
        LivePushStateLiveData.getInstance().setState(LivePushState.CONNECT_LOST);
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        //state of net link with agora cloud service
        Logger.debug("RtcEventHandler", String.format(Locale.getDefault(), "onConnectionStateChanged(), state:%d, reason:%d", state, reason));
        // The raw state is published first, then mapped onto LivePushState: 3 gives
        // CONNECT_SUCCEED, 1, 2, 4 and 5 give CONNECT_FAILED, and any other value leaves the push
        // state as it was; state 2 with any reason, for example, marks the push as failed.
        LiveRtcConnectionStateLiveData.getInstance().setState(state);
        if (state == 3) {
            LivePushStateLiveData.getInstance().setState(LivePushState.CONNECT_SUCCEED);
        } else if (state == 4 || state == 2 || state == 1 || state == 5) {
            LivePushStateLiveData.getInstance().setState(LivePushState.CONNECT_FAILED);
        }
    }


    @Override
    public void onError(int err) {
        Logger.debug("RtcEventHandler", String.format(Locale.getDefault(), "onError(), error:%d", err));
    }

    @Override
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
        super.onFirstLocalVideoFrame(width, height, elapsed);
        //local first frame
        Logger.debug("RtcEventHandler", String.format(Locale.getDefault(), "onFirstLocalVideoFrame(), width:%d, height:%d, elapsed:%d", width, height, elapsed));
        for (RtcEventCallback rtcEventHandler : listeners) {
            rtcEventHandler.onFirstLocalVideoFrame();
        }
    }

    /**
     * Logged only; listeners learn of remote video through onFirstRemoteVideoFrame instead.
     */
    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        //remote first frame
        Logger.debug("RtcEventHandler", String.format(Locale.getDefault(), "onFirstRemoteVideoDecoded(), uid:%d, width:%d, height:%d, elapsed:%d", uid, width, height, elapsed));
    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
        //remote first frame
        Logger.debug("RtcEventHandler", String.format(Locale.getDefault(), "onFirstRemoteVideoFrame(), uid:%d, width:%d, height:%d, elapsed:%d", uid, width, height, elapsed));
        // Uid, size and elapsed are dropped; listeners get only the fact that a remote frame
        // arrived.
        for (RtcEventCallback rtcEventHandler : listeners) {
            rtcEventHandler.onFirstRemoteVideoFrame();
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        Logger.debug("RtcEventHandler", String.format(Locale.getDefault(), "onSelfJoined(), channel:%s, uid:%d, elapsed:%d", channel, uid, elapsed));
        // Forwards channel and uid; elapsed is only logged.
        for (RtcEventCallback rtcEventHandler : listeners) {
            rtcEventHandler.onJoinChannelSuccess(channel, uid);
        }
    }

    /**
     * The probe, quality and stats callbacks that follow only log and reach no listener or
     * LiveData.
     */
    @Override
    public void onLastmileProbeResult(LastmileProbeResult lastmileProbeResult) {
        Logger.debug("RtcEventHandler", "onLastmileProbeResult()");
    }

    @Override
    public void onLastmileQuality(int quality) {
        Logger.debug("RtcEventHandler", String.format(Locale.getDefault(), "onLastmileQuality(), quality:%d", quality));
    }

    @Override
    public void onLeaveChannel(RtcStats rtcStats) {
        Logger.debug("RtcEventHandler", "onLeaveChannel()");
    }

    @Override
    public void onLocalVideoStats(LocalVideoStats localVideoStats) {
        Logger.debug("RtcEventHandler", "onLocalVideoStats()");
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        Logger.debug("RtcEventHandler", String.format(Locale.getDefault(), "onNetworkQuality(), uid:%d, txQuality:%d, rxQuality:%d", uid, txQuality, rxQuality));
    }

    @Override
    public void onRemoteAudioStats(RemoteAudioStats remoteAudioStats) {
        Logger.debug("RtcEventHandler", "onRemoteAudioStats()");
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        Logger.debug("RtcEventHandler", String.format(Locale.getDefault(), "onRemoteVideoStateChanged(), uid:%d, state:%d, reason:%d, elapsed:%d", uid, state, reason, elapsed));
    }

    @Override
    public void onRemoteVideoStats(RemoteVideoStats remoteVideoStats) {
        Logger.debug("RtcEventHandler", "onRemoteVideoStats()");
    }

    @Override
    public void onRtcStats(RtcStats rtcStats) {
        Logger.debug("RtcEventHandler", String.format(Locale.getDefault(), "onRtcStats(), userCount:%d", rtcStats.users));
    }

    @Override
    public void onStreamPublished(String publishURL, int error) {
        // Publish results, including any error code, are logged but reach no listener or LiveData.
        Logger.debug("RtcEventHandler", String.format(Locale.getDefault(), "onStreamPublished(), url:%s, error:%d", publishURL, error));
    }

    @Override
    public void onStreamUnpublished(String publishURL) {
        Logger.debug("RtcEventHandler", String.format(Locale.getDefault(), "onStreamUnpublished(), url:%s", publishURL));
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        Logger.debug("RtcEventHandler", String.format(Locale.getDefault(), "onOpponentJoined(), uid:%d, elapsed:%d", uid, elapsed));
        // Forwards the joined uid in list order; elapsed is only logged.
        for (RtcEventCallback rtcEventHandler : listeners) {
            rtcEventHandler.onUserJoined(uid);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        Logger.debug("RtcEventHandler", String.format(Locale.getDefault(), "onUserOffline(), uid:%d, reason:%d", uid, reason));
        for (RtcEventCallback rtcEventHandler : listeners) {
            // The offline uid and reason are not passed on, so a listener cannot tell from this
            // call which user left.
            rtcEventHandler.onUserOffline();
        }
    }
}
