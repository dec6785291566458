package com.lorbevia.mangoshow.data.repository;

import com.lorbevia.mangoshow.data.db.AppDatabase;
import com.lorbevia.mangoshow.data.db.dao.ChatDao;
import com.lorbevia.mangoshow.data.model.ChatInfo;
import com.lorbevia.mangoshow.data.model.ChatListInfo;

import java.util.List;

/**
 * Reads private chats of the logged-in user (the owner). excludeUid leaves out the conversation
 * that is open on screen; -1 leaves out none.
 */
public class ChatInfoRepo {

    private final ChatDao mDao;

    public ChatInfoRepo() {
        mDao = AppDatabase.getInstance().getChatDao();
    }

    /**
     * One entry per peer, newest first. The list is mutable.
     */
    public List<ChatListInfo> loadAllChatListInfos(long ownerUid, long excludeUid) {
        return mDao.getChatList(excludeUid, ownerUid);
    }

    /**
     * Messages with one peer, newest first: limit rows after skipping offset.
     */
    public List<ChatInfo> loadChatInfos(long ownerUid, long peerUid, int offset, int limit) {
        return mDao.getChatMessages(ownerUid, peerUid, offset, limit);
    }

    public int loadUnreadCount(long ownerUid, long excludeUid) {
        return mDao.countUnread(excludeUid, ownerUid);
    }
}
