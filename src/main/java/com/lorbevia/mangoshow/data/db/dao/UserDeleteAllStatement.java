/*
 * Holds the SQL that removes every user row; it is compiled once and reused through the shared
 * statement's acquire and release cycle.
 */
package com.lorbevia.mangoshow.data.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UserDeleteAllStatement extends SharedSQLiteStatement {
  final UserDaoImpl dao;

  UserDeleteAllStatement(UserDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    final String query = "DELETE from user";
    return query;
  }
}
