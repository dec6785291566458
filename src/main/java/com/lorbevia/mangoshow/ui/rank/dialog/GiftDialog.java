/*
 * Shows a bottom-anchored gift panel with gift and bag tabs, a diamond balance, a recharge hint, a
 * VIP button and a banner carousel. onCreate reads the newInstance arguments and gets the view
 * models. onCreateView binds views, wires the banner and starts the gift-list, VIP and banner
 * requests. Each tab loads its list on first show and keeps it in giftList or bagList, so later
 * switches only toggle visibility. The balance comes from the gift-list response and from account
 * data on the activity-scoped GiftViewModel. onDestroyView removes that observer and unbinds the
 * views.
 */
package com.lorbevia.mangoshow.ui.rank.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.data.model.Account;
import com.lorbevia.mangoshow.data.model.Banner;
import com.lorbevia.mangoshow.data.model.Gift;
import com.lorbevia.mangoshow.data.model.GiftList;
import com.lorbevia.mangoshow.data.model.Vip;
import com.lorbevia.mangoshow.loader.BannerImageLoader;
import com.lorbevia.mangoshow.ui.base.BaseDialog;
import com.lorbevia.mangoshow.ui.PageRouter;
import com.lorbevia.mangoshow.ui.me.vip.VipActivity;
import com.lorbevia.mangoshow.ui.me.wallet.activity.WalletActivity;
import com.lorbevia.mangoshow.ui.widget.giftview.GiftView;
import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.util.TimeUtils;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.vm.GiftViewModel;
import com.lorbevia.mangoshow.vm.MiscViewModel;
import com.lorbevia.mangoshow.vm.ShopViewModel;

import java.util.ArrayList;
import java.util.List;

public class GiftDialog extends BaseDialog {

    /**
     * Package-private so GiftDialog_ViewBinding can assign them. They are null before binding and
     * after unbind.
     */
    GiftView mGiftGv;
    GiftView mBagGv;
    ProgressBar mLoadingPbr;
    AppCompatTextView mDiamondTv;
    AppCompatImageView mArrowIv;
    AppCompatTextView mRechargeTips;
    AppCompatTextView mVipTv;
    com.youth.banner.Banner mBannerView;
    View mGiftIndicator;
    View mBagIndicator;

    /**
     * Filled from the arguments in initViewModels. Without arguments they stay 0, null and false.
     */
    private long liveId;
    private long targetId;
    private String source;
    private boolean showCombo;

    private Unbinder unbinder;
    /**
     * Non-null once that tab's list has loaded, which stops further requests for it.
     */
    private GiftList giftList;
    private GiftList bagList;
    private FragmentActivity mHost;
    private Observer<Account> accountObserver;
    private GiftViewModel giftViewModel;
    private ShopViewModel shopViewModel;
    private MiscViewModel miscViewModel;
    private DialogInterface.OnCancelListener cancelListener;

    private List<Banner> banners;

    /**
     * These keys are the ones initViewModels reads back.
     */
    public static GiftDialog newInstance(long liveId, long targetId, String from, boolean showCombo) {
        Bundle args = new Bundle();
        args.putLong("live_id", liveId);
        args.putLong("tid", targetId);
        args.putString("from", from);
        args.putBoolean("show_combo", showCombo);
        GiftDialog fragment = new GiftDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sizes the dialog window to full width and 294dp tall, pinned to the bottom of the
        // screen.
        Window window = getDialog().getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(294));
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // After the default handling, passes the cancel on to the listener given to
        // setOnCancelListener, if there is one.
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    /**
     * Package-private so GiftDialogClickListener, in the same package, can call it. Each tab case
     * swaps indicator and grid visibility, then asks for that tab's list, which returns at once if
     * already cached.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_gift:
                mGiftIndicator.setVisibility(View.VISIBLE);
                mBagIndicator.setVisibility(View.GONE);
                mGiftGv.setVisibility(View.VISIBLE);
                mBagGv.setVisibility(View.GONE);
                loadGiftList();
                break;
            case R.id.tab_bag:
                mGiftIndicator.setVisibility(View.GONE);
                mBagIndicator.setVisibility(View.VISIBLE);
                mGiftGv.setVisibility(View.GONE);
                mBagGv.setVisibility(View.VISIBLE);
                loadBagGifts();
                break;
            case R.id.recharge:
                // Hides the recharge hint before opening the wallet screen, then logs the tap.
                updateRechargeTips(false);
                startActivity(new Intent(getActivity(), WalletActivity.class));
                trackRecharge();
                break;
            case R.id.vip:
                mHost.startActivity(VipActivity.getStartIntent(mHost));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_full_screen);
        // Runs here, before onCreateView, because the view setup reads liveId, the other arguments
        // and the view models.
        initViewModels();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before setupBanner and loadInitialData, because both use the bound
        // view fields.
        View view = View.inflate(mHost, R.layout.dialog_gift, null);
        unbinder = ButterKnife.bind(this, view);
        setupBanner();
        loadInitialData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The account observer uses the dialog as owner on a view model the activity owns, so it
        // is removed here along with the views it writes to.
        if (giftViewModel != null && accountObserver != null) {
            giftViewModel.getAccountLiveData().removeObserver(accountObserver);
        }
        if (unbinder != null) {
            // Unbinding sets every bound view field to null, which is why the diamond observer and
            // updateRechargeTips check for null.
            unbinder.unbind();
        }
    }

    private void loadBagGifts() {
        // Returns early once the bag list has loaded. After a failed request bagList stays null,
        // so the next tab tap tries again.
        if (bagList != null) return;
        mLoadingPbr.setVisibility(View.VISIBLE);
        giftViewModel.fetchGiftList(liveId).observe(this, response -> {
            mLoadingPbr.setVisibility(View.GONE);
            if (response.isSuccess()) {
                bagList = response.getData();
                List<Gift> gifts = bagList.getGifts();
                // The final true sets this grid apart from the gift grid, which passes false.
                mBagGv.setGifts(getChildFragmentManager(), getLifecycle(), gifts, liveId, targetId, source, showCombo, true);
            } else {
                ToastUtil.showShortText(mHost, response.getMessage());
            }
        });
    }

    private void observeVip() {
        shopViewModel.getVips().observe(this, apiResponse -> {
            if (apiResponse.isSuccess()) {
                // Reads only the first VIP entry. An expire time of 0 or less means no VIP and
                // shows the buy text. Expire times are epoch milliseconds, like
                // System.currentTimeMillis. A future time selects the button and shows the
                // remaining days; a past time falls back to buy. For example, a time 5000 ms ahead
                // gives delta 5000 and the selected state.
                Vip vip = apiResponse.getData().getVips().get(0);
                long expireTime = vip.getExpireTime();
                if (expireTime <= 0) {
                    mVipTv.setSelected(false);
                    mVipTv.setText(R.string.buy);
                } else {
                    long delta = expireTime - System.currentTimeMillis();
                    if (delta > 0) {
                        mVipTv.setSelected(true);
                        int restDays = TimeUtils.getDays(delta);
                        mVipTv.setText(String.format(getString(R.string.vip_rest_day), restDays));
                    } else {
                        mVipTv.setSelected(false);
                        mVipTv.setText(R.string.buy);
                    }
                }
            }
        });
    }

    private Observer<Account> createDiamondObserver() {
        // Null-checked because account updates can arrive while the views are unbound.
        return account -> {
            if (mDiamondTv != null) {
                mDiamondTv.setText(String.valueOf(account.getJewel()));
            }
        };
    }

    private void loadGiftList() {
        // Cached like the bag list: after a successful load, later calls skip the request.
        if (giftList != null) return;
        mLoadingPbr.setVisibility(View.VISIBLE);
        giftViewModel.fetchGiftListByHost(liveId).observe(this, response -> {
            mLoadingPbr.setVisibility(View.GONE);
            if (response.isSuccess()) {
                giftList = response.getData();
                List<Gift> gifts = giftList.getGifts();
                long diamond = giftList.getAccount().getJewel();
                mGiftGv.setGifts(getChildFragmentManager(), getLifecycle(), gifts, liveId, targetId, source, showCombo, false);
                mDiamondTv.setText(String.valueOf(diamond));
                // Only a balance of exactly 0 shows the arrow and recharge hint. For example, 0
                // shows them and 12 hides them.
                updateRechargeTips(diamond == 0);
            } else {
                ToastUtil.showShortText(mHost, response.getMessage());
            }
        });
    }

    private void setupBanner() {
        mBannerView.setImageLoader(new BannerImageLoader());
        mBannerView.setOnBannerListener(position -> {
            // Clicks are ignored until the banners arrive, or when the index is past the list end.
            // A position maps to a banner because observeBanners adds image URLs in the same
            // order.
            if (banners == null || banners.isEmpty() || position >= banners.size()) {
                return;
            }
            Banner banner = banners.get(position);
            String url = banner.getMangoUrl();
            PageRouter.open(this, url);
        });
    }

    private void observeBanners() {
        miscViewModel.getHomeBanners().observe(this, response -> {
            if (response.isSuccess()) {
                banners = response.getData();
                // A failed request leaves the carousel as it was; a null or empty list hides it.
                if (banners != null && !banners.isEmpty()) {
                    List<String> urls = new ArrayList<>();
                    for (Banner banner : banners) {
                        urls.add(banner.getImgUrl());
                    }
                    mBannerView.setVisibility(View.VISIBLE);
                    mBannerView.setImages(urls);
                    mBannerView.start();
                } else {
                    mBannerView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initViewModels() {
        mHost = getActivity();
        Bundle args = getArguments();
        if (args != null) {
            liveId = args.getLong("live_id");
            targetId = args.getLong("tid");
            source = args.getString("from");
            showCombo = args.getBoolean("show_combo");
        }
        accountObserver = createDiamondObserver();
        // ShopViewModel and MiscViewModel below are scoped to this dialog instead of the activity,
        // so they end with it.
        giftViewModel = ViewModelProviders.of(mHost).get(GiftViewModel.class);
        // Keeps the diamond count in sync with the account data shared through the host's view model.
        giftViewModel.getAccountLiveData().observe(this, accountObserver);
        shopViewModel = ViewModelProviders.of(this).get(ShopViewModel.class);
        miscViewModel = ViewModelProviders.of(this).get(MiscViewModel.class);
    }

    private void loadInitialData() {
        // Only the gift list is fetched up front; the bag list waits until its tab is tapped.
        loadGiftList();
        observeVip();
        observeBanners();
    }

    private void updateRechargeTips(boolean requireRecharge) {
        if (mArrowIv != null && mRechargeTips != null) {
            mArrowIv.setVisibility(requireRecharge ? View.VISIBLE : View.GONE);
            mRechargeTips.setVisibility(requireRecharge ? View.VISIBLE : View.GONE);
        }
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
    }

    private void trackRecharge() {
        // A positive liveId logs the live-room recharge event. Otherwise the other event is
        // logged, including for 0, the default when no live id was passed.
        if (liveId > 0) {
            Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_GIFT_RECHARGE);
        } else {
            Analytics.getInstance().trackEvent(AnalyticsEvent.NEWS_DETAIL_GIFT_RECHARGE);
        }
    }
}
