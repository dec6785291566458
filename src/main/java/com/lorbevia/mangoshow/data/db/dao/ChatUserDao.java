package com.lorbevia.mangoshow.data.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.lorbevia.mangoshow.data.model.ChatUser;

@Dao
public interface ChatUserDao {

    /**
     * REPLACE keeps one row per peer id, holding the latest name, avatar, gender and labels.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ChatUser user);
}
