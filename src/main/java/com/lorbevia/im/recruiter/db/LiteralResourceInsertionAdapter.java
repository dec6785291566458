/*
 * Supplies Room with the upsert SQL for literal_resource and copies a LiteralResource's four
 * fields into its parameters.
 */
package com.lorbevia.im.recruiter.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class LiteralResourceInsertionAdapter extends EntityInsertionAdapter<LiteralResource> {
  final LiteralResourceDaoImpl dao;

  LiteralResourceInsertionAdapter(LiteralResourceDaoImpl dao,
      RoomDatabase database) {
      super(database);
      this.dao = dao;
    }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `literal_resource` (`lang`,`region`,`resource_id`,`content`) VALUES (?,?,?,?)";
  }

  /**
   * Parameter positions 1 to 4 follow the column order in createQuery: lang, region, resource_id,
   * content. Null fields are bound as SQL NULL, which the table accepts only for content, since
   * the three key columns are NOT NULL.
   */
  @Override
  public void bind(SupportSQLiteStatement stmt, LiteralResource value) {
    if (value.getLang() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getLang());
    }
    if (value.getRegion() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getRegion());
    }
    if (value.getResourceId() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getResourceId());
    }
    if (value.getContent() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getContent());
    }
  }
}
