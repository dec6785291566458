/*
 * Runs in-app purchases through the Play Billing library's BillingClient and makes sure each paid
 * order reaches the game server and is consumed. init() builds the client and connects; a
 * successful setup replays locally stored orders, acking PAYED ones and consuming ACKED ones.
 * launchBillingFlow() stores a CREATEED order and maps its sku to the transaction id; when
 * onPurchasesUpdated() reports OK, queryPurchases() marks matching orders PAYED and acks them to
 * the server. A successful ack marks the order ACKED and consumes it, and a successful consume
 * deletes the local order, posts a completed PurchaseEvent and records analytics. Failed acks and
 * consumes are retried with exponential backoff on a two-thread executor, with the retry-count
 * maps, the pending-sku map and the repository shared by all of these steps.
 */
package com.lorbevia.mangoshow.data.model.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.lorbevia.mangoshow.MangoShowApplication;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.data.http.param.BaseParam;
import com.lorbevia.mangoshow.data.http.param.BillingPurchaseAckParam;
import com.lorbevia.mangoshow.data.model.BillingPurchase;
import com.lorbevia.mangoshow.data.repository.BillingPurchaseRepo;
import com.lorbevia.mangoshow.event.PurchaseEvent;
import com.lorbevia.mangoshow.network.ApiCallback;
import com.lorbevia.mangoshow.network.RetrofitClient;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.api.ChargeApi;
import com.lorbevia.mangoshow.util.AppInfo;
import com.lorbevia.mangoshow.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * 谷歌内购管理
 * 1、初始化服务
 * 2、查询sku商品信息
 * 3、跳转购买流程
 * 4、保存订单信息
 * 5、回调购买结果处理
 * 6、消耗商品
 * 7、恢复未消耗订单（消耗失败的需要恢复）
 * 8、释放服务
 */
public class BillingPurchaseManager
        implements BillingClientStateListener, PurchasesUpdatedListener {
    private static final String TAG = "BillingPurchaseManager";
    /**
     * Cap on the backoff exponent: once a transaction has reached it, every further retry waits
     * 2^7 × RETRY_INTERVAL = 128000 ms.
     */
    private static final int RETRY_COUNT = 7;
    /**
     * Base wait in milliseconds, multiplied by 2^retryCount.
     */
    private static final int RETRY_INTERVAL = 1000;//1s

    private static BillingPurchaseManager sInstance;

    /**
     * Null until init() runs with billing enabled; every method that touches it needs init() to
     * have built it first.
     */
    private BillingClient mBillingClient;
    /**
     * Set before the billing-enabled check, so init() does its work only on the first call even
     * when billing is disabled.
     */
    private boolean mInited;
    /**
     * Result of the latest onBillingSetupFinished() callback; false before the first callback
     * arrives.
     */
    private boolean mSetupSucceed;
    /**
     * Backoff exponent per transaction id for server acks; the entry is removed when the server
     * reports success.
     */
    private Map<String, Integer> mAckRetryCount = new HashMap<>();
    /**
     * Backoff exponent per transaction id for consume calls; the entry is removed when a consume
     * returns OK.
     */
    private Map<String, Integer> mConsumeRetryCount = new HashMap<>();
    /**
     * One entry per sku, so launching the same sku again replaces the older transaction id;
     * entries are cleared only by release().
     */
    private Map<String, String> mPendingPurchases = new HashMap<>();//sku，订单号
    /**
     * Repository writes, retry sleeps and recovery passes all run here; a retry that is sleeping
     * holds one of the two threads for its whole wait.
     */
    private ExecutorService mExecutorService = Executors.newFixedThreadPool(2);
    private BillingPurchaseRepo mPurchaseRepo = new BillingPurchaseRepo();

    private BillingPurchaseManager() {
    }

    public static BillingPurchaseManager getInstance() {
        if (sInstance == null) {
            synchronized (BillingPurchaseManager.class) {
                if (sInstance == null) {
                    sInstance = new BillingPurchaseManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * When the client is already connected, no setup callback follows, so the recovery passes in
     * onBillingSetupFinished() are not repeated.
     */
    private void startConnection() {
        if (mBillingClient.isReady()) {
            Logger.info(TAG, "billing client is ready");
            return;
        }
        Logger.info(TAG, "billing client start connection");
        mBillingClient.startConnection(this);
    }

    private void initBillingClient() {
        Logger.info(TAG, "init billing client");
        // The listener is this object, so every purchase result from the flow arrives in
        // onPurchasesUpdated().
        mBillingClient = BillingClient.newBuilder(MangoShowApplication.getInstance())
                .enablePendingPurchases()
                .setListener(this)
                .build();
    }

    /**
     * Base64 of the uid's decimal digits, without line breaks: uid 42 becomes "42", which encodes
     * to "NDI=".
     */
    private String getObfuscatedAccountId() {
        return Base64.encodeToString(
                String.valueOf(UserManager.getInstance().getUser().getUid()).getBytes(),
                Base64.NO_WRAP);
    }

    /**
     * A purchase is handled only if its sku has a pending transaction id and a local CREATEED
     * order with that id exists, and only once Play reports it PURCHASED.
     */
    private void queryPurchases(List<Purchase> purchases) {
        if (purchases == null || purchases.isEmpty()) {
            return;
        }
        mExecutorService.submit(() -> {
            long uid = UserManager.getInstance().getUser().getUid();
            for (Purchase purchase : purchases) {
                String transactionId = mPendingPurchases.get(purchase.getSku());
                if (TextUtils.isEmpty(transactionId)) {
                    continue;
                }
                //从本地读订单详情
                BillingPurchase billingPurchase = mPurchaseRepo.loadPurchase(uid, transactionId,
                        BillingPurchase.Status.CREATEED);
                // A purchase that is still pending at Play fails this check, so its local order
                // stays CREATEED.
                if (billingPurchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    billingPurchase.setOrderId(purchase.getOrderId());
                    billingPurchase.setPurchaseToken(purchase.getPurchaseToken());
                    billingPurchase.setDeveloperPayload(purchase.getDeveloperPayload());
                    billingPurchase.setStatus(BillingPurchase.Status.PAYED);
                    //修改订单号和订单状态
                    updatePurchase(billingPurchase);
                    //回调通知服务器发货
                    ackPurchase(billingPurchase);
                }
            }
        });
    }

    /**
     * Sends the order's sku, token, transaction id and price fields to the server asynchronously;
     * the result arrives in one of the two callbacks below. The ack uses the in-memory order, so
     * it does not wait for the database update queued just before it.
     */
    private void ackPurchase(BillingPurchase purchase) {
        String transactionId = purchase.getTransactionId();
        BillingPurchaseAckParam param = new BillingPurchaseAckParam();
        param.setSku(purchase.getSku());
        param.setPurchaseToken(purchase.getPurchaseToken());
        param.setTransactionId(transactionId);
        param.setCurrency(purchase.getCurrency());
        param.setPrice(purchase.getPrice());
        param.setPriceMicros(purchase.getPriceMicros());

        RetrofitClient.createService(ChargeApi.class)
                .ackGplayPurchase(new BaseParam<>(param))
                .enqueue(new ApiCallback<ApiResponse>() {
                    @Override
                    public void onFailed(String message) {
                        Logger.error(TAG, String.format("ack purchase failed:%s", purchase.toString()));
                        retryAckPurchase(purchase);
                    }

                    @Override
                    public void onSucceed(ApiResponse response) {
                        // A delivered response can still report failure, and that case is retried
                        // exactly like a network failure.
                        if (response.isSuccess()) {
                            Logger.info(TAG, String.format("ack purchase successful:%s", purchase.toString()));
                            //回调成功了，就不需要重试了，移除重试记录
                            mAckRetryCount.remove(transactionId);
                            //回调成功了，修改订单状态为已回调
                            updatePurchaseStatus(transactionId, BillingPurchase.Status.ACKED);
                            //回调成功，再负责消耗
                            consumePurchase(purchase);
                        } else {
                            Logger.error(TAG, String.format("ack purchase failed:%s", purchase.toString()));
                            retryAckPurchase(purchase);
                        }
                    }
                });
    }

    /**
     * Each call queues one delayed attempt. The first call for a transaction stores exponent 0 and
     * waits 1000 ms, later calls raise it by one: 2000, 4000 … up to 128000 ms. From then on every
     * retry waits 128000 ms until an ack succeeds and removes the entry.
     */
    private void retryAckPurchase(BillingPurchase purchase) {
        Logger.info(TAG, String.format("retry ack purchase:%s", purchase.toString()));

        String transactionId = purchase.getTransactionId();
        mExecutorService.submit(() -> {
            Integer retryCount = mAckRetryCount.get(transactionId);
            if (retryCount == null) {
                retryCount = 0;
                mAckRetryCount.put(transactionId, retryCount);
            } else if (retryCount < RETRY_COUNT) {
                retryCount += 1;
                mAckRetryCount.put(transactionId, retryCount);
            }

            try {
                long interval = (long) Math.pow(2, retryCount) * RETRY_INTERVAL;
                Logger.info(TAG, String.format("waiting %dms and retry ack purchase:%s",
                        interval, purchase.toString()));
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                Logger.error(TAG, String.format("waiting error:%s, purchase:%s", e.getMessage(), purchase.toString()));
            }

            ackPurchase(purchase);

        });

    }

    /**
     * Consumes by the purchase token saved on the order. The outcome decides what happens next: OK
     * finishes the order, the two codes below stop without retrying, and any other code schedules
     * a retry.
     */
    private void consumePurchase(BillingPurchase billingPurchase) {

        mExecutorService.submit(() -> {
            ConsumeParams params = ConsumeParams.newBuilder()
                    .setPurchaseToken(billingPurchase.getPurchaseToken()).build();
            mBillingClient.consumeAsync(params, (result, purchaseToken) -> {
                switch (result.getResponseCode()) {
                    // No retry here and the order is not deleted, so it keeps status ACKED and
                    // ackPurchases() tries to consume it again after the next successful setup.
                    case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                    case BillingClient.BillingResponseCode.USER_CANCELED:
                        Logger.error(TAG, String.format("consumePurchase purchase failed(ITEM_NOT_OWNED/USER_CANCELED):%s",
                                billingPurchase.toString()));
                        break;
                    case BillingClient.BillingResponseCode.OK:
                        Logger.info(TAG, String.format("consumePurchase purchase successful:%s", billingPurchase.toString()));
                        String transactionId = billingPurchase.getTransactionId();
                        //消耗成功，移除重试记录
                        mConsumeRetryCount.remove(transactionId);
                        //删除本地订单
                        deletePurchase(billingPurchase);
                        //消耗成功了，购买成功，增加币
                        EventBus.getDefault().post(new PurchaseEvent(PurchaseEvent.State.COMPETED));
                        //支付统计
                        Analytics.getInstance().trackPurchase(billingPurchase);
                        break;
                    default:
                        Logger.error(TAG, String.format("consumePurchase purchase failed:%s", billingPurchase.toString()));
                        retryConsumePurchase(billingPurchase);
                }
            });
        });

    }

    /**
     * Same backoff rule and timings as retryAckPurchase(), kept in its own map so ack and consume
     * attempts for one transaction count separately.
     */
    private void retryConsumePurchase(BillingPurchase purchase) {
        Logger.info(TAG, String.format("retry consume purchase:%s", purchase.toString()));

        mExecutorService.submit(() -> {
            String transactionId = purchase.getTransactionId();
            Integer retryCount = mConsumeRetryCount.get(transactionId);
            if (retryCount == null) {
                retryCount = 0;
                mConsumeRetryCount.put(transactionId, retryCount);
            } else if (retryCount < RETRY_COUNT) {
                retryCount += 1;
                mConsumeRetryCount.put(transactionId, retryCount);
            }

            try {
                long interval = (long) Math.pow(2, retryCount) * RETRY_INTERVAL;
                Logger.info(TAG, String.format("waiting %dms and retry consume purchase:%s",
                        interval, purchase.toString()));
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                Logger.error(TAG, String.format("waiting error:%s, purchase:%s", e.getMessage(), purchase.toString()));
            }

            consumePurchase(purchase);
        });

    }

    /**
     * Runs on the executor, so launchBillingFlow() returns before the CREATEED order is written;
     * queryPurchases() later loads it by uid and transaction id.
     */
    private void savePurchase(String transactionId, SkuDetails skuDetails) {
        mExecutorService.submit(() -> {
            long uid = UserManager.getInstance().getUser().getUid();

            BillingPurchase purchase = new BillingPurchase();
            purchase.setUid(uid);
            purchase.setSku(skuDetails.getSku());
            purchase.setPrice(skuDetails.getPrice());
            purchase.setPriceMicros(skuDetails.getPriceAmountMicros());
            purchase.setCurrency(skuDetails.getPriceCurrencyCode());
            purchase.setTransactionId(transactionId);
            purchase.setStatus(BillingPurchase.Status.CREATEED);
            purchase.setTime(System.currentTimeMillis());

            mPurchaseRepo.save(purchase);
        });

    }

    /**
     * Deletes by purchase token, which the order only has after queryPurchases() copied it from
     * Play.
     */
    private void deletePurchase(BillingPurchase purchase) {
        mExecutorService.submit(() -> {
            mPurchaseRepo.delete(purchase.getPurchaseToken());
        });

    }

    /**
     * Writes order id, token, payload and status for the current uid and the order's transaction
     * id.
     */
    private void updatePurchase(BillingPurchase purchase) {
        mExecutorService.submit(() -> {
            long uid = UserManager.getInstance().getUser().getUid();
            mPurchaseRepo.update(uid, purchase.getOrderId(),
                    purchase.getTransactionId(), purchase.getPurchaseToken(),
                    purchase.getDeveloperPayload(), purchase.getStatus());
        });

    }

    private void updatePurchaseStatus(String transactionId, BillingPurchase.Status status) {
        mExecutorService.submit(() -> {
            long uid = UserManager.getInstance().getUser().getUid();
            mPurchaseRepo.updateState(uid, transactionId, status);
        });

    }

    /**
     * 对购买的谷歌商品，回调游戏服务器，给用户发游戏币和发货
     */
    public void ackPurchases() {
        mExecutorService.submit(() -> {
            Logger.info(TAG, "query purchase that need to ack");
            long uid = UserManager.getInstance().getUser().getUid();
            //1、从本地读订单信息，回调进行发货
            List<BillingPurchase> purchases = mPurchaseRepo.loadPurchases(uid,
                    BillingPurchase.Status.PAYED,
                    BillingPurchase.Status.ACKED);
            if (purchases != null && !purchases.isEmpty()) {
                for (BillingPurchase purchase : purchases) {
                    BillingPurchase.Status status = purchase.getStatus();
                    if (status == BillingPurchase.Status.PAYED) {
                        //没做过发货，回调
                        ackPurchase(purchase);
                    } else if (status == BillingPurchase.Status.ACKED) {
                        //发货成功，消耗
                        consumePurchase(purchase);
                    }
                }
            } else {
                Logger.info(TAG, "no purchase need to ack or consume");
            }
        });

    }

    /**
     * Recovery for orders that never left CREATEED. Play's in-app purchase history is matched
     * against them by sku, and each matching pair gets its own consume call, so two CREATEED
     * orders of one sku produce two consume calls on the same token. A successful consume deletes
     * the matched local order; a failure is only logged, with no retry.
     */
    private void consumeOwnedPurchases() {
        mExecutorService.submit(() -> {
            //1、从本地读订单信息，进行消耗
            long uid = UserManager.getInstance().getUser().getUid();
            List<BillingPurchase> purchases = mPurchaseRepo.loadPurchases(uid,
                    BillingPurchase.Status.CREATEED);
            if (purchases == null || purchases.isEmpty()) {
                Logger.info(TAG, "no purchase need to consume");
                return;
            }
            //2、从google读订单信息
            mBillingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP,
                    (billingResult, purchaseHistoryRecords) -> {
                        if (purchaseHistoryRecords == null || purchaseHistoryRecords.isEmpty()) {
                            Logger.info(TAG, "queryPurchaseHistoryAsync: empty");
                            return;
                        }

                        for (BillingPurchase purchase : purchases) {

                            for (PurchaseHistoryRecord record : purchaseHistoryRecords) {
                                //比较是不是同一个sku
                                if (purchase.getSku().equals(record.getSku())) {
                                    //消耗商品
                                    ConsumeParams params = ConsumeParams.newBuilder()
                                            .setPurchaseToken(record.getPurchaseToken()).build();
                                    mBillingClient.consumeAsync(params, (result, token) -> {
                                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                            Logger.info(TAG, String.format("consumePurchase purchase successful:%s",
                                                    record.toString()));
                                            //消耗成功了，删除本地订单
                                            deletePurchase(purchase);
                                        } else {
                                            Logger.error(TAG, String.format("consumePurchase purchase failed:%s",
                                                    record.toString()));
                                        }
                                    });
                                }
                            }

                        }
                    });

        });
    }

    /**
     * The client must be built before startConnection(), which reads it.
     */
    public void init() {
        if (mInited) {
            return;
        }
        mInited = true;
        if (!AppInfo.isBillingEnabled()) {
            return;
        }
        initBillingClient();
        startConnection();
    }

    /**
     * Clears all retry and pending state and ends the connection; mInited stays true, so a later
     * init() returns without reconnecting.
     */
    public void release() {
        if (!AppInfo.isBillingEnabled()) {
            return;
        }
        Logger.info(TAG, "billing client end connection");
        mAckRetryCount.clear();
        mConsumeRetryCount.clear();
        mPendingPurchases.clear();
        mBillingClient.endConnection();
    }

    /**
     * The callback receives the list only when the response is OK and the list is non-null; every
     * other outcome calls onFailed().
     */
    public void fetchSkuDetails(List<String> skuList, SkuDetailsCallback callback) {
        //添加skuDetailsParams的商品信息
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                //设置商品id 和 商品类型
                .setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
                .build();
        mBillingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
            //获取详情结果回调
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && skuDetailsList != null) {
                Logger.info(TAG, "query skuDetails successful");
                callback.onSucceed(skuDetailsList);
            } else {
                Logger.error(TAG, "query skuDetails failed");
                callback.onFailed();
            }
        });
    }

    public void launchBillingFlow(Activity activity, String transactionId, SkuDetails skuDetails) {
        //保存订单信息，待回调成功时候进行校验
        savePurchase(transactionId, skuDetails);

        mPendingPurchases.put(skuDetails.getSku(), transactionId);
        //跳转购买流程
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .setObfuscatedAccountId(getObfuscatedAccountId())
                .build();
        mBillingClient.launchBillingFlow(activity, flowParams);
    }

    /**
     * Reflects only the last setup callback; it is not reset by release() or by a disconnect.
     */
    public boolean setupSucceed() {
        return mSetupSucceed;
    }


    // BillingClientStateListener------------------------------------------------------------------

    @Override
    public void onBillingServiceDisconnected() {
        // Reconnecting ends in onBillingSetupFinished() again, which reruns both recovery passes.
        Logger.error(TAG, "onBillingServiceDisconnected");
        //重连
        startConnection();
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // On success, orders waiting for ack or consume and orphaned CREATEED orders are all
        // reprocessed.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            mSetupSucceed = true;
            Logger.info(TAG, "billing client setup successful");
            //连接成功，处理没有确认的商品，进行发货
            ackPurchases();
            //连接成功，处理未完成消耗的
            consumeOwnedPurchases();
        } else {
            mSetupSucceed = false;
            Logger.error(TAG, String.format("billing client setup failed:%s", billingResult.getDebugMessage()));
        }
    }

    // PurchasesUpdatedListener---------------------------------------------------------------------

    @Override
    public void onPurchasesUpdated(BillingResult billingResult,
                                   @Nullable List<Purchase> purchases) {
        // Only OK continues an order. ITEM_ALREADY_OWNED posts an OWNED event and runs the
        // CREATEED recovery, SERVICE_DISCONNECTED reconnects, and every other code is only logged.
        // After a cancel the local order stays CREATEED and the sku stays in the pending map.
        int responseCode = billingResult.getResponseCode();
        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                Logger.info(TAG, "onPurchasesUpdated:OK");
                queryPurchases(purchases);
                break;
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                Logger.error(TAG, "onPurchasesUpdated:DEVELOPER_ERROR");
                break;
            case BillingClient.BillingResponseCode.ERROR:
                Logger.error(TAG, "onPurchasesUpdated:ERROR");
                break;
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                Logger.error(TAG, "onPurchasesUpdated:BILLING_UNAVAILABLE");
                break;
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                Logger.error(TAG, "onPurchasesUpdated:FEATURE_NOT_SUPPORTED");
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                Logger.error(TAG, "onPurchasesUpdated:ITEM_ALREADY_OWNED");
                EventBus.getDefault().post(new PurchaseEvent(PurchaseEvent.State.OWNED));
                //如果当前用户有消耗的，进行恢复
                consumeOwnedPurchases();
                break;
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                Logger.error(TAG, "onPurchasesUpdated:ITEM_NOT_OWNED");
                break;
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                Logger.error(TAG, "onPurchasesUpdated:ITEM_UNAVAILABLE");
                break;
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                Logger.error(TAG, "onPurchasesUpdated:SERVICE_DISCONNECTED");
                startConnection();
                break;
            case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                Logger.error(TAG, "onPurchasesUpdated:SERVICE_TIMEOUT");
                break;
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                Logger.error(TAG, "onPurchasesUpdated:SERVICE_UNAVAILABLE");
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                Logger.error(TAG, "onPurchasesUpdated:USER_CANCELED");
                break;
        }
    }

    /**
     * Called from the querySkuDetailsAsync listener with the result of fetchSkuDetails().
     */
    public interface SkuDetailsCallback {
        void onSucceed(List<SkuDetails> skuDetailsList);

        void onFailed();
    }
}
