/*
 * Supplies the INSERT OR REPLACE that Room's EntityInsertionAdapter compiles and binds once per
 * entity. mId is bound first, then client_id, server_url, username and pwd in column order, and
 * each text is bound as NULL when its getter returns null.
 */
package com.lorbevia.mangoshow.data.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorbevia.mangoshow.data.model.IMSettings;

/**
 * Writes a full im_settings row. nullif turns an mId of 0 into NULL, so SQLite assigns the key.
 */
class ImSettingsInsertAdapter extends EntityInsertionAdapter<IMSettings> {
  final ImSettingsDaoImpl dao;

  ImSettingsInsertAdapter(ImSettingsDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `im_settings` (`mId`,`client_id`,`server_url`,`username`,`pwd`) VALUES (nullif(?, 0),?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, IMSettings value) {
    // Index 1 is the argument of nullif.
    stmt.bindLong(1, value.getId());
    // bindString does not take null, so each text column checks for null first, as
    // ChatMsgDaoImpl.bindText does.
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
  }
}
