package com.lorbevia.mangoshow.data.repository;

import com.lorbevia.mangoshow.data.db.AppDatabase;
import com.lorbevia.mangoshow.data.db.dao.ChatMsgDao;
import com.lorbevia.mangoshow.data.model.ChatMsg;
import com.lorbevia.mangoshow.data.model.manager.UserManager;

/**
 * Writes private messages. Conversation-wide changes apply to the logged-in user's rows only.
 */
public class ChatMsgRepo {

    private final ChatMsgDao mDao;

    public ChatMsgRepo() {
        mDao = AppDatabase.getInstance().getChatMsgDao();
    }

    /**
     * Returns the new message id.
     */
    public long save(ChatMsg msg) {
        return mDao.insert(msg);
    }

    /**
     * Marks every message of the conversation with this peer.
     */
    public void updateRead(long peerUid, boolean read) {
        mDao.updateRead(ownerUid(), peerUid, read);
    }

    /**
     * state is a ChatMsg.State ordinal.
     */
    public void updateState(long msgId, int state) {
        mDao.updateState(msgId, state);
    }

    public void deleteAll(long peerUid) {
        mDao.deleteAll(ownerUid(), peerUid);
    }

    private static long ownerUid() {
        return UserManager.getInstance().getUser().getUid();
    }
}
