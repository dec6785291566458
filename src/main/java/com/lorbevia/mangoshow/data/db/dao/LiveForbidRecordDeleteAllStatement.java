/*
 * Holds the SQL that empties live_forbid_record; it is compiled once and lent out through
 * SharedSQLiteStatement acquire and release, so repeated calls reuse one statement.
 */
package com.lorbevia.mangoshow.data.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class LiveForbidRecordDeleteAllStatement extends SharedSQLiteStatement {
  final LiveForbidRecordDaoImpl dao;

  LiveForbidRecordDeleteAllStatement(LiveForbidRecordDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    final String query = "DELETE from live_forbid_record";
    return query;
  }
}
