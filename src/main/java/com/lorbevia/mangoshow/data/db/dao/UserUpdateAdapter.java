/*
 * Binds a User into an update that rewrites all fifteen columns of the user row matched by uid. It
 * uses the same null handling and covers conversion as the insert path, so both writes store
 * column values in the same form.
 */
package com.lorbevia.mangoshow.data.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorbevia.mangoshow.data.model.User;

class UserUpdateAdapter extends EntityDeletionOrUpdateAdapter<User> {
  final UserDaoImpl dao;

  UserUpdateAdapter(UserDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    // With OR REPLACE, a unique-constraint clash caused by the new values deletes the conflicting
    // row instead of aborting the update.
    return "UPDATE OR REPLACE `user` SET `uid` = ?,`short_id` = ?,`token` = ?,`name` = ?,`country` = ?,`gender` = ?,`avatar` = ?,`level` = ?,`level_icon` = ?,`age` = ?,`bio` = ?,`covers` = ?,`birthday` = ?,`vip_level` = ?,`vip_level_icon` = ? WHERE `uid` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, User value) {
    stmt.bindLong(1, value.getUid());
    stmt.bindLong(2, value.getShortId());
    if (value.getToken() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getToken());
    }
    if (value.getName() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getName());
    }
    if (value.getCountry() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getCountry());
    }
    if (value.getGender() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getGender());
    }
    if (value.getAvatar() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getAvatar());
    }
    stmt.bindLong(8, value.getLevel());
    if (value.getLevelIcon() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getLevelIcon());
    }
    stmt.bindLong(10, value.getAge());
    if (value.getBio() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.getBio());
    }
    final String _tmp;
    // Covers go through the DAO's converter, as on insert, so the column format matches rows
    // written by the insert adapter.
    _tmp = dao.coversConverter.listToString(value.getCovers());
    if (_tmp == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, _tmp);
    }
    stmt.bindLong(13, value.getBirthday());
    if (value.getVipLevel() == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindString(14, value.getVipLevel());
    }
    if (value.getVipLevelIcon() == null) {
      stmt.bindNull(15);
    } else {
      stmt.bindString(15, value.getVipLevelIcon());
    }
    // Position 16 repeats uid as the WHERE key; with uid 42 only user 42 is changed, and a uid
    // with no row changes nothing.
    stmt.bindLong(16, value.getUid());
  }
}
