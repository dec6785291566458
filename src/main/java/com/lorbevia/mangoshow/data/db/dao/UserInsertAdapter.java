/*
 * Maps a User onto the fifteen columns of an insert-or-replace into the user table. Numeric fields
 * are bound directly, and nullable text fields are bound as NULL when absent. The covers list is
 * turned into text by the owning DAO's coversConverter before it is bound.
 */
package com.lorbevia.mangoshow.data.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorbevia.mangoshow.data.model.User;

class UserInsertAdapter extends EntityInsertionAdapter<User> {
  final UserDaoImpl dao;

  UserInsertAdapter(UserDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    // uid is bound exactly as given, with no nullif, so a User with uid 42 replaces any existing
    // user 42 in full.
    return "INSERT OR REPLACE INTO `user` (`uid`,`short_id`,`token`,`name`,`country`,`gender`,`avatar`,`level`,`level_icon`,`age`,`bio`,`covers`,`birthday`,`vip_level`,`vip_level_icon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, User value) {
    stmt.bindLong(1, value.getUid());
    stmt.bindLong(2, value.getShortId());
    // Placeholder positions follow the order of the column list, so moving a column in the SQL
    // means moving its bind index too.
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
    // The covers list is serialized by the DAO's converter, and a null result is stored as SQL
    // NULL at position 12.
    _tmp = dao.coversConverter.listToString(value.getCovers());
    if (_tmp == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, _tmp);
    }
    // birthday, level and age are bound with bindLong and no null check, so they are always
    // written as numbers.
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
  }
}
