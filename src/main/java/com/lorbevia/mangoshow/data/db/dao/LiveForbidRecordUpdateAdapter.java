/*
 * Builds and binds the update that rewrites every column of the live_forbid_record row whose id
 * matches the record; with OR REPLACE, a unique-constraint clash deletes the other row instead of
 * failing.
 */
package com.lorbevia.mangoshow.data.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorbevia.mangoshow.data.model.LiveForbidRecord;

class LiveForbidRecordUpdateAdapter extends EntityDeletionOrUpdateAdapter<LiveForbidRecord> {
  final LiveForbidRecordDaoImpl dao;

  LiveForbidRecordUpdateAdapter(LiveForbidRecordDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "UPDATE OR REPLACE `live_forbid_record` SET `id` = ?,`uid` = ?,`live_id` = ?,`time` = ? WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, LiveForbidRecord value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getUid());
    stmt.bindLong(3, value.getLiveId());
    stmt.bindLong(4, value.getTime());
    // Position 5 repeats the id as the WHERE key, so the same row is found and keeps its id.
    stmt.bindLong(5, value.getId());
  }
}
