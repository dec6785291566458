/*
 * Stores live forbid records through a Room database: it inserts or replaces a record and returns
 * its row id, purges records older than a cutoff time, and fetches the record for a user and live
 * id pair. The constructor wires insert, delete and update adapters and two shared DELETE
 * statements to the same database. Writes run in a transaction that commits only after the
 * statement succeeds. The lookup runs a pooled query with no explicit transaction and releases its
 * cursor and query in a finally block.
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

import com.lorbevia.mangoshow.data.model.LiveForbidRecord;

public final class LiveForbidRecordDaoImpl implements LiveForbidRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LiveForbidRecord> __insertionAdapterOfLiveForbidRecord;

  private final EntityDeletionOrUpdateAdapter<LiveForbidRecord> __deletionAdapterOfLiveForbidRecord;

  private final EntityDeletionOrUpdateAdapter<LiveForbidRecord> __updateAdapterOfLiveForbidRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  public LiveForbidRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLiveForbidRecord = new LiveForbidRecordInsertAdapter(this, __db);
    this.__deletionAdapterOfLiveForbidRecord = new LiveForbidRecordDeleteAdapter(this, __db);
    this.__updateAdapterOfLiveForbidRecord = new LiveForbidRecordUpdateAdapter(this, __db);
    this.__preparedStmtOfDeleteAll = new LiveForbidRecordDeleteAllStatement(this, __db);
    this.__preparedStmtOfDeleteBefore = new LiveForbidRecordDeleteBeforeStatement(this, __db);
  }

  @Override
  public long insert(LiveForbidRecord liveForbidRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The insert adapter's SQL turns id 0 into NULL, so the returned value is the id the row
      // actually received, and the transaction commits before that value is returned.
      long _result = __insertionAdapterOfLiveForbidRecord.insertAndReturnId(liveForbidRecord);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBefore(long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
    // The cutoff is bound before the transaction opens, and only rows whose time is strictly less
    // than it are removed; with a cutoff of 1000, a row at 999 is deleted and a row at 1000 stays.
    _stmt.bindLong(1, time);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBefore.release(_stmt);
    }
  }

  @Override
  public LiveForbidRecord findByUidAndLiveId(long uid, long liveId) {
    final String _sql = "SELECT * from live_forbid_record WHERE uid = ? AND live_id = ?";
    // The pooled query holds two arguments: placeholder 1 takes uid and placeholder 2 takes
    // liveId, in the order they appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, liveId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfLiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final LiveForbidRecord _result;
      // Only the first matching row is read; if several rows share the same uid and liveId, the
      // others are ignored.
      if(_cursor.moveToFirst()) {
        _result = new LiveForbidRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final long _tmpLiveId;
        _tmpLiveId = _cursor.getLong(_cursorIndexOfLiveId);
        _result.setLiveId(_tmpLiveId);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
      } else {
        // When no row matches, the method returns null, so callers must check before using the
        // record.
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are released even when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }
}
