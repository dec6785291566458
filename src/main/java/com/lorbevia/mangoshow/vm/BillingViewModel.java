/*
 * Loads in-app product details and starts purchases through the BillingPurchaseManager singleton.
 * querySkuDetails first checks that billing setup succeeded and shows an error dialog if it did
 * not. Otherwise it passes fetchSkuDetails a BillingSkuCallback holding this model, and skuDetails
 * is exposed for observers.
 */
package com.lorbevia.mangoshow.vm;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.android.billingclient.api.SkuDetails;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.manager.BillingPurchaseManager;
import com.lorbevia.mangoshow.util.Logger;

import java.util.List;

public class BillingViewModel extends ViewModel {

    /**
     * Used to build the error dialog, so it has to be a context that can show windows, such as an
     * Activity.
     */
    private Context context;

    MutableLiveData<List<SkuDetails>> skuDetails;

    public BillingViewModel(Context context) {
        this.context = context;
        skuDetails = new MutableLiveData<>();
    }

    private void showErrorDialog() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.billing_error_title)
                .setMessage(R.string.billing_error_content)
                .setPositiveButton(R.string.common_confirm,
                        (dialog, which) -> dialog.dismiss())
                .show();
    }

    public void querySkuDetails(List<String> list) {
        // Without a completed setup nothing is fetched and skuDetails is left untouched.
        if (!BillingPurchaseManager.getInstance().setupSucceed()) {
            showErrorDialog();
            Logger.debug("BillingViewModel", "can't query sku details because billing client doesn't setup");
            return;
        }
        BillingPurchaseManager.getInstance().fetchSkuDetails(list, new BillingSkuCallback(this));
    }

    /**
     * Goes straight to the manager without the setup check that querySkuDetails makes.
     */
    public void launchPurchase(Activity activity, String productId, SkuDetails skuDetails) {
        BillingPurchaseManager.getInstance().launchBillingFlow( activity, productId, skuDetails);
    }

    public MutableLiveData<List<SkuDetails>> getSkuDetails() {
        return skuDetails;
    }
}
