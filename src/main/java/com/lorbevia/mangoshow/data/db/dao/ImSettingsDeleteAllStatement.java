/*
 * Supplies the SQL that clears every row of im_settings; it is compiled once and lent to the
 * settings DAO's deleteAll through acquire and release.
 */
package com.lorbevia.mangoshow.data.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ImSettingsDeleteAllStatement extends SharedSQLiteStatement {
  final ImSettingsDaoImpl dao;

  ImSettingsDeleteAllStatement(ImSettingsDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    final String query = "DELETE from im_settings";
    return query;
  }
}
