// Stand-in for Google Play Billing 3.x BillingClient. Billing is NOT rebuilt: there is no Play store behind it, so it answers as an account that has bought nothing (no products, empty history, every purchase flow USER_CANCELED); only a test can register products and let the next purchase complete, through BillingClient.Testing.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Answers every call by posting the listener callback to the main looper. The exception is
 * launchBillingFlow, which, when ready, returns OK at once and posts its outcome to the
 * PurchasesUpdatedListener given to the builder. isReady turns true only when the posted setup
 * callback runs, so a query made before then gets SERVICE_DISCONNECTED. Testing's product and
 * history maps are static and shared by all clients, and they are read and written under the
 * Testing.class lock. A completed purchase adds its token to the history, and consumeAsync with
 * that token removes it, so a second consume gives ITEM_NOT_OWNED.
 */
public abstract class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    /**
     * The context is ignored here, while the Play Billing library keeps it to bind to the Play
     * Store's billing service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public abstract boolean isReady();

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);

    public abstract void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener);

    public abstract void consumeAsync(ConsumeParams params, ConsumeResponseListener listener);

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public static final class Builder {
        private boolean pendingPurchasesEnabled;
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            pendingPurchasesEnabled = true;
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            }
            return new StandInClient(listener);
        }
    }

    /**
     * Test hook, the only way to make the stand-in sell anything: products a test registers are
     * returned by querySkuDetailsAsync, and after completeNextPurchase() the next launchBillingFlow
     * for a registered product delivers a PURCHASED Purchase (recorded in the purchase history
     * until consumed).
     */
    public static final class Testing {
        private static final Map<String, SkuDetails> PRODUCTS = new LinkedHashMap<>();
        private static final Map<String, PurchaseHistoryRecord> HISTORY = new LinkedHashMap<>();
        private static boolean completeNextPurchase;

        private Testing() {
        }

        public static synchronized void addProduct(SkuDetails details) {
            PRODUCTS.put(details.getSku(), details);
        }

        public static synchronized void completeNextPurchase() {
            completeNextPurchase = true;
        }
    }

    private static final class StandInClient extends BillingClient {

        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final PurchasesUpdatedListener purchasesListener;
        private volatile boolean ready;

        StandInClient(PurchasesUpdatedListener purchasesListener) {
            this.purchasesListener = purchasesListener;
        }

        private static BillingResult result(int code, String message) {
            return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
        }

        private static BillingResult disconnected() {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void startConnection(BillingClientStateListener listener) {
            // Setup always succeeds after one main-loop turn, and onBillingServiceDisconnected is
            // never called, unlike the library, which reports a billing service that cannot be
            // reached or drops.
            mainHandler.post(() -> {
                ready = true;
                listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            });
        }

        @Override
        public void endConnection() {
            ready = false;
        }

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
            if (!ready) {
                mainHandler.post(() -> listener.onSkuDetailsResponse(disconnected(), null));
                return;
            }
            List<SkuDetails> found = new ArrayList<>();
            synchronized (Testing.class) {
                for (String sku : params.getSkusList()) {
                    SkuDetails details = Testing.PRODUCTS.get(sku);
                    if (details != null && details.getType().equals(params.getSkuType())) {
                        found.add(details);
                    }
                }
            }
            mainHandler.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), found));
        }

        @Override
        public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
            if (!ready) {
                mainHandler.post(() -> listener.onPurchaseHistoryResponse(disconnected(), null));
                return;
            }
            List<PurchaseHistoryRecord> records = new ArrayList<>();
            synchronized (Testing.class) {
                for (PurchaseHistoryRecord record : Testing.HISTORY.values()) {
                    SkuDetails details = Testing.PRODUCTS.get(record.getSku());
                    if (details == null || details.getType().equals(skuType)) {
                        records.add(record);
                    }
                }
            }
            mainHandler.post(() -> listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK, ""), records));
        }

        @Override
        public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
            String token = params.getPurchaseToken();
            BillingResult outcome;
            if (!ready) {
                outcome = disconnected();
            } else {
                synchronized (Testing.class) {
                    outcome = token != null && Testing.HISTORY.remove(token) != null
                            ? result(BillingResponseCode.OK, "")
                            : result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned.");
                }
            }
            mainHandler.post(() -> listener.onConsumeResponse(outcome, token));
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            if (!ready) {
                return disconnected();
            }
            SkuDetails details = params.getSkuDetails();
            BillingResult outcome;
            List<Purchase> purchases = null;
            synchronized (Testing.class) {
                if (details == null || !Testing.PRODUCTS.containsKey(details.getSku())) {
                    outcome = result(BillingResponseCode.ITEM_UNAVAILABLE, "Item is not available for purchase.");
                } else if (!Testing.completeNextPurchase) {
                    outcome = result(BillingResponseCode.USER_CANCELED, "No payment was made.");
                } else {
                    Testing.completeNextPurchase = false;
                    try {
                        String token = UUID.randomUUID().toString();
                        String json = new JSONObject()
                                .put("orderId", "GPA.TEST-" + token.substring(0, 8))
                                .put("productId", details.getSku())
                                .put("purchaseTime", System.currentTimeMillis())
                                .put("purchaseState", 0)
                                .put("purchaseToken", token)
                                .put("developerPayload", "")
                                .put("obfuscatedAccountId", params.getObfuscatedAccountId())
                                .toString();
                        Testing.HISTORY.put(token, new PurchaseHistoryRecord(json, ""));
                        purchases = Collections.singletonList(new Purchase(json, ""));
                        outcome = result(BillingResponseCode.OK, "");
                    } catch (JSONException e) {
                        outcome = result(BillingResponseCode.ERROR, e.getMessage());
                    }
                }
            }
            BillingResult delivered = outcome;
            List<Purchase> bought = purchases;
            mainHandler.post(() -> purchasesListener.onPurchasesUpdated(delivered, bought));
            return result(BillingResponseCode.OK, "");
        }
    }
}
