/*
 * Receives the result of a SKU details query from BillingPurchaseManager and forwards it to the
 * billing view model.
 */
package com.lorbevia.mangoshow.vm;

import com.android.billingclient.api.SkuDetails;
import com.lorbevia.mangoshow.data.model.manager.BillingPurchaseManager;
import com.lorbevia.mangoshow.util.Logger;

import java.util.List;

/**
 * 查询sku详情的回调
 */
class BillingSkuCallback implements BillingPurchaseManager.SkuDetailsCallback {
    final BillingViewModel viewModel;

    BillingSkuCallback(BillingViewModel vm) {
        this.viewModel = vm;
    }

    @Override
    public void onSucceed(List<SkuDetails> skuDetails) {
        // postValue lets this run on any thread, and observers of skuDetails receive the list on
        // the main thread.
        viewModel.skuDetails.postValue(skuDetails);
    }

    @Override
    public void onFailed() {
        // A failure is only logged and skuDetails is left unchanged, so observers receive nothing
        // for it.
        Logger.error("BillingViewModel", "query skuDetails failed");
    }
}
