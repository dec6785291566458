/*
 * Carries out UserDao against a RoomDatabase for the user table. getAll reads every row into User
 * objects, while insertAll and update pass entities to adapters inside a transaction. deleteAll
 * runs a shared statement that is acquired and released around its transaction. The adapters and
 * the statement built in the constructor each receive this object. The covers column is stored as
 * a single string, which coversConverter turns into a List<String> when rows are read. Each method
 * asserts it is not inside a suspending transaction before it touches the database.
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

import com.lorbevia.mangoshow.data.db.converter.StringListConverter;
import com.lorbevia.mangoshow.data.model.User;

import java.util.ArrayList;
import java.util.List;

public final class UserDaoImpl implements UserDao {
  /**
   * Converts the covers column between its stored string and List<String>. getAll calls it for
   * every row it reads.
   */
  final StringListConverter coversConverter = new StringListConverter();

  private final RoomDatabase database;

  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * The helpers receive this while construction is still running. coversConverter is already set,
   * because field initialisers run before the constructor body.
   */
  public UserDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfUser = new UserInsertAdapter(this, __db);
    this.__deletionAdapterOfUser = new UserDeleteAdapter(this, __db);
    this.__updateAdapterOfUser = new UserUpdateAdapter(this, __db);
    this.__preparedStmtOfDeleteAll = new UserDeleteAllStatement(this, __db);
  }

  @Override
  public List<User> getAll() {
    // With no ORDER BY, rows come back in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM user";
    // No arguments are bound, so the pooled query is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the loop. getColumnIndexOrThrow fails if
      // any of these columns is missing from the user table.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfShortId = CursorUtil.getColumnIndexOrThrow(_cursor, "short_id");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfLevelIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "level_icon");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfBio = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
      final int _cursorIndexOfCovers = CursorUtil.getColumnIndexOrThrow(_cursor, "covers");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfVipLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "vip_level");
      final int _cursorIndexOfVipLevelIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "vip_level_icon");
      // Pre-sized from the row count. An empty table yields an empty list, not null.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final User _item;
        _item = new User();
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final long _tmpShortId;
        _tmpShortId = _cursor.getLong(_cursorIndexOfShortId);
        _item.setShortId(_tmpShortId);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _item.setToken(_tmpToken);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        _item.setCountry(_tmpCountry);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        _item.setGender(_tmpGender);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        final String _tmpLevelIcon;
        _tmpLevelIcon = _cursor.getString(_cursorIndexOfLevelIcon);
        _item.setLevelIcon(_tmpLevelIcon);
        final int _tmpAge;
        _tmpAge = _cursor.getInt(_cursorIndexOfAge);
        _item.setAge(_tmpAge);
        final String _tmpBio;
        _tmpBio = _cursor.getString(_cursorIndexOfBio);
        _item.setBio(_tmpBio);
        final String _tmpCovers;
        _tmpCovers = _cursor.getString(_cursorIndexOfCovers);
        final List<String> _tmpCoversConverted;
        // covers is the only column that needs conversion. Its stored string becomes the user's
        // list through stringToList.
        _tmpCoversConverted = coversConverter.stringToList(_tmpCovers);
        _item.setCovers(_tmpCoversConverted);
        final long _tmpBirthday;
        _tmpBirthday = _cursor.getLong(_cursorIndexOfBirthday);
        _item.setBirthday(_tmpBirthday);
        final String _tmpVipLevel;
        _tmpVipLevel = _cursor.getString(_cursorIndexOfVipLevel);
        _item.setVipLevel(_tmpVipLevel);
        final String _tmpVipLevelIcon;
        _tmpVipLevelIcon = _cursor.getString(_cursorIndexOfVipLevelIcon);
        _item.setVipLevelIcon(_tmpVipLevelIcon);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final User... user) {
    database.assertNotSuspendingTransaction();
    // All users in one call are written in a single transaction. If one insert throws,
    // endTransaction rolls back the whole batch.
    database.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(user);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(final User user) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The update adapter runs its statement for this one entity inside the transaction. Nothing
      // here checks whether any row was changed.
      __updateAdapterOfUser.handle(user);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // This statement has no arguments to bind, so it runs as acquired. It is released only after
    // endTransaction, so it returns to reuse even if execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
