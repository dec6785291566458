/*
 * Holds the UPDATE text shared by BillingPurchaseDaoImpl.updatePurchase. Its six placeholders are
 * bound in the order written: the SET values first, then uid and tid.
 */
package com.lorbevia.mangoshow.data.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UpdatePurchaseStatement extends SharedSQLiteStatement {
  final BillingPurchaseDaoImpl dao;

  UpdatePurchaseStatement(BillingPurchaseDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "UPDATE billing_purchase SET order_id = ?, token = ?, payload = ?, status = ? WHERE uid = ? AND tid = ?";
  }
}
