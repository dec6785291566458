/*
 * Holds the status-only UPDATE that BillingPurchaseDaoImpl.updateStatus acquires and binds as
 * status, uid, then tid.
 */
package com.lorbevia.mangoshow.data.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UpdateStatusStatement extends SharedSQLiteStatement {
  final BillingPurchaseDaoImpl dao;

  UpdateStatusStatement(BillingPurchaseDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "UPDATE billing_purchase SET status = ? WHERE uid = ? AND tid = ?";
  }
}
