/*
 * App-wide LiveData for the live push stream's state, set from any thread through postValue().
 * reset() puts back CONNECT_SUCCEED. When several posts come before the main thread dispatches,
 * observers receive just the last one.
 */
package com.lorbevia.mangoshow.data.model.manager;

import androidx.lifecycle.LiveData;

import com.lorbevia.mangoshow.data.model.LivePushState;

public class LivePushStateLiveData extends LiveData<LivePushState> {

    private LivePushStateLiveData() {

    }

    public static LivePushStateLiveData getInstance() {
        return SingletonFactory.sInstance;
    }

    public void reset() {
        postValue(LivePushState.CONNECT_SUCCEED);
    }

    public void setState(LivePushState state) {
        postValue(state);
    }

    /**
     * 单例工厂，保证全局唯一并且也是懒加载
     */
    private static class SingletonFactory {
        private static LivePushStateLiveData sInstance = new LivePushStateLiveData();
    }
}
