/*
 * Runs the wallet screen: it shows the jewel balance, banners, a country picker and the ways to
 * charge, and starts a charge when one is picked. initData fixes the mode once from
 * AppInfo.isBillingEnabled. In billing mode, the first charge method's catalog codes are queried
 * as SKUs, and a tapped SKU goes through a server order and then BillingViewModel.launchPurchase.
 * Otherwise the methods fill an expandable list, and a tapped catalog opens the server's payment
 * page in WebViewActivity. A finished charge arrives through onConsumePurchaseEvent or
 * onActivityResult, and both reload the balance. Both back paths post a RechargeEvent through
 * reportExit.
 */
package com.lorbevia.mangoshow.ui.me.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.billingclient.api.SkuDetails;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorbevia.mangoshow.MangoShowApplication;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.event.RechargeEvent;
import com.lorbevia.mangoshow.event.PurchaseEvent;
import com.lorbevia.mangoshow.event.SelectCountryEvent;
import com.lorbevia.mangoshow.data.model.Account;
import com.lorbevia.mangoshow.data.model.ChargeMethod;
import com.lorbevia.mangoshow.data.model.ChargeOrderInfo;
import com.lorbevia.mangoshow.data.model.ChargeSupportedCountry;
import com.lorbevia.mangoshow.util.ScreenUtils;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.util.AppInfo;
import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.loader.RoundedBannerImageLoader;
import com.lorbevia.mangoshow.ui.base.BaseActivity;
import com.lorbevia.mangoshow.ui.js.JsResponse;
import com.lorbevia.mangoshow.ui.me.wallet.adapter.SkuDetailsAdapter;
import com.lorbevia.mangoshow.ui.me.wallet.adapter.ChargeMethodAdapter;
import com.lorbevia.mangoshow.ui.me.wallet.dialog.ChargeFeedbackDialog;
import com.lorbevia.mangoshow.ui.me.wallet.dialog.ChargeSupportedCountryDialog;
import com.lorbevia.mangoshow.ui.PageRouter;
import com.lorbevia.mangoshow.ui.webview.WebViewActivity;
import com.lorbevia.mangoshow.vm.BillingViewModel;
import com.lorbevia.mangoshow.vm.BillingViewModelFactory;
import com.lorbevia.mangoshow.vm.MiscViewModel;
import com.lorbevia.mangoshow.vm.UserViewModel;
import com.lorbevia.mangoshow.vm.WalletViewModel;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletActivity extends BaseActivity {

    AppCompatTextView mWalletAmountTv;
    RelativeLayout mChannelRl;
    ExpandableListView mChargeMethodLv;
    RecyclerView mBillingRv;
    AppCompatTextView mEmptyTv;
    AppCompatTextView mCountryTv;

    Banner mBannerView;

    private UserViewModel userViewModel;
    private ChargeMethodAdapter channelAdapter;
    private SkuDetailsAdapter skuAdapter;
    private WalletViewModel walletViewModel;
    private MiscViewModel miscViewModel;
    private BillingViewModel billingViewModel;
    /**
     * Set by observeCountries for the country dialog; it stays null until a non-empty list
     * arrives.
     */
    private List<ChargeSupportedCountry> supportedCountries;

    /**
     * Read from the launch intent and only sent back in the RechargeEvent posted on exit.
     */
    private boolean needTicket;
    /**
     * Set once the payment page reports chargeClose(), and reported in the exit event.
     */
    private boolean chargeClosed;
    /**
     * Chosen once in initData. It decides which charge list is visible and how the charge-method
     * response is used.
     */
    private boolean useBilling;

    /**
     * The flag is stored under "need_ticket", the same key initData reads it back with.
     */
    public static Intent createIntent(Context context, boolean needTicket) {
        Intent intent = new Intent(context, WalletActivity.class);
        intent.putExtra("need_ticket", needTicket);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Only one charge list is visible: the SKU list in billing mode, or the channel header and
        // expandable list otherwise. Both adapters exist here only because initData has already
        // created them.
        mChannelRl.setVisibility(useBilling ? View.GONE : View.VISIBLE);
        mChargeMethodLv.setVisibility(useBilling ? View.GONE : View.VISIBLE);
        mChargeMethodLv.setAdapter(channelAdapter);
        mBillingRv.setVisibility(useBilling ? View.VISIBLE : View.GONE);
        mBillingRv.setLayoutManager(new LinearLayoutManager(this));
        mBillingRv.setAdapter(skuAdapter);
    }

    @Override
    protected void loadData() {
        // The loading dialog stays up until the charge-method response arrives and dismisses it on
        // success.
        showDefaultLoading();
        observeBanners();
        observeAccount(false);
        observeChargeMethods();
        observeCountries();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK leaves the screen as it was, and data is read only after
        // this check.
        if (resultCode != RESULT_OK) {
            return;
        }

        JsResponse response = data.getParcelableExtra("response");
        // Only a chargeClose() response counts as a finished charge. It marks chargeClosed for the
        // exit event and reloads the balance while the dialog shows.
        if ("chargeClose()".equals(response.getType())) {
            chargeClosed = true;
            ToastUtil.showShort(this, R.string.charge_success);
            showDefaultLoading();
            observeAccount(true);
        }
    }

    @Override
    public void onBackPressed() {
        // The exit event is posted before the activity closes, so subscribers get needTicket and
        // chargeClosed on a system back too.
        reportExit();

        // Any exception from the default back handling is printed and does not propagate.
        try {
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClick(View v) {
        // One handler serves all four bound buttons; each button has its own debouncing listener
        // that forwards here.
        switch (v.getId()) {
            case R.id.btn_back:
                Analytics.getInstance().trackEvent(AnalyticsEvent.WALLET_RETURN);
                // The back button posts the same exit event as the system back key before
                // finishing.
                reportExit();
                finish();
                break;
            case R.id.btn_record:
                startActivity(new Intent(this, ChargeRecordActivity.class));
                break;
            case R.id.feed_back_tv:
                showFeedbackDialog();
                break;
            case R.id.country_tv:
                showCountryDialog();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onConsumePurchaseEvent(PurchaseEvent event) {
        PurchaseEvent.State state = event.getState();
        // OWNED only shows a toast, COMPETED also reloads the balance, and any other state is
        // ignored.
        if (state == PurchaseEvent.State.OWNED) {
            ToastUtil.showShort(this, R.string.already_owned);
        } else if (state == PurchaseEvent.State.COMPETED) {
            ToastUtil.showShort(this, R.string.charge_success);
            showDefaultLoading();
            observeAccount(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the balance each time the screen comes back, without touching the loading
        // dialog.
        observeAccount(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onSelectChargeSupportedCountryEventEvent(SelectCountryEvent selectCountryEvent) {
        if (null == selectCountryEvent) {
            return;
        }
        ChargeSupportedCountry country = selectCountryEvent.getCountry();
        String name = country.getCountryName();
        // A pick with the same name as the shown label is ignored. A new one updates the label and
        // fetches that country's methods.
        if (!mCountryTv.getText().toString().equals(name)) {
            mCountryTv.setText(country.getCountryName());
            loadChargeMethodsByCountry(country.getCountryCode());
        }

    }

    /**
     * The two events are shared constants, so each value is set just before its own trackEvent
     * call. Setting both first would send the second value's neighbour stale.
     */
    private void recordRechargeSource(String source, String type) {
        AnalyticsEvent.WALLET_RECHARGE_SOURCE.setValue(source);
        Analytics.getInstance().trackEvent(AnalyticsEvent.WALLET_RECHARGE_SOURCE);
        AnalyticsEvent.WALLET_RECHARGE_TYPE.setValue(type);
        Analytics.getInstance().trackEvent(AnalyticsEvent.WALLET_RECHARGE_TYPE);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Registered before any event can reach the subscriber methods above.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves needTicket false.
            needTicket = intent.getBooleanExtra("need_ticket", false);
        }

        useBilling = AppInfo.isBillingEnabled();

        channelAdapter = new ChargeMethodAdapter(this);
        skuAdapter = new SkuDetailsAdapter();
        skuAdapter.setOnItemClickListener(createSkuClickListener());

        walletViewModel = ViewModelProviders.of(this).get(WalletViewModel.class);
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        miscViewModel = ViewModelProviders.of(this).get(MiscViewModel.class);

        // BillingViewModel is built through its own factory, which takes this activity.
        billingViewModel = ViewModelProviders.of(this, new BillingViewModelFactory(this)).get(BillingViewModel.class);
        // SKU details asked for by preloadCatalogs arrive here, are ordered by priceAmountMicros
        // and replace the SKU list.
        billingViewModel.getSkuDetails().observe(this, skuDetails -> {
            // ascending by price
            Collections.sort(skuDetails, (left, right) -> {
                // The larger micros amount goes after the smaller one, so for 990000 and 4990000
                // the first comes first.
                if (left.getPriceAmountMicros() > right.getPriceAmountMicros()) {
                    return 1;
                }
                return -1;
            });
            skuAdapter.setNewData(skuDetails);
        });
    }

    /**
     * Only the callers that showed the loading dialog first pass true, so only they dismiss it.
     */
    private void observeAccount(boolean fromChargeSuccess) {
        userViewModel.getAccount().observe(this, resp -> {
            if (fromChargeSuccess) {
                dismissLoading();
            }
            if (resp.isSuccess()) {
                Account account = resp.getData();
                // The balance text is the jewel count plus a trailing space; for example, 120
                // becomes "120 ".
                String showAmount = account.getJewel() + " ";
                mWalletAmountTv.setText(showAmount);
            } else {
                // A failed account call only shows the server message in a toast, and the old
                // balance stays.
                ToastUtil.showShortText(this, resp.getMessage());
            }
        });
    }

    private void handleChargeOrder(ApiResponse<ChargeOrderInfo> resp) {
        if (resp.isSuccess()) {
            dismissLoading();
            ChargeOrderInfo chargeOrderInfo = resp.getData();
            // Request code 1000 opens the payment page. Its result returns through
            // onActivityResult, which checks only resultCode.
            startActivityForResult(WebViewActivity.createIntent(this, chargeOrderInfo.getUrl()), 1000);
        } else {
            // On failure, the server message is passed to showLoading.
            showLoading(resp.getMessage(), false);
        }
    }

    private void purchaseSku(SkuDetails skuDetails) {
        // The advertising id is fetched first and sent with the order. Its callback may run after
        // the activity is gone, hence the isDestroyed check.
        MangoShowApplication.getInstance().fetchAdvertisingId(advertisingId -> {
            if (isDestroyed()) {
                return;
            }
            Handler handler = new Handler(Looper.getMainLooper());
            // Posting to the main looper puts the dialog and the LiveData observe call, which must
            // run on the main thread, there whatever thread delivered the id.
            handler.post(() -> {
                showDialogRes(R.string.charge_ing, false);
                walletViewModel.createChargeOrder(skuDetails.getSku(), advertisingId).observe(this, resp -> {
                    if (resp.isSuccess()) {
                        dismissLoading();
                        // The server's transaction id becomes the order id handed to the billing
                        // flow with the chosen SKU.
                        String orderId = resp.getData().getTransactionId();
                        billingViewModel.launchPurchase(this, orderId, skuDetails);
                    } else {
                        showLoading(resp.getMessage(), false);
                    }
                });
            });
        });
    }

    private void observeChargeMethods() {
        // Success dismisses the loading dialog; failure passes the server message to showLoading.
        walletViewModel.getChargeList().observe(this, resp -> {
            if (resp.isSuccess()) {
                dismissLoading();
                List<ChargeMethod> methods = resp.getData().getChargeMethodList();
                // An empty or null list shows mEmptyTv and hides the list used by the current
                // mode.
                if (methods == null || methods.isEmpty()) {
                    mEmptyTv.setVisibility(View.VISIBLE);
                    if (useBilling) {
                        mBillingRv.setVisibility(View.GONE);
                    } else {
                        mChargeMethodLv.setVisibility(View.GONE);
                    }
                } else {
                    mEmptyTv.setVisibility(View.GONE);
                    // Methods with no catalogs are dropped from the list in place before either
                    // mode uses it.
                    removeEmptyMethods(methods);
                    if (useBilling) {
                        mBillingRv.setVisibility(View.VISIBLE);
                        // Nothing is drawn here in billing mode. The SKU query's result fills
                        // mBillingRv through the observer set in initData.
                        preloadCatalogs(methods);
                    } else {
                        mChargeMethodLv.setVisibility(View.VISIBLE);
                        bindChargeMethods(methods);
                    }
                }
            } else {
                showLoading(resp.getMessage(), false);
            }
        });
    }

    private void observeCountries() {
        walletViewModel.getChargeSupportedCountries().observe(this, resp -> {
            // The country picker is shown only when a non-empty list arrives; a failure or an
            // empty list hides it.
            if (!resp.isSuccess()) {
                mCountryTv.setVisibility(View.GONE);
            } else {
                List<ChargeSupportedCountry> countries = resp.getData();
                if (null != countries && !countries.isEmpty()) {
                    mCountryTv.setVisibility(View.VISIBLE);
                    supportedCountries = countries;
                } else {
                    mCountryTv.setVisibility(View.GONE);
                }
            }
        });
    }

    private void removeEmptyMethods(List<ChargeMethod> methods) {
        // The iterator's remove shortens the caller's list during the walk, which a remove through
        // the list itself would not allow.
        Iterator<ChargeMethod> it = methods.iterator();
        while (it.hasNext()) {
            ChargeMethod method = it.next();
            if (method.getCatalogs().isEmpty()) {
                it.remove();
            }
        }
    }

    private void bindChargeMethods(List<ChargeMethod> methods) {
        channelAdapter.setGroups(methods);
        mChargeMethodLv.setOnChildClickListener((expandableListView, view, groupPosition, childPosition, id) -> {
            // Positions map straight to the group and its catalog. The catalog code starts the
            // order, and the method name and the catalog as JSON go to analytics.
            ChargeMethod method = channelAdapter.getGroup(groupPosition);
            ChargeMethod.ChargeCatalog catalog = method.getCatalogs().get(childPosition);
            startChargeWithCatalog(catalog.getCatalogCode());
            recordRechargeSource(method.getName(), new Gson().toJson(catalog));
            // Returning true marks the click as handled.
            return true;
        });
    }

    private void preloadCatalogs(List<ChargeMethod> methods) {
        // Only the first method's catalogs are offered, with each catalog code used as a product
        // id.
        List<ChargeMethod.ChargeCatalog> catalogs = methods.get(0).getCatalogs();
        if (catalogs != null && !catalogs.isEmpty()) {
            List<String> skuIds = new ArrayList<>();
            for (ChargeMethod.ChargeCatalog catalog : catalogs) {
                skuIds.add(catalog.getCatalogCode());
            }
            billingViewModel.querySkuDetails(skuIds);
        }
    }

    private BaseQuickAdapter.OnItemClickListener createSkuClickListener() {
        return (adapter, view, position) -> {
            SkuDetails skuDetails = skuAdapter.getItem(position);
            purchaseSku(skuDetails);
            // The source is recorded as "gplay", with the SKU id as the type.
            recordRechargeSource("gplay", skuDetails.getSku());
        };
    }

    /**
     * Unlike observeChargeMethods, this fills only the expandable list, whatever the mode.
     */
    private void loadChargeMethodsByCountry(String countryCode) {
        showDefaultLoading();
        walletViewModel.getChargeListByCountry(countryCode).observe(this, resp -> {
            if (resp.isSuccess()) {
                dismissLoading();
                List<ChargeMethod> methods = resp.getData().getChargeMethodList();
                if (methods == null || methods.isEmpty()) {
                    mEmptyTv.setVisibility(View.VISIBLE);
                    mChargeMethodLv.setVisibility(View.GONE);
                } else {
                    mEmptyTv.setVisibility(View.GONE);
                    mChargeMethodLv.setVisibility(View.VISIBLE);
                    removeEmptyMethods(methods);
                    bindChargeMethods(methods);
                }
            } else {
                showLoading(resp.getMessage(), false);
            }
        });
    }

    private void reportExit() {
        // Carries needTicket from the intent and whether a charge finished, for subscribers of
        // RechargeEvent.
        EventBus.getDefault().post(new RechargeEvent(needTicket, chargeClosed));
    }

    private void showFeedbackDialog() {
        ChargeFeedbackDialog dialog = ChargeFeedbackDialog.newInstance();
        dialog.show(getSupportFragmentManager(), "chargeFeedbackDialog");
    }

    private void showCountryDialog() {
        ChargeSupportedCountryDialog dialog = ChargeSupportedCountryDialog.newInstance(
                (ArrayList<ChargeSupportedCountry>) supportedCountries);
        dialog.show(getSupportFragmentManager(), "chargeSupportedCountryDialog");
    }

    private void showBanners(List<com.lorbevia.mangoshow.data.model.Banner> banners) {
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) mBannerView.getLayoutParams();
        // Width is the screen width less 30 dp, and height keeps a 345:40 ratio with integer
        // division; for example, a width of 1035 px gives 1035 * 40 / 345 = 120 px.
        layoutParams.width = ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(30);
        layoutParams.height = layoutParams.width * 40 / 345;
        mBannerView.setLayoutParams(layoutParams);
        mBannerView.setImageLoader(new RoundedBannerImageLoader());
        mBannerView.setOnBannerListener(position -> {
            // Clicks are bounds-checked against banners. The urls below are added in the same
            // order, so one position indexes both lists.
            if (position < banners.size()) {
                com.lorbevia.mangoshow.data.model.Banner banner = banners.get(position);
                PageRouter.open(this, banner.getMangoUrl());
            }
        });
        List<String> bannerUrls = new ArrayList<>();
        for (com.lorbevia.mangoshow.data.model.Banner banner : banners) {
            bannerUrls.add(banner.getImgUrl());
        }
        mBannerView.setImages(bannerUrls);
        mBannerView.start();
    }

    private void observeBanners() {
        miscViewModel.getBanners().observe(this, resp -> {
            // A failed or empty response leaves the banner view's visibility unchanged.
            if (!resp.isSuccess()) {
                return;
            }
            List<com.lorbevia.mangoshow.data.model.Banner> banners = resp.getData();
            if (banners != null && !banners.isEmpty()) {
                mBannerView.setVisibility(View.VISIBLE);
                showBanners(banners);
            }
        });
    }

    private void startChargeWithCatalog(String catalogCode) {
        // Follows the same id-then-main-thread steps as purchaseSku, but the order result goes to
        // handleChargeOrder, which opens the payment page.
        MangoShowApplication.getInstance().fetchAdvertisingId(advertisingId -> {
            if (isDestroyed()) {
                return;
            }
            Handler handle = new Handler(Looper.getMainLooper());
            handle.post(() -> {
                showDialogRes(R.string.charge_ing, false);
                walletViewModel.createChargeOrder(catalogCode, advertisingId).observe(this, resp -> {
                    handleChargeOrder(resp);
                });
            });
        });
    }
}
