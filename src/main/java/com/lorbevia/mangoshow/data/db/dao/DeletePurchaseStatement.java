/*
 * Supplies the reusable DELETE text that BillingPurchaseDaoImpl.delete acquires, with the token
 * bound at its single placeholder.
 */
package com.lorbevia.mangoshow.data.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeletePurchaseStatement extends SharedSQLiteStatement {
  final BillingPurchaseDaoImpl dao;

  DeletePurchaseStatement(BillingPurchaseDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM billing_purchase WHERE token = ?";
  }
}
