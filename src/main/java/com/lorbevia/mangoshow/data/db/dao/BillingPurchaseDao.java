/*
 * Declares the Room queries for the billing_purchase table, with updates and lookups matched on
 * uid plus tid and status stored as text through BillingStatusConverter. BillingPurchaseDaoImpl
 * carries out each declaration, and the status varargs expand into the IN clause.
 */
package com.lorbevia.mangoshow.data.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.TypeConverters;

import com.lorbevia.mangoshow.data.db.converter.BillingStatusConverter;
import com.lorbevia.mangoshow.data.model.BillingPurchase;

import java.util.List;

@Dao
@TypeConverters({BillingStatusConverter.class})
public interface BillingPurchaseDao {

  // A row that collides with an existing key is replaced whole, so inserting the same purchase
  // twice leaves one row holding the later values.
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertPurchases(BillingPurchase... purchases);

  @Query("UPDATE billing_purchase SET order_id = :orderId, token = :token, payload = :payload, status = :status WHERE uid = :uid AND tid = :tid")
  void updatePurchase(long uid, String orderId, String tid, String token, String payload, BillingPurchase.Status status);

  @Query("UPDATE billing_purchase SET status = :status WHERE uid = :uid AND tid = :tid")
  void updateStatus(long uid, String tid, BillingPurchase.Status status);

  @Query("SELECT * from billing_purchase WHERE uid = :uid AND status IN (:statuses)")
  List<BillingPurchase> getPurchasesByStatus(long uid, BillingPurchase.Status... statuses);

  @Query("SELECT * from billing_purchase WHERE uid = :uid AND tid = :tid AND status IN (:statuses)")
  BillingPurchase getPurchase(long uid, String tid, BillingPurchase.Status... statuses);

  // Removes every row carrying this token, whatever its uid or status.
  @Query("DELETE FROM billing_purchase WHERE token = :token")
  void delete(String token);
}
