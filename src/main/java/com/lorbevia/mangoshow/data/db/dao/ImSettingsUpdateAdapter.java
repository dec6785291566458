/*
 * Builds and binds the statement that rewrites an existing im_settings row from an IMSettings
 * object, matched by its mId key.
 */
package com.lorbevia.mangoshow.data.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorbevia.mangoshow.data.model.IMSettings;

class ImSettingsUpdateAdapter extends EntityDeletionOrUpdateAdapter<IMSettings> {
  final ImSettingsDaoImpl dao;

  ImSettingsUpdateAdapter(ImSettingsDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    // With OR REPLACE, a unique-constraint clash caused by the new values deletes the conflicting
    // row instead of failing the update.
    return "UPDATE OR REPLACE `im_settings` SET `mId` = ?,`client_id` = ?,`server_url` = ?,`username` = ?,`pwd` = ? WHERE `mId` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, IMSettings value) {
    stmt.bindLong(1, value.getId());
    // A null field is bound as SQL NULL, so the column is cleared rather than left holding its old
    // value.
    if (value.getClientId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getClientId());
    }
    if (value.getServerUrl() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getServerUrl());
    }
    if (value.getUsername() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getUsername());
    }
    if (value.getPwd() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getPwd());
    }
    // The id is bound twice, as the new mId at position 1 and as the WHERE key at position 6, so
    // the row keeps its key; id 3 changes only the row with mId 3.
    stmt.bindLong(6, value.getId());
  }
}
