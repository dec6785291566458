package com.lorbevia.mangoshow.data.repository;

import com.lorbevia.mangoshow.data.db.AppDatabase;
import com.lorbevia.mangoshow.data.db.dao.BillingPurchaseDao;
import com.lorbevia.mangoshow.data.model.BillingPurchase;

import java.util.List;

/**
 * Play purchases of one user, keyed by uid and transaction id (tid), with the status each has
 * reached (created, paid, acked).
 */
public class BillingPurchaseRepo {

    private final BillingPurchaseDao mDao;

    public BillingPurchaseRepo() {
        mDao = AppDatabase.getInstance().getBillingPurchaseDao();
    }

    /**
     * Returns null when no row of this user and transaction has one of the statuses.
     */
    public BillingPurchase loadPurchase(long uid, String transactionId, BillingPurchase.Status... statuses) {
        return mDao.getPurchase(uid, transactionId, statuses);
    }

    public List<BillingPurchase> loadPurchases(long uid, BillingPurchase.Status... statuses) {
        return mDao.getPurchasesByStatus(uid, statuses);
    }

    public void save(BillingPurchase purchase) {
        mDao.insertPurchases(purchase);
    }

    public void delete(String purchaseToken) {
        mDao.delete(purchaseToken);
    }

    public void update(long uid, String orderId, String transactionId, String purchaseToken,
                       String developerPayload, BillingPurchase.Status status) {
        mDao.updatePurchase(uid, orderId, transactionId, purchaseToken, developerPayload, status);
    }

    public void updateState(long uid, String transactionId, BillingPurchase.Status status) {
        mDao.updateStatus(uid, transactionId, status);
    }
}
