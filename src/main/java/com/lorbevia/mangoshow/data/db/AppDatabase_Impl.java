/*
 * Builds the app's Room schema from the single TABLES list. The same entries produce the CREATE
 * statements, the expected TableInfo that an opened file is checked against, the identity hash
 * stored in room_master_table, and the table names the invalidation tracker watches. Room calls
 * createOpenHelper and createInvalidationTracker while building the database, and the helper's
 * delegate then creates, validates or drops the tables. Because every step reads TABLES, editing
 * it changes creation, validation and the hash together.
 */
package com.lorbevia.mangoshow.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lorbevia.mangoshow.data.db.dao.BillingPurchaseDao;
import com.lorbevia.mangoshow.data.db.dao.BillingPurchaseDaoImpl;
import com.lorbevia.mangoshow.data.db.dao.ChatDao;
import com.lorbevia.mangoshow.data.db.dao.ChatDaoImpl;
import com.lorbevia.mangoshow.data.db.dao.ChatMsgDao;
import com.lorbevia.mangoshow.data.db.dao.ChatMsgDaoImpl;
import com.lorbevia.mangoshow.data.db.dao.ChatUserDao;
import com.lorbevia.mangoshow.data.db.dao.ChatUserDaoImpl;
import com.lorbevia.mangoshow.data.db.dao.ImSettingsDao;
import com.lorbevia.mangoshow.data.db.dao.ImSettingsDaoImpl;
import com.lorbevia.mangoshow.data.db.dao.LiveForbidRecordDao;
import com.lorbevia.mangoshow.data.db.dao.LiveForbidRecordDaoImpl;
import com.lorbevia.mangoshow.data.db.dao.UserDao;
import com.lorbevia.mangoshow.data.db.dao.UserDaoImpl;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The app's Room database: creates the tables in TABLES on first open, checks every table against
 * TABLES on each open, and hands out one instance of each DAO.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Per table: its name, then one "column:TYPE[:flag]" entry per entity field. Flags: K primary
   * key, A auto-increment primary key, N NOT NULL. Key columns are NOT NULL as well.
   */
  private static final String[][] TABLES = {
      {"user", "uid:INTEGER:K", "short_id:INTEGER:N", "token:TEXT", "name:TEXT", "country:TEXT",
          "gender:TEXT", "avatar:TEXT", "level:INTEGER:N", "level_icon:TEXT", "age:INTEGER:N",
          "bio:TEXT", "covers:TEXT", "birthday:INTEGER:N", "vip_level:TEXT", "vip_level_icon:TEXT"},
      {"im_settings", "mId:INTEGER:A", "client_id:TEXT", "server_url:TEXT", "username:TEXT", "pwd:TEXT"},
      {"live_forbid_record", "id:INTEGER:A", "live_id:INTEGER:N", "uid:INTEGER:N", "time:INTEGER:N"},
      {"billing_purchase", "id:INTEGER:A", "uid:INTEGER:N", "order_id:TEXT", "tid:TEXT", "sku:TEXT",
          "token:TEXT", "payload:TEXT", "currency:TEXT", "price:TEXT", "price_micros:INTEGER:N",
          "status:TEXT", "time:INTEGER:N"},
      {"chat_user", "id:INTEGER:K", "name:TEXT", "avatar:TEXT", "gender:TEXT", "labels:TEXT"},
      {"chat_msg", "msg_id:INTEGER:A", "uid:INTEGER:N", "owner_uid:INTEGER:N", "payload_type:TEXT",
          "text:TEXT", "text_in_list:TEXT", "img_url:TEXT", "mango_url:TEXT", "anchor_name:TEXT",
          "anchor_avatar:TEXT", "time:INTEGER:N", "read:INTEGER:N", "me:INTEGER:N", "state:INTEGER:N"}
  };

  /**
   * The hash of TABLES; Room refuses to open a database file that stores another one.
   */
  private static final String IDENTITY_HASH = identityHash();

  /**
   * Each DAO field stays null until its getter first runs; volatile lets the double-checked
   * locking below hand a fully built DAO to other threads.
   */
  private volatile UserDao _userDao;

  private volatile ImSettingsDao _imSettingsDao;

  private volatile LiveForbidRecordDao _liveForbidRecordDao;

  private volatile BillingPurchaseDao _billingPurchaseDao;

  private volatile ChatDao _chatDao;

  private volatile ChatMsgDao _chatMsgDao;

  private volatile ChatUserDao _chatUserDao;

  /**
   * For example "CREATE TABLE IF NOT EXISTS `chat_user` (`id` INTEGER NOT NULL, `name` TEXT, …,
   * PRIMARY KEY(`id`))".
   */
  static String createTableSql(String[] table) {
    StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `").append(table[0]).append("` (");
    String key = null;
    for (int i = 1; i < table.length; i++) {
      // Splitting "mId:INTEGER:A" gives name, type and flag; a two-part entry such as "name:TEXT"
      // has no flag and stays nullable.
      String[] column = table[i].split(":");
      String flag = column.length > 2 ? column[2] : "";
      // The first column gets no leading comma, so the user table begins "`uid` INTEGER" and
      // continues ", `short_id` INTEGER NOT NULL".
      sql.append(i > 1 ? ", `" : "`").append(column[0]).append("` ").append(column[1]);
      // An A column declares its key inline, giving "`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT
      // NULL", while a K column is only remembered here for the table-level clause.
      if (flag.equals("A")) {
        sql.append(" PRIMARY KEY AUTOINCREMENT");
      } else if (flag.equals("K")) {
        key = column[0];
      }
      if (!flag.isEmpty()) {
        sql.append(" NOT NULL");
      }
    }
    // Only a K column produces this trailing clause; a table keyed by an A column already carries
    // its key inline.
    if (key != null) {
      sql.append(", PRIMARY KEY(`").append(key).append("`)");
    }
    return sql.append(")").toString();
  }

  private static TableInfo tableInfo(String[] table) {
    final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(table.length);
    for (int i = 1; i < table.length; i++) {
      String[] column = table[i].split(":");
      String flag = column.length > 2 ? column[2] : "";
      // This mirrors createTableSql, where any flag means NOT NULL and A or K means primary key
      // position 1, so a freshly created table matches what onValidateSchema expects.
      boolean key = flag.equals("A") || flag.equals("K");
      _columns.put(column[0], new TableInfo.Column(column[0], column[1], !flag.isEmpty(), key ? 1 : 0,
          null, TableInfo.CREATED_FROM_ENTITY));
    }
    // No foreign keys or indices are expected, because the CREATE statements make none.
    return new TableInfo(table[0], _columns, new HashSet<TableInfo.ForeignKey>(0),
        new HashSet<TableInfo.Index>(0));
  }

  private static String identityHash() {
    try {
      // MD5 runs over each CREATE statement in TABLES order, so renaming, retyping, reordering or
      // re-flagging a column, or reordering tables, yields a new hash.
      MessageDigest digest = MessageDigest.getInstance("MD5");
      for (String[] table : TABLES) {
        digest.update(createTableSql(table).getBytes(StandardCharsets.UTF_8));
      }
      // The digest is read as a positive number and zero-padded to 32 hex digits, because
      // BigInteger drops leading zero bytes.
      return String.format("%032x", new BigInteger(1, digest.digest()));
    } catch (NoSuchAlgorithmException e) {
      // MD5 is one of the digests every Java platform must provide, so this turns a broken runtime
      // into an unchecked error.
      throw new IllegalStateException(e);
    }
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 matches the @Database version of AppDatabase; the identity hash is passed both as
    // the current hash and as the legacy hash that RoomOpenHelper compares with the stored one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        for (String[] table : TABLES) {
          _db.execSQL(createTableSql(table));
        }
        // The identity hash lives in row 42 of this table and is compared on every later open;
        // INSERT OR REPLACE keeps a single row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)",
            new Object[]{IDENTITY_HASH});
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        for (String[] table : TABLES) {
          // Removes every listed table, then lets registered callbacks react to the destructive
          // migration; mCallbacks is null when the builder registered none.
          _db.execSQL("DROP TABLE IF EXISTS `" + table[0] + "`");
        }
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a new file, so callbacks see the complete schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the invalidation tracker is initialised on the same
        // connection; user callbacks run last.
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
        // Every table must match its entity exactly; the first difference fails the open.
        for (String[] table : TABLES) {
          final TableInfo _info = tableInfo(table);
          final TableInfo _existing = TableInfo.read(_db, table[0]);
          if (!_info.equals(_existing)) {
            return new RoomOpenHelper.ValidationResult(false, table[0] + "\n"
                + " Expected:\n" + _info + "\n"
                + " Found:\n" + _existing);
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The file name comes from the builder, which is mangoshow.db in AppDatabase; since
    // AppDatabase sets no factory, Room's default one opens the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Every table in TABLES is tracked, so observers learn of writes to any of them; the maps stay
    // empty because there are no FTS shadow tables or views.
    final String[] _tableNames = new String[TABLES.length];
    for (int i = 0; i < TABLES.length; i++) {
      _tableNames[i] = TABLES[i][0];
    }
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, _tableNames);
  }

  @Override
  public void clearAllTables() {
    // This check passes on the UI thread too, because AppDatabase allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // All six tables are emptied inside one transaction, so a failure part-way leaves every row
      // in place.
      for (String[] table : TABLES) {
        _db.execSQL("DELETE FROM `" + table[0] + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint moves the deletions out of the write-ahead log; VACUUM runs only outside a
      // transaction, because SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserDao getUserDao() {
    // Double-checked locking on this database: the first caller creates the DAO under the lock,
    // and every later call returns that same object; the other getters repeat the pattern.
    if (_userDao == null) {
      synchronized (this) {
        if (_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
      }
    }
    return _userDao;
  }

  @Override
  public ImSettingsDao getImSettingsDao() {
    if (_imSettingsDao == null) {
      synchronized (this) {
        if (_imSettingsDao == null) {
          _imSettingsDao = new ImSettingsDaoImpl(this);
        }
      }
    }
    return _imSettingsDao;
  }

  @Override
  public LiveForbidRecordDao getLiveForbidRecordDao() {
    if (_liveForbidRecordDao == null) {
      synchronized (this) {
        if (_liveForbidRecordDao == null) {
          _liveForbidRecordDao = new LiveForbidRecordDaoImpl(this);
        }
      }
    }
    return _liveForbidRecordDao;
  }

  @Override
  public BillingPurchaseDao getBillingPurchaseDao() {
    if (_billingPurchaseDao == null) {
      synchronized (this) {
        if (_billingPurchaseDao == null) {
          _billingPurchaseDao = new BillingPurchaseDaoImpl(this);
        }
      }
    }
    return _billingPurchaseDao;
  }

  @Override
  public ChatDao getChatDao() {
    if (_chatDao == null) {
      synchronized (this) {
        if (_chatDao == null) {
          _chatDao = new ChatDaoImpl(this);
        }
      }
    }
    return _chatDao;
  }

  @Override
  public ChatMsgDao getChatMsgDao() {
    if (_chatMsgDao == null) {
      synchronized (this) {
        if (_chatMsgDao == null) {
          _chatMsgDao = new ChatMsgDaoImpl(this);
        }
      }
    }
    return _chatMsgDao;
  }

  @Override
  public ChatUserDao getChatUserDao() {
    // As with the getters above, the DAO receives this database and is created at most once.
    if (_chatUserDao == null) {
      synchronized (this) {
        if (_chatUserDao == null) {
          _chatUserDao = new ChatUserDaoImpl(this);
        }
      }
    }
    return _chatUserDao;
  }
}
