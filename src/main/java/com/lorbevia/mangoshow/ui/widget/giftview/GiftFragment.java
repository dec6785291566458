/*
 * One page of the gift panel: a four-column grid of gifts that sends a gift through the shared
 * GiftViewModel when a selection is reported. newInstance packs the gifts, live and target ids,
 * entrance, combo flag and bag flag into arguments. initData unpacks them, builds the adapter and
 * obtains the view model, and initViews then attaches the adapter. dispatchGift picks the bag or
 * regular send path. Each response updates the adapter through payloads and combo enabling, posts
 * a GiftRecord on EventBus, and a regular send refused for low balance opens a recharge dialog.
 */
package com.lorbevia.mangoshow.ui.widget.giftview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.event.GiftClickEvent;
import com.lorbevia.mangoshow.event.GiftRecord;
import com.lorbevia.mangoshow.data.model.Gift;
import com.lorbevia.mangoshow.data.model.GiftSend;
import com.lorbevia.mangoshow.data.result.ResultCode;
import com.lorbevia.mangoshow.ui.base.BaseFragment;
import com.lorbevia.mangoshow.ui.live.dialog.DiamondInsufficientDialog;
import com.lorbevia.mangoshow.ui.me.wallet.activity.WalletActivity;
import com.lorbevia.mangoshow.util.Logger;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.vm.GiftViewModel;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GiftFragment extends BaseFragment {

    /**
     * Filled by GiftFragment_ViewBinding in initViews and cleared on unbind.
     */
    RecyclerView mGiftRv;

    private Unbinder unbinder;

    private List<Gift> gifts;
    private GiftAdapter adapter;
    private long liveId;
    private long targetId;
    /**
     * The entrance string that every posted GiftRecord is built with.
     */
    private String from;
    /**
     * Package-visible. Besides combo behaviour, it picks live-room analytics events when true and
     * news-detail events when false.
     */
    boolean showCombo;
    /**
     * Selects the batch send path, which also decrements the gift's count locally.
     */
    private boolean isBag;

    private GiftViewModel viewModel;
    /**
     * Captured in initData and used as the view model scope, the toast context and the source of
     * the wallet intent.
     */
    private FragmentActivity mHost;
    private DiamondInsufficientDialog insufficientDialog;

    public static GiftFragment newInstance(ArrayList<Gift> datas, long liveId, long targetId, String from, boolean showCombo, boolean isBag) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("gift", datas);
        bundle.putLong("live_id", liveId);
        bundle.putLong("tid", targetId);
        bundle.putString("from", from);
        bundle.putBoolean("show_combo", showCombo);
        bundle.putBoolean("is_bag", isBag);

        GiftFragment fragment = new GiftFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        mHost = getActivity();
        Bundle bundle = getArguments();
        // Without arguments, every field keeps its default and gifts stays null.
        if (bundle != null) {
            gifts = bundle.getParcelableArrayList("gift");
            liveId = bundle.getLong("live_id");
            targetId = bundle.getLong("tid");
            from = bundle.getString("from");
            showCombo = bundle.getBoolean("show_combo");
            isBag = bundle.getBoolean("is_bag");
        }

        adapter = new GiftAdapter(showCombo);
        // Combo starts enabled exactly when it is shown. Later send results switch it off or on.
        adapter.setComboEnabled(showCombo);
        adapter.setNewData(gifts);

        adapter.setOnGiftClickListener(new GiftSelectListener(this));

        // Scoped to the activity, so this page shares one view model instance with other fragments
        // of the same activity.
        viewModel = ViewModelProviders.of(mHost).get(GiftViewModel.class);
    }

    void dispatchGift(int position, Gift gift) {
        // Gifts that want the quick-send view are announced on EventBus before the send starts.
        if (gift.showQuicklySendView()) {
            EventBus.getDefault().post(new GiftClickEvent(gift));
        }

        if (isBag) {
            // The gift is marked with the path used before it is sent and recorded.
            gift.setBag(true);
            sendBagGift(position, gift);
        } else {
            gift.setBag(false);
            sendGift(position, gift);
        }

        // Tracking runs as soon as the request is started, not when its response arrives.
        trackGift(gift);
    }

    private void trackGift(Gift gift) {
        Analytics analytics = Analytics.getInstance();
        String giftName = gift.getName();
        if (showCombo) {
            // With combos shown, a null loopId is tracked as a single gift and a non-null one as a
            // combo gift.
            if (loopId == null) {
                AnalyticsEvent.LIVE_ROOM_GIFT.setValue(giftName);
                analytics.trackEvent(AnalyticsEvent.LIVE_ROOM_GIFT);
            } else {
                AnalyticsEvent.LIVE_ROOM_GIFT_COMBO.setValue(giftName);
                analytics.trackEvent(AnalyticsEvent.LIVE_ROOM_GIFT_COMBO);
            }
        } else {
            AnalyticsEvent.NEWS_DETAIL_GIFT.setValue(giftName);
            analytics.trackEvent(AnalyticsEvent.NEWS_DETAIL_GIFT);
        }
    }

    /**
     * Package-visible. Both send paths pass it along with the request and tag the gift with it,
     * and trackGift checks it for null.
     */
    Long loopId;
    final long generateLoopId() {
        // Returns a value from 1 to 10000, since nextInt(10000) gives 0 to 9999 and one is added.
        // It does not assign loopId itself.
        SecureRandom r = new SecureRandom();
        long l = r.nextInt(10000) + 1;
        Logger.log("GiftFragment", String.format(Locale.getDefault(), "loopId: %d", l));
        return l;
    }

    private void sendBagGift(int position, Gift gift) {
        // A final copy lets the lambda use the value, and it stays fixed even if loopId is
        // reassigned while the request is pending.
        final Long sentLoopId = loopId;
        // The quantity is always 1 per call. The LiveData is observed with this fragment as owner,
        // so results stop arriving once the fragment is destroyed.
        viewModel.sendGiftBatch(gift.getGid(), liveId, targetId, sentLoopId, 1).observe(this, response -> {
            // Uses the loopId captured when the request was sent.
            gift.setLoopId(sentLoopId);
            GiftRecord giftRecord = new GiftRecord(from);
            giftRecord.add(gift);

            if (!response.isSuccess()) {
                giftRecord.setSuccess(false);
                // With combo disabled, further taps only notify the listener until a successful
                // send enables it again. The "stop" payload dismisses this cell's combo.
                adapter.setComboEnabled(false);
                adapter.notifyItemChanged(position, "stop");
                ToastUtil.showShortText(mHost, response.getMessage());
            } else {
                giftRecord.setSuccess(true);
                adapter.setComboEnabled(true);
                // Counts down from the gift's stored count. A count of 3 becomes 2 and is shown
                // through the Long payload, which also stores 2 on the item; a count of 1 becomes
                // 0 and the cell is removed.
                long newCount = gift.getCount() - 1;
                if (newCount > 0) {
                    adapter.notifyItemChanged(position, newCount);
                } else {
                    // The "delete" payload asks the cell to stop its combo, and the gift is then
                    // removed from the adapter's list.
                    adapter.notifyItemChanged(position, "delete");
                    adapter.remove(position);
                }
            }

            // A record is posted for both outcomes, with setSuccess telling them apart.
            EventBus.getDefault().post(giftRecord);
        });
    }

    private void sendGift(int position, Gift gift) {
        final Long sentLoopId = loopId;
        viewModel.sendGift(gift.getGid(), liveId, targetId, sentLoopId, 1).observe(this, response -> {
            gift.setLoopId(sentLoopId);
            GiftRecord giftRecord = new GiftRecord(from);
            giftRecord.add(gift);

            if (!response.isSuccess()) {
                giftRecord.setSuccess(false);
                adapter.setComboEnabled(false);
                adapter.notifyItemChanged(position, "stop");

                // Only the insufficient-balance code opens the recharge dialog. Any other failure
                // shows the response message as a toast.
                if (ResultCode.F_BALANCE == response.getCode()) {
                    showInsufficientDialog();
                } else {
                    ToastUtil.showShortText(mHost, response.getMessage());
                }
            } else { // success
                giftRecord.setSuccess(true);
                adapter.setComboEnabled(true);
                GiftSend giftSend = response.getData();
                // Only regular sends push the returned account to the shared view model and call
                // trackSendGift. The bag path does neither.
                viewModel.postAccount(giftSend.getAccount());

                Analytics.getInstance().trackSendGift(1);
            }

            EventBus.getDefault().post(giftRecord);
        });
    }

    private void showInsufficientDialog() {
        // The dialog and its two listeners are built once and reused. The isAdded check keeps it
        // from being shown again while it is already attached.
        if (insufficientDialog == null) {
            insufficientDialog = new DiamondInsufficientDialog();
            insufficientDialog.setCancelListener(v -> {
                insufficientDialog.dismissAllowingStateLoss();
                trackUnbalanceCancel();
            });

            // Both buttons dismiss with state loss allowed. Recharge then opens the wallet screen.
            insufficientDialog.setRechargeListener(v -> {
                insufficientDialog.dismissAllowingStateLoss();
                startActivity(new Intent(mHost, WalletActivity.class));
                trackRecharge();
            });
        }

        if (!insufficientDialog.isAdded()) {
            insufficientDialog.show(getChildFragmentManager(), "diamondInsufficientDialog");
        }
    }

    private void trackRecharge() {
        // Like trackGift, showCombo picks the live-room event over the news-detail one.
        Analytics analytics = Analytics.getInstance();
        if (showCombo) {
            analytics.trackEvent(AnalyticsEvent.LIVE_ROOM_GIFT_UNBALANCE_RECHARGE);
        } else {
            analytics.trackEvent(AnalyticsEvent.NEWS_DETAIL_GIFT_UNBALANCE_RECHARGE);
        }
    }

    private void trackUnbalanceCancel() {
        Analytics analytics = Analytics.getInstance();
        if (showCombo) {
            analytics.trackEvent(AnalyticsEvent.LIVE_ROOM_GIFT_UNBALANCE_CANCEL);
        } else {
            analytics.trackEvent(AnalyticsEvent.NEWS_DETAIL_GIFT_UNBALANCE_GIVE_UP);
        }
    }

    @Override
    protected void initViews(View view) {
        unbinder = ButterKnife.bind(this, view);

        // Four columns, so a page of eight gifts from GiftView fills two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        mGiftRv.setLayoutManager(layoutManager);
        mGiftRv.setAdapter(adapter);
    }

    @Override
    protected void initLogic() {
    }
}
