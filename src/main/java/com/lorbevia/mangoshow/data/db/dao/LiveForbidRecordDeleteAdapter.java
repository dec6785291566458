/*
 * Supplies the DELETE that removes one live_forbid_record row by its id. Only the id is bound, so
 * a record with id 5 deletes row 5 whatever its uid, live id or time.
 */
package com.lorbevia.mangoshow.data.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorbevia.mangoshow.data.model.LiveForbidRecord;

class LiveForbidRecordDeleteAdapter extends EntityDeletionOrUpdateAdapter<LiveForbidRecord> {
  final LiveForbidRecordDaoImpl dao;

  LiveForbidRecordDeleteAdapter(LiveForbidRecordDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `live_forbid_record` WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, LiveForbidRecord value) {
    stmt.bindLong(1, value.getId());
  }
}
