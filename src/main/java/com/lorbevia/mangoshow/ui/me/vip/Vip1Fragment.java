/*
 * Shows the user's VIP status and lets them buy or renew VIP for a jewel price. lazyLoad fetches
 * the VIP list through ShopViewModel, and bindVipData keeps the first entry and its scene code and
 * sets the button label and tip text. A click on the action button opens a confirm dialog. Its OK
 * path buys with the stored scene code, then either shows a success notice and reloads, or offers
 * the wallet when the balance is too low. Views are bound in initViews and released in
 * onDestroyView, so fields like mActionTv are only valid between those calls.
 */
package com.lorbevia.mangoshow.ui.me.vip;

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
import com.lorbevia.mangoshow.data.model.Price;
import com.lorbevia.mangoshow.data.model.Vip;
import com.lorbevia.mangoshow.data.model.VipData;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.data.result.ResultCode;
import com.lorbevia.mangoshow.ui.base.LazyFragment;
import com.lorbevia.mangoshow.ui.live.dialog.DiamondInsufficientDialog;
import com.lorbevia.mangoshow.ui.me.wallet.activity.WalletActivity;
import com.lorbevia.mangoshow.ui.widget.ConfirmDialog;
import com.lorbevia.mangoshow.util.TimeUtils;
import com.lorbevia.mangoshow.vm.ShopViewModel;

import java.util.List;

public class Vip1Fragment extends LazyFragment {

    /**
     * Set in initViews and released in onDestroyView; unbinding a second time throws, so each bind
     * pairs with exactly one unbind.
     */
    private Unbinder unbinder;

    AppCompatTextView mTipsTv;

    /**
     * Besides its display role, its current label is read back in showRenewDialog to choose
     * between the renew and buy flows.
     */
    AppCompatTextView mActionTv;

    private ShopViewModel shopViewModel;

    /**
     * First VIP entry from the last load that had data; while it is still null, showRenewDialog
     * returns without opening a dialog.
     */
    private Vip vip;

    /**
     * Code of the VIP's scene price, passed to purchaseItem when the user confirms.
     */
    private int sceneCode;

    public static Vip1Fragment newInstance() {
        return new Vip1Fragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip1;
    }

    @Override
    protected void initViews(View mView) {
        unbinder = ButterKnife.bind( this, mView );
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        shopViewModel = ViewModelProviders.of( this ).get( ShopViewModel.class );
    }

    @Override
    protected void lazyLoad() {
        canLoadLazyData();
    }

    private void canLoadLazyData() {
        showDefaultLoading();
        // On failure the loading view stays up showing the server message instead of the VIP data.
        shopViewModel.getVips().observe( this, response -> {
            if (response.isSuccess()){
                dismissLoading();
                bindVipData( response );
            } else {
                showLoading( response.getMessage(), false );
            }
        } );
    }

    private void bindVipData(ApiResponse<VipData> response) {
        VipData data = response.getData();
        List<Vip> vips = data.getVips();
        // An empty list disables the button and returns early, so vip and sceneCode keep whatever
        // an earlier load set.
        if (vips == null || vips.isEmpty()){
            mActionTv.setEnabled( false );
            return;
        }
        mActionTv.setEnabled( true );
        Vip vip = vips.get( 0 );
        this.vip = vip;
        Price scene = vip.getScene();
        sceneCode = scene.getCode();
        long expireTime = vip.getExpireTime();
        // A non-positive expiry means VIP was never held, giving the buy label; any positive
        // expiry gives the renew label, even when it is already past.
        if (expireTime <= 0){
            mActionTv.setText( R.string.buy_vip );
            mTipsTv.setText( R.string.cannot_experience_vip_function );
        } else {
            mActionTv.setText( R.string.renew_vip );
            // For example, an expiry three days ahead leaves about 259,200,000 ms, which
            // TimeUtils.toDays turns into the day count shown in the notice.
            long surplusTime = expireTime - System.currentTimeMillis();
            if (surplusTime > 0){
                int day = TimeUtils.toDays( surplusTime );
                mTipsTv.setText( String.format( getString( R.string.expire_days_notice ), day ) );
            } else {
                mTipsTv.setText( R.string.already_expired_content );
            }
        }
    }

    void onActionClick(View target) {
        showRenewDialog();
    }

    private void showRenewDialog() {
        if (vip == null){
            return;
        }
        Price scene = vip.getScene();
        // The button label tells whether this is a renewal or a first purchase.
        boolean renewVip = mActionTv.getText().toString().equals( getString( R.string.renew_vip ) );
        // Both formats receive the jewel price first and the number of days second.
        String text = renewVip
                ? String.format( getString( R.string.renew_vip_format ), scene.getJewel(), scene.getDays() )
                : String.format( getString( R.string.custom_make_vip_format ), scene.getJewel(), scene.getDays() );
        ConfirmDialog dialog = ConfirmDialog.newInstance( true );
        dialog.setMessage( text );
        // Cancelling is tracked only for renewals; first purchases record no cancel event.
        dialog.setCancelListener( target -> {
            if (renewVip){
                Analytics.getInstance().trackEvent( AnalyticsEvent.VIP_RENEW_CANCEL );
            }
            dialog.dismissAllowingStateLoss();
        } );
        dialog.setOkListener( target -> {
            if (renewVip){
                Analytics.getInstance().trackEvent( AnalyticsEvent.VIP_RENEW_SURE );
                Analytics.getInstance().trackEvent( AnalyticsEvent.VIP_RENEW );
            } else {
                Analytics.getInstance().trackEvent( AnalyticsEvent.VIP_BUY );
            }
            dialog.dismissAllowingStateLoss();
            // The dialog is dismissed before the purchase starts, so the loading view is not
            // covered by it.
            isDialogAttached();
        } );
        dialog.show( getChildFragmentManager(), "confirmDialog" );
    }

    /**
     * Buys the stored scene code and handles three outcomes: success, insufficient balance, or any
     * other error shown in the loading view.
     */
    private void isDialogAttached() {
        showDefaultLoading();
        shopViewModel.purchaseItem( sceneCode ).observe( this, response -> {
            if (response.isSuccess()){
                dismissLoading();
                showNoticeDialog();
                // Reloading refreshes the label and tip with the new expiry after a successful
                // purchase.
                canLoadLazyData();
                Analytics.getInstance().trackEvent( AnalyticsEvent.USER_VIP );
            } else if (ResultCode.F_BALANCE == response.getCode()){
                dismissLoading();
                showDiamondInsufficientDialog();
            } else {
                showLoading( response.getMessage(), false );
            }
        } );
    }

    /**
     * Offers a recharge; choosing it closes the dialog and opens WalletActivity.
     */
    private void showDiamondInsufficientDialog() {
        DiamondInsufficientDialog dialog = new DiamondInsufficientDialog();
        dialog.setCancelListener( target -> dialog.dismissAllowingStateLoss() );
        dialog.setRechargeListener( target -> {
            dialog.dismissAllowingStateLoss();
            startActivity( new Intent( getContext(), WalletActivity.class ) );
        } );
        dialog.show( getChildFragmentManager(), "diamondInsufficientDialog" );
    }

    /**
     * Single-button notice, since the cancel button is hidden.
     */
    private void showNoticeDialog() {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setCancelVisible( false );
        dialog.setMessage( getString( R.string.purchase_vip_successful ) );
        dialog.setOkListener( target -> dialog.dismissAllowingStateLoss() );
        dialog.show( getChildFragmentManager(), "confirmDialog" );
    }

    @Override
    public void onDestroyView() {
        // Bindings are cleared before the superclass tears down the view.
        unbinder.unbind();
        super.onDestroyView();
    }
}
