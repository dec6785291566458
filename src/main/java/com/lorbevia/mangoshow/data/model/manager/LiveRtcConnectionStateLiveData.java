package com.lorbevia.mangoshow.data.model.manager;

import androidx.lifecycle.LiveData;

/**
 * The RTC engine's raw connection state (Agora's CONNECTION_STATE_* values: 1 disconnected,
 * 2 connecting, 3 connected, 4 reconnecting, 5 failed), posted from the engine's thread.
 */
public class LiveRtcConnectionStateLiveData extends LiveData<Integer> {

    /**
     * Agora's CONNECTION_STATE_DISCONNECTED, the state before any channel is joined.
     */
    private static final int STATE_DISCONNECTED = 1;

    private LiveRtcConnectionStateLiveData() {

    }

    public static LiveRtcConnectionStateLiveData getInstance() {
        return SingletonFactory.sInstance;
    }

    /**
     * Back to disconnected, so the next live does not start from this one's state.
     */
    public void reset() {
        postValue(STATE_DISCONNECTED);
    }

    public void setState(int state) {
        postValue(state);
    }

    /**
     * 单例工厂，保证全局唯一并且也是懒加载
     */
    private static class SingletonFactory {
        private static LiveRtcConnectionStateLiveData sInstance = new LiveRtcConnectionStateLiveData();
    }
}
