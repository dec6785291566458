// Stand-in for Play Billing 3.x PurchasesUpdatedListener (billing is not rebuilt; see BillingClient).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
