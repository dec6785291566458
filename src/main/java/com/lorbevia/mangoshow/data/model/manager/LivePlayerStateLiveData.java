/*
 * App-wide LiveData for the live player's state, updated through postValue() so any thread may set
 * it. reset() puts back PLAY_SUCCESS. Observers get values on the main thread, and only the last
 * of several quick posts is delivered.
 */
package com.lorbevia.mangoshow.data.model.manager;

import androidx.lifecycle.LiveData;

import com.lorbevia.mangoshow.data.model.LivePlayerState;

public class LivePlayerStateLiveData extends LiveData<LivePlayerState> {

    private LivePlayerStateLiveData() {

    }

    public static LivePlayerStateLiveData getInstance() {
        return SingletonFactory.sInstance;
    }

    public void reset() {
        postValue(LivePlayerState.PLAY_SUCCESS);
    }

    public void setState(LivePlayerState state) {
        postValue(state);
    }

    /**
     * 单例工厂，保证全局唯一并且也是懒加载
     */
    private static class SingletonFactory {
        private static LivePlayerStateLiveData sInstance = new LivePlayerStateLiveData();
    }
}
