/*
 * Supplies the DELETE that removes a single user row keyed by uid. Only the uid is bound, so every
 * other field of the passed User is ignored.
 */
package com.lorbevia.mangoshow.data.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorbevia.mangoshow.data.model.User;

class UserDeleteAdapter extends EntityDeletionOrUpdateAdapter<User> {
  final UserDaoImpl dao;

  UserDeleteAdapter(UserDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `user` WHERE `uid` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, User value) {
    stmt.bindLong(1, value.getUid());
  }
}
