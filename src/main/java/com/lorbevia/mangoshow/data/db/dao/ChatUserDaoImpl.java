/*
 * Saves chat_user rows. The constructor builds an insert-or-replace adapter that binds the id,
 * name, avatar, gender and encoded labels, and insert runs that adapter inside a transaction.
 * Nulls are handled by ChatMsgDaoImpl.bindText.
 */
package com.lorbevia.mangoshow.data.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorbevia.mangoshow.data.db.converter.StringListConverter;
import com.lorbevia.mangoshow.data.model.ChatUser;

/**
 * Room DAO for chat_user. Labels are stored as JSON text through StringListConverter.
 */
public final class ChatUserDaoImpl implements ChatUserDao {
  private final StringListConverter __stringListConverter = new StringListConverter();

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChatUser> __insertionAdapterOfChatUser;

  public ChatUserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatUser = new EntityInsertionAdapter<ChatUser>(__db) {
      @Override
      public String createQuery() {
        // Binding in bind follows this column order.
        return "INSERT OR REPLACE INTO `chat_user` (`id`,`name`,`avatar`,`gender`,`labels`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatUser value) {
        // There is no nullif here, so the id is stored exactly as given, 0 included.
        stmt.bindLong(1, value.getId());
        ChatMsgDaoImpl.bindText(stmt, 2, value.getName());
        ChatMsgDaoImpl.bindText(stmt, 3, value.getAvatar());
        ChatMsgDaoImpl.bindText(stmt, 4, value.getGender());
        // Whatever listToString returns, null included, goes through bindText. ChatDaoImpl reads
        // NULL labels back as null without calling the converter.
        ChatMsgDaoImpl.bindText(stmt, 5, __stringListConverter.listToString(value.getLabels()));
      }
    };
  }

  @Override
  public void insert(final ChatUser user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatUser.insert(user);
      // Without this call, endTransaction rolls back the insert.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
