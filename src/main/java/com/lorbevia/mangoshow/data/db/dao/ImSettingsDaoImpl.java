/*
 * Implements IM settings storage on a Room database: it inserts a batch of settings rows, reads
 * every row into IMSettings objects, and deletes all rows. The constructor builds the insert,
 * delete and update helpers and a shared DELETE statement, all tied to the same database. Each
 * write runs in its own transaction, which commits only when setTransactionSuccessful is reached.
 * Every cursor, pooled query and shared statement is released in a finally block.
 */
package com.lorbevia.mangoshow.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorbevia.mangoshow.data.model.IMSettings;

import java.util.ArrayList;
import java.util.List;

public final class ImSettingsDaoImpl implements ImSettingsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<IMSettings> __insertionAdapterOfIMSettings;

  private final EntityDeletionOrUpdateAdapter<IMSettings> __deletionAdapterOfIMSettings;

  private final EntityDeletionOrUpdateAdapter<IMSettings> __updateAdapterOfIMSettings;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ImSettingsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIMSettings = new ImSettingsInsertAdapter(this, __db);
    this.__deletionAdapterOfIMSettings = new ImSettingsDeleteAdapter(this, __db);
    this.__updateAdapterOfIMSettings = new ImSettingsUpdateAdapter(this, __db);
    this.__preparedStmtOfDeleteAll = new ImSettingsDeleteAllStatement(this, __db);
  }

  @Override
  public void insertAll(IMSettings... settings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole batch is written in one transaction, so an exception on any row skips
      // setTransactionSuccessful and endTransaction rolls back every row.
      __insertionAdapterOfIMSettings.insert(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<IMSettings> getAll() {
    // There is no ORDER BY, so the rows come back in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM im_settings";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and a missing column throws
      // instead of silently reading the wrong field.
      final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
      final int _cursorIndexOfServerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "server_url");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "pwd");
      // The list is sized to the row count, so an empty table gives an empty list, never null.
      final List<IMSettings> _result = new ArrayList<IMSettings>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IMSettings _item;
        _item = new IMSettings();
        final long _tmpMId;
        _tmpMId = _cursor.getLong(_cursorIndexOfMId);
        _item.setId(_tmpMId);
        final String _tmpClientId;
        // Text columns stored as NULL come back as null, so unset fields stay null on the object.
        _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
        _item.setClientId(_tmpClientId);
        final String _tmpServerUrl;
        _tmpServerUrl = _cursor.getString(_cursorIndexOfServerUrl);
        _item.setServerUrl(_tmpServerUrl);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.setUsername(_tmpUsername);
        final String _tmpPwd;
        _tmpPwd = _cursor.getString(_cursorIndexOfPwd);
        _item.setPwd(_tmpPwd);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query returned even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is borrowed before the transaction starts and handed back only after it
    // ends, so later calls can reuse the same compiled DELETE.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
