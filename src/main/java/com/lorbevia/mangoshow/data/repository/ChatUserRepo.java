package com.lorbevia.mangoshow.data.repository;

import com.lorbevia.mangoshow.data.db.AppDatabase;
import com.lorbevia.mangoshow.data.db.dao.ChatUserDao;
import com.lorbevia.mangoshow.data.model.ChatUser;

/**
 * Keeps the latest profile of each chat peer; saving again replaces it.
 */
public class ChatUserRepo {

    private final ChatUserDao mDao;

    public ChatUserRepo() {
        mDao = AppDatabase.getInstance().getChatUserDao();
    }

    public void save(ChatUser user) {
        mDao.insert(user);
    }
}
