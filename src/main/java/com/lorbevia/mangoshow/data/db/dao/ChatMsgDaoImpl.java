/*
 * Writes chat_msg rows: an insert-or-replace adapter for whole messages, and three shared prepared
 * statements that mark a conversation read, set one message's state, and delete a conversation.
 * The constructor builds all four around the same RoomDatabase. Insert runs the adapter in a
 * transaction, while the other write methods bind their arguments in placeholder order and pass
 * the statement to execute. bindText, which ChatUserDaoImpl also calls, turns null strings into
 * SQL NULL.
 */
package com.lorbevia.mangoshow.data.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorbevia.mangoshow.data.db.converter.PayloadTypeConverter;
import com.lorbevia.mangoshow.data.model.ChatMsg;

/**
 * Room DAO for chat_msg. Every write runs in its own transaction; shared statements are taken
 * before it and handed back in finally.
 */
public final class ChatMsgDaoImpl implements ChatMsgDao {
  /**
   * Encodes payload_type for the insert.
   */
  private final PayloadTypeConverter __payloadTypeConverter = new PayloadTypeConverter();

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChatMsg> __insertionAdapterOfChatMsg;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRead;

  private final SharedSQLiteStatement __preparedStmtOfUpdateState;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ChatMsgDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatMsg = new EntityInsertionAdapter<ChatMsg>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 14 used in bind.
        return "INSERT OR REPLACE INTO `chat_msg` (`msg_id`,`uid`,`owner_uid`,`payload_type`,`text`,`text_in_list`,`img_url`,`mango_url`,`anchor_name`,`anchor_avatar`,`time`,`read`,`me`,`state`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMsg value) {
        // Index 1 feeds nullif, so an id of 0 is stored as NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUid());
        stmt.bindLong(3, value.getOwnerUid());
        // A null type is bound as NULL, which ChatDaoImpl.payloadType reads back as null.
        bindText(stmt, 4, value.getPayloadType() == null ? null
            : __payloadTypeConverter.payloadTypeToString(value.getPayloadType()));
        bindText(stmt, 5, value.getText());
        bindText(stmt, 6, value.getTextInList());
        bindText(stmt, 7, value.getImgUrl());
        bindText(stmt, 8, value.getMangoUrl());
        bindText(stmt, 9, value.getAnchorName());
        bindText(stmt, 10, value.getAnchorAvatar());
        stmt.bindLong(11, value.getTime());
        // Booleans are stored as 1 or 0; ChatDaoImpl reads them back as non-zero meaning true.
        stmt.bindLong(12, value.isRead() ? 1 : 0);
        stmt.bindLong(13, value.isMe() ? 1 : 0);
        stmt.bindLong(14, value.getState());
      }
    };
    // A SharedSQLiteStatement reuses one compiled statement across calls while it is not in use.
    this.__preparedStmtOfUpdateRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE chat_msg SET read = ? WHERE owner_uid = ? AND uid = ?";
      }
    };
    this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE chat_msg SET state = ? WHERE msg_id = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM chat_msg WHERE owner_uid = ? AND uid = ?";
      }
    };
  }

  /**
   * bindString does not take null, so null must go through bindNull.
   */
  static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public long insert(final ChatMsg msg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the written row, which is the new key when SQLite assigned it.
      long _result = __insertionAdapterOfChatMsg.insertAndReturnId(msg);
      // Only marking success before endTransaction commits; if the insert throws, endTransaction
      // rolls the write back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRead(final long ownerUid, final long uid, final boolean read) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRead.acquire();
    // updateRead with true marks every message of the conversation read, which lowers countUnread
    // and that peer's unread_count.
    _stmt.bindLong(1, read ? 1 : 0);
    _stmt.bindLong(2, ownerUid);
    _stmt.bindLong(3, uid);
    execute(__preparedStmtOfUpdateRead, _stmt);
  }

  @Override
  public void updateState(final long msgId, final int state) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState.acquire();
    _stmt.bindLong(1, state);
    _stmt.bindLong(2, msgId);
    execute(__preparedStmtOfUpdateState, _stmt);
  }

  @Override
  public void deleteAll(final long ownerUid, final long uid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    _stmt.bindLong(1, ownerUid);
    _stmt.bindLong(2, uid);
    execute(__preparedStmtOfDeleteAll, _stmt);
  }

  /**
   * Runs a bound update or delete in a transaction and returns the statement to its pool.
   */
  private void execute(SharedSQLiteStatement shared, SupportSQLiteStatement _stmt) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even on failure, so the next acquire can reuse the
      // statement.
      shared.release(_stmt);
    }
  }
}
