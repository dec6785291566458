/*
 * Binds a BillingPurchase into the insert statement used by
 * BillingPurchaseDaoImpl.insertPurchases. createQuery supplies the INSERT OR REPLACE text, and
 * bind fills its twelve placeholders in the same column order from the entity's getters. Status
 * reaches the statement through the owning DAO's statusConverter.
 */
package com.lorbevia.mangoshow.data.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorbevia.mangoshow.data.model.BillingPurchase;

class BillingPurchaseInsertionAdapter extends EntityInsertionAdapter<BillingPurchase> {
  final BillingPurchaseDaoImpl dao;

  BillingPurchaseInsertionAdapter(BillingPurchaseDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, BillingPurchase entity) {
    // The id at position 1 passes through nullif(?, 0), so an id of 0 is stored as NULL rather
    // than 0. Any other id is kept, and under OR REPLACE a conflicting existing row is
    // overwritten.
    stmt.bindLong(1, entity.getId());
    stmt.bindLong(2, entity.getUid());
    // Each absent string binds NULL. Positions 3 to 9 must stay aligned with the column list in
    // createQuery, or values land in the wrong columns.
    if (entity.getOrderId() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, entity.getOrderId());
    }
    if (entity.getTransactionId() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, entity.getTransactionId());
    }
    if (entity.getSku() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, entity.getSku());
    }
    if (entity.getPurchaseToken() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, entity.getPurchaseToken());
    }
    if (entity.getDeveloperPayload() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, entity.getDeveloperPayload());
    }
    if (entity.getCurrency() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, entity.getCurrency());
    }
    if (entity.getPrice() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, entity.getPrice());
    }
    stmt.bindLong(10, entity.getPriceMicros());
    // Uses dao.statusConverter, the same instance the DAO uses for its queries, so the stored
    // strings match what the reads convert back.
    final String _tmp = dao.statusConverter.statusToString(entity.getStatus());
    if (_tmp == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, _tmp);
    }
    stmt.bindLong(12, entity.getTime());
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `billing_purchase` (`id`,`uid`,`order_id`,`tid`,`sku`,`token`,`payload`,`currency`,`price`,`price_micros`,`status`,`time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
  }
}
