package com.lorbevia.mangoshow.data.model.manager;

import androidx.lifecycle.LiveData;

/**
 * Whether the system lets the app show notifications, as last checked by MainActivity.
 */
public class NotificationStateLiveData extends LiveData<Boolean> {

    private NotificationStateLiveData() {

    }

    public static NotificationStateLiveData getInstance() {
        return SingletonFactory.sInstance;
    }

    public void setNotificationState(boolean enabled) {
        postValue(enabled);
    }

    /**
     * 单例工厂，保证全局唯一并且也是懒加载
     */
    private static class SingletonFactory {
        private static NotificationStateLiveData sInstance = new NotificationStateLiveData();
    }
}
