/*
 * Carries out BillingPurchaseDao against a RoomDatabase. The constructor builds one insertion
 * adapter and three shared statements, and each of them holds a reference back to this object.
 * Writes acquire a shared statement, bind arguments by position, and run it inside a transaction
 * that is always ended in finally, with the statement then released. Reads build their SQL at call
 * time, because the IN list grows with the number of statuses passed, and then map each cursor
 * row, column by column, into a BillingPurchase. Each method asserts it is not inside a suspending
 * transaction before it touches the database.
 */
package com.lorbevia.mangoshow.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorbevia.mangoshow.data.db.converter.BillingStatusConverter;
import com.lorbevia.mangoshow.data.model.BillingPurchase;
import com.lorbevia.mangoshow.data.model.BillingPurchase.Status;

import java.util.ArrayList;
import java.util.List;

public final class BillingPurchaseDaoImpl implements BillingPurchaseDao {
  /**
   * Turns Status into its stored string and back, for both binding and reading. It is
   * package-private so that BillingPurchaseInsertionAdapter can reach it through its dao field.
   */
  final BillingStatusConverter statusConverter = new BillingStatusConverter();

  private final RoomDatabase database;

  /**
   * Runs the INSERT OR REPLACE text from BillingPurchaseInsertionAdapter. It is built once and
   * reused by every insertPurchases call.
   */
  private final EntityInsertionAdapter<BillingPurchase> __insertionAdapterOfBillingPurchase;

  /**
   * Each shared statement compiles its SQL once. A caller acquires it per call and must release it
   * afterwards so that later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePurchase;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * The helpers receive this before the constructor finishes, but they only store it.
   * statusConverter is already set, because field initialisers run before the constructor body.
   */
  public BillingPurchaseDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfBillingPurchase = new BillingPurchaseInsertionAdapter(this, __db);
    this.__preparedStmtOfUpdatePurchase = new UpdatePurchaseStatement(this, __db);
    this.__preparedStmtOfUpdateStatus = new UpdateStatusStatement(this, __db);
    this.__preparedStmtOfDelete = new DeletePurchaseStatement(this, __db);
  }

  @Override
  public void insertPurchases(final BillingPurchase... purchases) {
    // Throws if the calling thread is inside a suspending transaction, because this blocking call
    // must not run there.
    database.assertNotSuspendingTransaction();
    // All the purchases are written in one transaction. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch.
    database.beginTransaction();
    try {
      __insertionAdapterOfBillingPurchase.insert(purchases);
      database.setTransactionSuccessful();
    } finally {
      // Commits only if setTransactionSuccessful was reached, and otherwise rolls back.
      database.endTransaction();
    }
  }

  @Override
  public void updatePurchase(final long uid, final String orderId, final String tid,
      final String token, final String payload, final Status status) {
    database.assertNotSuspendingTransaction();
    // The acquired statement may be a cached compiled one, so it must be handed back through
    // release in the finally block below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePurchase.acquire();
    // Positions follow the order of the ? marks in UpdatePurchaseStatement: 1 order_id, 2 token, 3
    // payload, 4 status, 5 uid, 6 tid. The SET values therefore bind before the WHERE keys, even
    // though uid comes first in the signature.
    int _argIndex = 1;
    // A null string is bound as SQL NULL explicitly, so the column is cleared rather than left
    // unchanged.
    if (orderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderId);
    }
    _argIndex = 2;
    if (token == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, token);
    }
    _argIndex = 3;
    if (payload == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, payload);
    }
    _argIndex = 4;
    // Status is converted to its stored string before binding. A null result from the converter
    // binds NULL.
    final String _tmp = statusConverter.statusToString(status);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 5;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 6;
    // A null tid binds NULL, and in SQL tid = NULL is never true, so that call updates no row.
    if (tid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tid);
    }
    database.beginTransaction();
    try {
      // The affected-row count is discarded, so an update that matches no uid and tid pair
      // finishes silently.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Releasing after endTransaction returns the statement for reuse even when execution throws.
      __preparedStmtOfUpdatePurchase.release(_stmt);
    }
  }

  @Override
  public void updateStatus(final long uid, final String tid, final Status status) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    // Binding follows UpdateStatusStatement: status at 1, uid at 2, tid at 3.
    int _argIndex = 1;
    final String _tmp = statusConverter.statusToString(status);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 3;
    if (tid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tid);
    }
    database.beginTransaction();
    try {
      // As in updatePurchase, matching zero rows is not reported.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  @Override
  public void delete(final String token) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null token binds NULL. Since token = NULL matches nothing, such a call deletes no row.
    if (token == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, token);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<BillingPurchase> getPurchasesByStatus(final long uid, final Status... statuses) {
    // The SQL is assembled on each call because the IN list needs one placeholder per status. For
    // example, two statuses give "SELECT * from billing_purchase WHERE uid = ? AND status IN
    // (?,?)" and an _argCount of 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from billing_purchase WHERE uid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND status IN (");
    final int _inputSize = statuses.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    // The query object comes from Room's pool sized for _argCount. It goes back to the pool
    // through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // uid takes position 1 and the statuses fill positions 2 onward in array order. With three
    // statuses they bind at 2, 3 and 4.
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    for (Status _item : statuses) {
      final String _tmp = statusConverter.statusToString(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    database.assertNotSuspendingTransaction();
    // Runs without copying the cursor and without a cancellation signal. The cursor is read in
    // place and closed below.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow fails at
      // once if the table lacks any of these columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      // Column tid is read into transactionId, and below, token goes to purchaseToken and payload
      // to developerPayload.
      final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
      final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfDeveloperPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfPriceMicros = CursorUtil.getColumnIndexOrThrow(_cursor, "price_micros");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Pre-sized from getCount(). A query with no matching rows returns an empty list, not null.
      final List<BillingPurchase> _result = new ArrayList<BillingPurchase>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BillingPurchase _item_1;
        _item_1 = new BillingPurchase();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item_1.setUid(_tmpUid);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        _item_1.setOrderId(_tmpOrderId);
        final String _tmpTransactionId;
        _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
        _item_1.setTransactionId(_tmpTransactionId);
        final String _tmpSku;
        _tmpSku = _cursor.getString(_cursorIndexOfSku);
        _item_1.setSku(_tmpSku);
        final String _tmpPurchaseToken;
        _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
        _item_1.setPurchaseToken(_tmpPurchaseToken);
        final String _tmpDeveloperPayload;
        _tmpDeveloperPayload = _cursor.getString(_cursorIndexOfDeveloperPayload);
        _item_1.setDeveloperPayload(_tmpDeveloperPayload);
        final String _tmpCurrency;
        _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        _item_1.setCurrency(_tmpCurrency);
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        _item_1.setPrice(_tmpPrice);
        final long _tmpPriceMicros;
        _tmpPriceMicros = _cursor.getLong(_cursorIndexOfPriceMicros);
        _item_1.setPriceMicros(_tmpPriceMicros);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
        final Status _tmpStatus;
        // The stored string is turned back into a Status by the same converter that was used when
        // binding.
        _tmpStatus = statusConverter.statusFromString(_tmp_1);
        _item_1.setStatus(_tmpStatus);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item_1.setTime(_tmpTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BillingPurchase getPurchase(final long uid, final String tid, final Status... statuses) {
    // Built the same way as getPurchasesByStatus, with tid added at position 2. The statuses
    // therefore start at 3, and _argCount is 2 plus their number; one status gives 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from billing_purchase WHERE uid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND tid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND status IN (");
    final int _inputSize = statuses.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    // A null tid binds NULL, and tid = NULL matches no row, so the result is then null.
    if (tid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tid);
    }
    _argIndex = 3;
    for (Status _item : statuses) {
      final String _tmp = statusConverter.statusToString(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
      final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfDeveloperPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfPriceMicros = CursorUtil.getColumnIndexOrThrow(_cursor, "price_micros");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final BillingPurchase _result;
      // Only the first row is mapped. If several rows match uid, tid and status, the rest are
      // ignored, and no match returns null.
      if (_cursor.moveToFirst()) {
        _result = new BillingPurchase();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        _result.setOrderId(_tmpOrderId);
        final String _tmpTransactionId;
        _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
        _result.setTransactionId(_tmpTransactionId);
        final String _tmpSku;
        _tmpSku = _cursor.getString(_cursorIndexOfSku);
        _result.setSku(_tmpSku);
        final String _tmpPurchaseToken;
        _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
        _result.setPurchaseToken(_tmpPurchaseToken);
        final String _tmpDeveloperPayload;
        _tmpDeveloperPayload = _cursor.getString(_cursorIndexOfDeveloperPayload);
        _result.setDeveloperPayload(_tmpDeveloperPayload);
        final String _tmpCurrency;
        _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        _result.setCurrency(_tmpCurrency);
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        _result.setPrice(_tmpPrice);
        final long _tmpPriceMicros;
        _tmpPriceMicros = _cursor.getLong(_cursorIndexOfPriceMicros);
        _result.setPriceMicros(_tmpPriceMicros);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
        final Status _tmpStatus;
        _tmpStatus = statusConverter.statusFromString(_tmp_1);
        _result.setStatus(_tmpStatus);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
