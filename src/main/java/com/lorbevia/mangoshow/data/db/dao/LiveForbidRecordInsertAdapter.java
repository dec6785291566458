/*
 * Builds and binds the insert-or-replace statement that writes a LiveForbidRecord's id, uid, live
 * id and time into live_forbid_record.
 */
package com.lorbevia.mangoshow.data.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorbevia.mangoshow.data.model.LiveForbidRecord;

class LiveForbidRecordInsertAdapter extends EntityInsertionAdapter<LiveForbidRecord> {
  final LiveForbidRecordDaoImpl dao;

  LiveForbidRecordInsertAdapter(LiveForbidRecordDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    // nullif turns a bound id of 0 into NULL so the database assigns a new id, while a nonzero id
    // such as 7 replaces any existing row 7.
    return "INSERT OR REPLACE INTO `live_forbid_record` (`id`,`uid`,`live_id`,`time`) VALUES (nullif(?, 0),?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, LiveForbidRecord value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getUid());
    stmt.bindLong(3, value.getLiveId());
    stmt.bindLong(4, value.getTime());
  }
}
