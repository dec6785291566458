/*
 * App-wide LiveData for the instant-messaging connection state. Values go through postValue(), so
 * callers on any thread can set them. reset() restores CONNECT_SUCCESS, and when several posts
 * arrive before dispatch observers see only the last.
 */
package com.lorbevia.mangoshow.data.model.manager;

import androidx.lifecycle.LiveData;

import com.lorbevia.mangoshow.data.model.IMState;

public class IMStateLiveData extends LiveData<IMState> {

    private IMStateLiveData() {

    }

    public static IMStateLiveData getInstance() {
        return SingletonFactory.sInstance;
    }

    public void reset() {
        postValue(IMState.CONNECT_SUCCESS);
    }

    public void setState(IMState state) {
        postValue(state);
    }

    /**
     * 单例工厂，保证全局唯一并且也是懒加载
     */
    private static class SingletonFactory {
        private static IMStateLiveData sInstance = new IMStateLiveData();
    }

}
