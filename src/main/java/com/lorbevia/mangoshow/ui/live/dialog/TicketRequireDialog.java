/*
 * A fragment that asks the user to pay before entering a paid live room. It shows the price for
 * the given TicketType, and on confirm it requests entry through the activity-scoped
 * LiveViewModel. Success posts a LiveSecretState carrying the first pull URL; low balance opens
 * DiamondInsufficientDialog, which can lead to WalletActivity; any other failure shows a toast.
 * Cancel posts a non-secret state without a URL. canRequest keeps one request in flight at a time
 * and is released when a response arrives.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.data.result.ResultCode;
import com.lorbevia.mangoshow.data.model.Live;
import com.lorbevia.mangoshow.data.model.LiveEntryData;
import com.lorbevia.mangoshow.data.model.LiveFull;
import com.lorbevia.mangoshow.data.model.LiveSecretState;
import com.lorbevia.mangoshow.data.model.TicketType;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.ui.base.BaseFragment;
import com.lorbevia.mangoshow.ui.me.wallet.activity.WalletActivity;
import com.lorbevia.mangoshow.vm.LiveViewModel;

import java.util.List;

public class TicketRequireDialog extends BaseFragment {

    private Unbinder unbinder;
    private TicketType ticketType;
    private LiveViewModel viewModel;
    /**
     * Created on first need and reused, so its listeners are set only once.
     */
    private DiamondInsufficientDialog diamondDialog;

    AppCompatTextView mCountdownTv;
    AppCompatTextView mTipsTv;

    AppCompatTextView mDiamondTv;
    AppCompatTextView mTypeTv;

    private Live live;
    // Blocks a second entry request while one is still pending
    private boolean canRequest = true;

    /**
     * The type is stored as its name and turned back with valueOf in initData.
     */
    public static TicketRequireDialog newInstance(TicketType ticketType, Live live) {
        Bundle args = new Bundle();
        args.putString("ticket_type", ticketType.toString());
        args.putParcelable("live", live);
        TicketRequireDialog fragment = new TicketRequireDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Confirm starts the entry request; cancel posts a non-secret state with no pull URL and makes
     * no request.
     */
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                requestLiveEntry();
                break;
            case R.id.tv_cancel:
                postSecretState(false, null);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_ticket_require;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Arguments from newInstance are required; a missing bundle, or a string that is not a
        // TicketType name, throws here.
        live = bundle.getParcelable("live");
        ticketType = TicketType.valueOf(bundle.getString("ticket_type"));
        // Activity scope lets states posted here reach observers in the host activity.
        viewModel = ViewModelProviders.of(getActivity()).get(LiveViewModel.class);
    }

    @Override
    protected void initViews(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initLogic() {
        // The views bound in initViews and the values read in initData must both be in place
        // before this runs.
        IDialogAttached();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Follows data, then liveFull, then live, with no null checks on those steps. Returns the
     * first pull URL: ["a","b"] gives "a", while a null or empty list gives null.
     */
    private String extractPullUrl(ApiResponse<LiveEntryData> response) {
        LiveEntryData data = response.getData();
        LiveFull liveFull = data.getLiveFull();
        Live live = liveFull.getLive();
        List<String> pullUrls = live.getPullUrls();
        String pullUrl;
        if (pullUrls != null && !pullUrls.isEmpty()) {
            pullUrl = pullUrls.get(0);
        } else {
            pullUrl = null;
        }
        return pullUrl;
    }

    private void postSecretState(boolean isSecret, String pullUrl) {
        // The ticket type travels with the state, so observers know which kind of ticket was used.
        LiveSecretState state = new LiveSecretState(isSecret, pullUrl, ticketType);
        viewModel.postSecretState(state);
    }

    private void IDialogAttached() {
        mCountdownTv.setText(R.string.room_ticket_title);
        // PRICE hides the type label and puts the diamond icon to the left of the price.
        // PRICE_IN_PERIOD shows the label and puts the icon to the right. Any other type leaves
        // the views as the layout sets them.
        if (ticketType == TicketType.PRICE) {
            mTypeTv.setVisibility(View.GONE);
            mDiamondTv.setText(String.valueOf(live.getPrice()));
            mDiamondTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_diamond_small, 0, 0,
                    0);
            mTipsTv.setText(getString(R.string.room_ticket_confirm_tips));
        } else if (ticketType == TicketType.PRICE_IN_PERIOD) {
            mTypeTv.setVisibility(View.VISIBLE);
            mDiamondTv.setText(String.valueOf(live.getPriceInPeriod()));
            mDiamondTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_diamond_small, 0);
            mTipsTv.setText(getString(R.string.room_ticket_membership_tips));
        }
    }

    private void showDiamondDialog() {
        if (diamondDialog == null) {
            diamondDialog = new DiamondInsufficientDialog();
            diamondDialog.setCancelListener(view -> {
                diamondDialog.dismissAllowingStateLoss();
                Analytics.getInstance().trackEvent(AnalyticsEvent.PRIVATE_ROOM_UNBALANCE_CANCEL);
            });
            diamondDialog.setRechargeListener(view -> {
                diamondDialog.dismissAllowingStateLoss();
                startActivity(new Intent(getContext(), WalletActivity.class));
                Analytics.getInstance().trackEvent(AnalyticsEvent.PRIVATE_ROOM_UNBALANCE_RECHARGE);
            });
        }
        // Skips show while the dialog is already attached, since a second show of the same
        // instance is refused by the fragment manager.
        if (!diamondDialog.isAdded()) {
            diamondDialog.show(getChildFragmentManager(), "diamondInsufficientDialog");
        }
    }

    private void handleEntryResult(ApiResponse<LiveEntryData> response) {
        // Released first, so any outcome, including an error, allows another tap on confirm.
        canRequest = true;
        if (response.isSuccess()) {
            postSecretState(true, extractPullUrl(response));
        } else if (ResultCode.F_BALANCE == response.getCode()) {
            showDiamondDialog();
        } else {
            ToastUtil.showShortText(getContext(), response.getMessage());
        }
    }

    private void requestLiveEntry() {
        // A tap while a request is pending does nothing.
        if (!canRequest) {
            return;
        }
        canRequest = false;
        // Only PRICE_IN_PERIOD uses fetchFirstEntryFee. Every other type uses enterLiveSecret.
        if (ticketType == TicketType.PRICE_IN_PERIOD) {
            // Each confirm makes a new observation bound to this fragment's lifecycle, and both
            // routes send their result to handleEntryResult.
            viewModel.fetchFirstEntryFee(live.getLiveId()).observe(this, (response) -> handleEntryResult(response));
        } else {
            viewModel.enterLiveSecret(live.getLiveId()).observe(this, (response) -> handleEntryResult(response));
        }
    }
}
