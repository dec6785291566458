/*
 * Holds the shared chat list as a single app-wide LiveData. setChatListInfos() uses postValue(),
 * so it may be called from any thread. The value reaches observers on the main thread, and when
 * several posts land before dispatch only the last one is delivered.
 */
package com.lorbevia.mangoshow.data.model.manager;

import androidx.lifecycle.LiveData;

import com.lorbevia.mangoshow.data.model.ChatListInfo;

import java.util.List;

public class ChatListLiveData extends LiveData<List<ChatListInfo>> {

    private ChatListLiveData() {

    }

    public static ChatListLiveData getInstance() {
        return SingletonFactory.sInstance;
    }

    public void setChatListInfos(List<ChatListInfo> chatListInfos) {
        postValue(chatListInfos);
    }

    /**
     * 单例工厂，保证全局唯一并且也是懒加载
     */
    private static class SingletonFactory {
        private static ChatListLiveData sInstance = new ChatListLiveData();
    }
}
