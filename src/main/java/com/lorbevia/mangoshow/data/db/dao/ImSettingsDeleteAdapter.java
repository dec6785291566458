/*
 * Supplies the delete statement that Room's EntityDeletionOrUpdateAdapter compiles, binding one
 * value per entity.
 */
package com.lorbevia.mangoshow.data.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorbevia.mangoshow.data.model.IMSettings;

/**
 * Deletes by mId only; the other fields of the passed settings are not consulted.
 */
class ImSettingsDeleteAdapter extends EntityDeletionOrUpdateAdapter<IMSettings> {
  final ImSettingsDaoImpl dao;

  ImSettingsDeleteAdapter(ImSettingsDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `im_settings` WHERE `mId` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, IMSettings value) {
    // getId fills the mId placeholder, so two settings with the same id delete the same row.
    stmt.bindLong(1, value.getId());
  }
}
