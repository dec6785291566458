package com.lorbevia.mangoshow.data.model.manager;

import androidx.lifecycle.LiveData;

/**
 * Number of unread private messages of the logged-in user. Starts at 0, so getValue() is never
 * null.
 */
public class UnreadCountLiveData extends LiveData<Integer> {

    private UnreadCountLiveData() {
        super(0);
    }

    public static UnreadCountLiveData getInstance() {
        return SingletonFactory.sInstance;
    }

    public void setUnreadCount(int count) {
        postValue(count);
    }

    /**
     * 单例工厂，保证全局唯一并且也是懒加载
     */
    private static class SingletonFactory {
        private static UnreadCountLiveData sInstance = new UnreadCountLiveData();
    }
}
