/*
 * Holds the pooled DELETE used by deleteBefore; its single placeholder takes the cutoff time, and
 * only rows with a strictly smaller time are removed.
 */
package com.lorbevia.mangoshow.data.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class LiveForbidRecordDeleteBeforeStatement extends SharedSQLiteStatement {
  final LiveForbidRecordDaoImpl dao;

  LiveForbidRecordDeleteBeforeStatement(LiveForbidRecordDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    final String query = "DELETE from live_forbid_record where time < ?";
    return query;
  }
}
