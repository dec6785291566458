/*
 * Reads chat data from chat_msg joined to chat_user: the unread total, the conversation list
 * (whole or paged) and a page of one conversation's messages. The two list queries bind their
 * statement and hand it to queryChatList, which maps rows into ChatListInfo, while getChatMessages
 * maps its own rows into ChatInfo. Both mappers send payload_type through payloadType. Each query
 * takes a pooled RoomSQLiteQuery, runs it as a blocking call, and closes the cursor and releases
 * the statement in finally, even when mapping throws.
 */
package com.lorbevia.mangoshow.data.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.lorbevia.mangoshow.data.db.converter.PayloadTypeConverter;
import com.lorbevia.mangoshow.data.db.converter.StringListConverter;
import com.lorbevia.mangoshow.data.im.payload.PayloadType;
import com.lorbevia.mangoshow.data.model.ChatInfo;
import com.lorbevia.mangoshow.data.model.ChatListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only queries over chat_user joined with chat_msg. Each query binds its arguments in the
 * order of the placeholders in its SQL and returns mutable lists.
 */
public final class ChatDaoImpl implements ChatDao {
  /**
   * Decodes the stored labels text; only queryChatList uses it.
   */
  private final StringListConverter __stringListConverter = new StringListConverter();

  /**
   * Used only through payloadType, which keeps NULL away from it.
   */
  private final PayloadTypeConverter __payloadTypeConverter = new PayloadTypeConverter();

  /**
   * Every query runs against this database; it is passed in and not closed here.
   */
  private final RoomDatabase __db;

  public ChatDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public int countUnread(final long excludeUid, final long ownerUid) {
    // read=0 is 1 for an unread row and 0 otherwise, so the sum counts unread messages; rows read
    // 0, 1, 0 give 2. Messages whose peer is excludeUid, or that belong to another owner, are not
    // counted.
    final String _sql = "select sum(read=0) from chat_msg m where m.uid != ? and m.owner_uid = ?";
    // The 2 is the number of placeholders in _sql and must change with them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, excludeUid);
    _statement.bindLong(2, ownerUid);
    // Room's guard against running this blocking query from a context tied to a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as returned, not copied first; null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // sum over no rows is NULL, which getInt reads as 0.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      // Returns the statement to Room's pool, so it must not be touched afterwards.
      _statement.release();
    }
  }

  @Override
  public List<ChatListInfo> getChatList(final long excludeUid, final long ownerUid) {
    // The inner select pairs each message with its peer row and filters by peer and owner. The
    // outer group by gives one row per peer, with sum(read=0) as that peer's unread count, so a
    // peer with messages read 1, 0, 0 gets 2. The other columns are bare in the aggregate and come
    // from one row of the group, and the final order by sorts peers by that row's time.
    final String _sql = "select uid, name, avatar, anchor_name, gender, labels, payload_type, text_in_list, time, sum(read=0) as unread_count from (select * from chat_user u, chat_msg m where u.id=m.uid and u.id != ? and m.owner_uid = ? order by time desc) group by uid order by time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, excludeUid);
    _statement.bindLong(2, ownerUid);
    return queryChatList(_statement);
  }

  @Override
  public List<ChatListInfo> getChatListPage(final long excludeUid, final long ownerUid,
      final int offset, final int limit) {
    // Same grouping as getChatList but without anchor_name. SQLite reads "limit a, b" as offset a
    // and count b, so offset 20 with limit 10 returns conversations 21 to 30.
    final String _sql = "select uid, name, avatar, gender, labels, payload_type, text_in_list, time, sum(read=0) as unread_count from (select * from chat_user u, chat_msg m where u.id=m.uid and u.id != ? and m.owner_uid = ? order by time desc) group by uid order by time desc limit ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    _statement.bindLong(1, excludeUid);
    _statement.bindLong(2, ownerUid);
    // Offset must come before limit to match the "limit ?, ?" form.
    _statement.bindLong(3, offset);
    _statement.bindLong(4, limit);
    return queryChatList(_statement);
  }

  @Override
  public List<ChatInfo> getChatMessages(final long ownerUid, final long uid, final int offset,
      final int limit) {
    // select * brings in the columns of both tables, so the mapping below works by column name.
    // The newest message comes first, so offset 0 with limit 20 returns the 20 most recent
    // messages of the conversation.
    final String _sql = "select * from chat_user u, chat_msg m where u.id = m.uid and m.owner_uid = ? and m.uid = ? order by m.time desc limit ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    _statement.bindLong(1, ownerUid);
    _statement.bindLong(2, uid);
    _statement.bindLong(3, offset);
    _statement.bindLong(4, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The message id is read from msg_id, which chat_user does not have, so it cannot pick up
      // the user's id column. A missing column throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfPayloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_type");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfTextInList = CursorUtil.getColumnIndexOrThrow(_cursor, "text_in_list");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
      final int _cursorIndexOfMangoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mango_url");
      final int _cursorIndexOfAnchorName = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_name");
      final int _cursorIndexOfAnchorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_avatar");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfMe = CursorUtil.getColumnIndexOrThrow(_cursor, "me");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      // Sized from the row count; an empty result gives an empty list.
      final List<ChatInfo> _result = new ArrayList<ChatInfo>(_cursor.getCount());
      // The cursor starts before the first row, so every row is visited once.
      while(_cursor.moveToNext()) {
        final ChatInfo _item = new ChatInfo();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setUid(_cursor.getLong(_cursorIndexOfUid));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
        _item.setPayloadType(payloadType(_cursor.getString(_cursorIndexOfPayloadType)));
        _item.setText(_cursor.getString(_cursorIndexOfText));
        _item.setTextInList(_cursor.getString(_cursorIndexOfTextInList));
        _item.setImgUrl(_cursor.getString(_cursorIndexOfImgUrl));
        _item.setMangoUrl(_cursor.getString(_cursorIndexOfMangoUrl));
        _item.setAnchorName(_cursor.getString(_cursorIndexOfAnchorName));
        _item.setAnchorAvatar(_cursor.getString(_cursorIndexOfAnchorAvatar));
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        // me is stored as an integer and any non-zero value reads as true.
        _item.setMe(_cursor.getInt(_cursorIndexOfMe) != 0);
        _item.setState(_cursor.getInt(_cursorIndexOfState));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Shared by both list queries. Columns a query does not select (anchor_name in the paged one)
   * are left unset.
   */
  private List<ChatListInfo> queryChatList(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      // Unlike the other lookups this returns -1 instead of throwing when the column is absent,
      // which is what lets the paged query share this mapper; the -1 is checked in the loop.
      final int _cursorIndexOfAnchorName = CursorUtil.getColumnIndex(_cursor, "anchor_name");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
      final int _cursorIndexOfPayloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_type");
      final int _cursorIndexOfTextInList = CursorUtil.getColumnIndexOrThrow(_cursor, "text_in_list");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_count");
      final List<ChatListInfo> _result = new ArrayList<ChatListInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatListInfo _item = new ChatListInfo();
        _item.setUid(_cursor.getLong(_cursorIndexOfUid));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
        if (_cursorIndexOfAnchorName != -1) {
          _item.setAnchorName(_cursor.getString(_cursorIndexOfAnchorName));
        }
        _item.setGender(_cursor.getString(_cursorIndexOfGender));
        final String _labels = _cursor.getString(_cursorIndexOfLabels);
        // NULL labels stay null; only stored text goes to the converter.
        _item.setLabels(_labels == null ? null : __stringListConverter.stringToList(_labels));
        _item.setPayloadType(payloadType(_cursor.getString(_cursorIndexOfPayloadType)));
        _item.setTextInList(_cursor.getString(_cursorIndexOfTextInList));
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        // unread_count is the sum(read=0) of the row's group.
        _item.setUnreadCount(_cursor.getLong(_cursorIndexOfUnreadCount));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The converter rejects NULL, so a message stored without a type reads as null.
   */
  private PayloadType payloadType(final String value) {
    return value == null ? null : __payloadTypeConverter.payloadTypeFromString(value);
  }
}
