/*
 * Implements the lookup and insert queries over one RoomDatabase. Inserts go through the shared
 * insertion adapter inside a single transaction. Lookups bind their three keys into a pooled
 * query, read the first row's four columns into a LiteralResource, and return null when no row
 * matches.
 */
package com.lorbevia.im.recruiter.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class LiteralResourceDaoImpl implements LiteralResourceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LiteralResource> __insertionAdapterOfLiteralResource;

  public LiteralResourceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLiteralResource = new LiteralResourceInsertionAdapter(this, __db);
  }

  @Override
  public void insertResources(LiteralResource... resource) {
    // All rows are written in one transaction: if any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the whole batch.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLiteralResource.insert(resource);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiteralResource findResource(String lang, String region, String resId) {
    final String _sql = "SELECT * FROM literal_resource WHERE lang = ? AND region = ? AND resource_id = ? LIMIT 1";
    // Acquires a pooled statement sized for three arguments; it goes back to the pool in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL, and since NULL never equals a value, such a call finds
    // no row and returns null.
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    _argIndex = 2;
    if (region == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, region);
    }
    _argIndex = 3;
    if (resId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final LiteralResource _result;
      // Only the first row is read; with LIMIT 1 and these three columns forming the table's key,
      // there is at most one anyway.
      if (_cursor.moveToFirst()) {
        final String _tmplang;
        _tmplang = _cursor.getString(_cursorIndexOfLang);
        final String _tmpregion;
        _tmpregion = _cursor.getString(_cursorIndexOfRegion);
        final String _tmpresourceId;
        _tmpresourceId = _cursor.getString(_cursorIndexOfResourceId);
        final String _tmpcontent;
        _tmpcontent = _cursor.getString(_cursorIndexOfContent);
        _result = new LiteralResource(_tmplang,_tmpregion,_tmpresourceId,_tmpcontent);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
