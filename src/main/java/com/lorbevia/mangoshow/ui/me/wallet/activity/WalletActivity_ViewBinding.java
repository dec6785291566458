/*
 * Connects WalletActivity to its layout. The constructor looks up seven views by id and stores
 * them in the activity's fields. It gives the four clickable views, the country label among them,
 * debouncing listeners that forward to onClick. unbind clears those fields and listeners, so the
 * activity's view fields are null afterwards.
 */
package com.lorbevia.mangoshow.ui.me.wallet.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;
import com.youth.banner.Banner;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, where a null value marks the binding as already spent.
   */
  private WalletActivity target;

  /**
   * These four views are kept so unbind can remove the listeners set on them.
   */
  private View countryView;

  private View recordView;

  private View backView;

  private View feedbackView;

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with the quoted description, if the id is missing or the view
    // has the wrong type.
    target.mWalletAmountTv = Utils.findRequiredViewAsType(source, R.id.wallet_amount_tv, "field 'mWalletAmountTv'", AppCompatTextView.class);
    target.mChannelRl = Utils.findRequiredViewAsType(source, R.id.choose_channel_rl, "field 'mChannelRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.country_tv, "field 'mCountryTv' and method 'onClick'");
    // The country view is found once and then checked against AppCompatTextView before it is
    // stored as mCountryTv, since it is both a field and a click target.
    target.mCountryTv = Utils.castView(view, R.id.country_tv, "field 'mCountryTv'", AppCompatTextView.class);
    countryView = view;
    // Each clickable view gets its own listener class, and each one forwards to the same onClick,
    // which tells the views apart by id.
    view.setOnClickListener(new WalletCountryClickListener(this, target));
    target.mChargeMethodLv = Utils.findRequiredViewAsType(source, R.id.charge_method_lv, "field 'mChargeMethodLv'", ExpandableListView.class);
    target.mBillingRv = Utils.findRequiredViewAsType(source, R.id.sku_details_rv, "field 'mBillingRv'", RecyclerView.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_charge_tv, "field 'mEmptyTv'", AppCompatTextView.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBannerView'", Banner.class);
    view = Utils.findRequiredView(source, R.id.btn_record, "method 'onClick'");
    recordView = view;
    view.setOnClickListener(new WalletRecordClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new WalletBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.feed_back_tv, "method 'onClick'");
    feedbackView = view;
    view.setOnClickListener(new WalletFeedbackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWalletAmountTv = null;
    target.mChannelRl = null;
    target.mCountryTv = null;
    target.mChargeMethodLv = null;
    target.mBillingRv = null;
    target.mEmptyTv = null;
    target.mBannerView = null;

    // Detaching the listeners drops their references to this binding and to the activity.
    countryView.setOnClickListener(null);
    countryView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    backView.setOnClickListener(null);
    backView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
