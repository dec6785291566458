package com.lorbevia.mangoshow.data.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lorbevia.mangoshow.data.model.ChatMsg;

/**
 * Writes to chat_msg. Conversations are addressed by the owner (the logged-in user) and the peer
 * uid, single messages by msg_id.
 */
@Dao
public interface ChatMsgDao {

    /**
     * Returns the new msg_id. An id of 0 lets SQLite assign it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(ChatMsg msg);

    @Query("UPDATE chat_msg SET read = :read WHERE owner_uid = :ownerUid AND uid = :uid")
    void updateRead(long ownerUid, long uid, boolean read);

    @Query("UPDATE chat_msg SET state = :state WHERE msg_id = :msgId")
    void updateState(long msgId, int state);

    @Query("DELETE FROM chat_msg WHERE owner_uid = :ownerUid AND uid = :uid")
    void deleteAll(long ownerUid, long uid);
}
