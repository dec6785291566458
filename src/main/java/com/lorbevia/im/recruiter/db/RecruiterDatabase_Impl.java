/*
 * Concrete Room database for literal_resource: it creates the table and its three single-column
 * indexes, checks on open that the stored schema matches the expected one, and hands out one
 * shared DAO. createOpenHelper plugs a RoomOpenHelper delegate into the configured SQLite helper
 * factory, and Room calls that delegate to create, open and validate the file. The invalidation
 * tracker watches only literal_resource.
 */
package com.lorbevia.im.recruiter.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class RecruiterDatabase_Impl extends RecruiterDatabase {
  /**
   * Volatile so the lock-free read in getLiteralResourceDao sees a fully built DAO once another
   * thread has published it.
   */
  private volatile LiteralResourceDao _literalResourceDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 1 matches the database annotation, and the first string after the
    // delegate is the same identity hash that createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The key is the composite (lang, region, resource_id), so there is one row per resource
        // per locale; content is the only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `literal_resource` (`lang` TEXT NOT NULL, `region` TEXT NOT NULL, `resource_id` TEXT NOT NULL, `content` TEXT, PRIMARY KEY(`lang`, `region`, `resource_id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_literal_resource_lang` ON `literal_resource` (`lang`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_literal_resource_region` ON `literal_resource` (`region`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_literal_resource_resource_id` ON `literal_resource` (`resource_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here is read back on later opens, so Room can detect a file whose schema
        // differs from this one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ed741a3cd5364ee62bcca165c48be2dc')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `literal_resource`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before user callbacks run, so callbacks
        // that query the database see a working instance.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // In each column entry, the integer is its position in the primary key: lang=1, region=2,
        // resource_id=3, and content=0, which is not part of the key. Any mismatch, such as a
        // missing index or a nullable key column, fails validation with the Expected/Found
        // message.
        final HashMap<String, TableInfo.Column> _columnsLiteralResource = new HashMap<String, TableInfo.Column>(4);
        _columnsLiteralResource.put("lang", new TableInfo.Column("lang", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteralResource.put("region", new TableInfo.Column("region", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteralResource.put("resource_id", new TableInfo.Column("resource_id", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiteralResource.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiteralResource = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiteralResource = new HashSet<TableInfo.Index>(3);
        _indicesLiteralResource.add(new TableInfo.Index("index_literal_resource_lang", false, Arrays.asList("lang")));
        _indicesLiteralResource.add(new TableInfo.Index("index_literal_resource_region", false, Arrays.asList("region")));
        _indicesLiteralResource.add(new TableInfo.Index("index_literal_resource_resource_id", false, Arrays.asList("resource_id")));
        final TableInfo _infoLiteralResource = new TableInfo("literal_resource", _columnsLiteralResource, _foreignKeysLiteralResource, _indicesLiteralResource);
        final TableInfo _existingLiteralResource = TableInfo.read(_db, "literal_resource");
        if (! _infoLiteralResource.equals(_existingLiteralResource)) {
          return new RoomOpenHelper.ValidationResult(false, "literal_resource(com.lorbevia.im.recruiter.db.LiteralResource).\n"
                  + " Expected:\n" + _infoLiteralResource + "\n"
                  + " Found:\n" + _existingLiteralResource);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ed741a3cd5364ee62bcca165c48be2dc", "13df713c6204f63f1e1c2d774aa92e17");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables and no views, so observers are notified only of changes to
    // literal_resource.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "literal_resource");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread even though the builder sets allowMainThreadQueries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `literal_resource`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, a full WAL checkpoint moves logged pages into the main file so
      // that VACUUM can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction; if the caller had an outer transaction open,
      // endTransaction closed only the inner one and the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LiteralResourceDao getLiteralResourceDao() {
    // The fast path takes no lock; the synchronized block checks again so that concurrent first
    // calls still create only one LiteralResourceDaoImpl.
    if (_literalResourceDao != null) {
      return _literalResourceDao;
    } else {
      synchronized(this) {
        if(_literalResourceDao == null) {
          _literalResourceDao = new LiteralResourceDaoImpl(this);
        }
        return _literalResourceDao;
      }
    }
  }
}
