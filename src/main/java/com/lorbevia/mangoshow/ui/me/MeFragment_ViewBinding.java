/*
 * Connects MeFragment to its layout. The constructor finds each required view by id, casts it and
 * stores it in the fragment's fields, and gives each of nine clickable views its own listener that
 * forwards to onViewClicked. unbind clears the fragment's fields, detaches the listeners and drops
 * the stored views; calling it twice throws.
 */
package com.lorbevia.mangoshow.ui.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MeFragment target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners; the fragment
   * itself holds just the settings icon.
   */
  private View settingsView;

  private View userInfoView;

  private View followView;

  private View fansView;

  private View walletView;

  private View vipView;

  private View storeView;

  private View liveRevenueView;

  private View levelView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // One local reused for every clickable view lookup below.
    View view;
    // Each lookup throws IllegalStateException naming the field when the id is missing from the
    // layout or the view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_rl, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.mUidTv = Utils.findRequiredViewAsType(source, R.id.uid_tv, "field 'mUidTv'", AppCompatTextView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'mUsernameTv'", AppCompatTextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", AppCompatImageView.class);
    target.mVipLevelIv = Utils.findRequiredViewAsType(source, R.id.vip_level_iv, "field 'mVipLevelIv'", AppCompatImageView.class);
    target.mHeadwearIv = Utils.findRequiredViewAsType(source, R.id.head_wear_iv, "field 'mHeadwearIv'", AppCompatImageView.class);
    target.genderImg = Utils.findRequiredViewAsType(source, R.id.gender_img, "field 'genderImg'", AppCompatImageView.class);
    target.levelImg = Utils.findRequiredViewAsType(source, R.id.level_img, "field 'levelImg'", AppCompatImageView.class);
    target.fansCountTv = Utils.findRequiredViewAsType(source, R.id.fans_count_tv, "field 'fansCountTv'", AppCompatTextView.class);
    target.followCountTv = Utils.findRequiredViewAsType(source, R.id.follow_count_tv, "field 'followCountTv'", AppCompatTextView.class);
    target.beansCountTv = Utils.findRequiredViewAsType(source, R.id.beans_count_tv, "field 'beansCountTv'", AppCompatTextView.class);
    target.sendCountTv = Utils.findRequiredViewAsType(source, R.id.send_count_tv, "field 'sendCountTv'", AppCompatTextView.class);
    // The settings icon is both a field and a click target, so it is found as a plain View first
    // and then cast.
    view = Utils.findRequiredView(source, R.id.iv_settings, "field 'settingsIv' and method 'onViewClicked'");
    target.settingsIv = Utils.castView(view, R.id.iv_settings, "field 'settingsIv'", AppCompatImageView.class);
    settingsView = view;
    // Each listener gets this binding and the fragment; all nine call the same onViewClicked,
    // which tells them apart by view id.
    view.setOnClickListener(new SettingsClickListener(this, target));
    // The remaining rows have no field in the fragment; only this binding keeps them.
    view = Utils.findRequiredView(source, R.id.profile_rl, "method 'onViewClicked'");
    userInfoView = view;
    view.setOnClickListener(new UserInfoClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.follow_rl, "method 'onViewClicked'");
    followView = view;
    view.setOnClickListener(new FollowClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.fans_rl, "method 'onViewClicked'");
    fansView = view;
    view.setOnClickListener(new FansClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.wallet_rl, "method 'onViewClicked'");
    walletView = view;
    view.setOnClickListener(new WalletClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.vip_rl, "method 'onViewClicked'");
    vipView = view;
    view.setOnClickListener(new VipClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.store_rl, "method 'onViewClicked'");
    storeView = view;
    view.setOnClickListener(new StoreClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.live_revenue_rl, "method 'onViewClicked'");
    liveRevenueView = view;
    view.setOnClickListener(new LiveRevenueClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.my_level_rl, "method 'onViewClicked'");
    levelView = view;
    view.setOnClickListener(new LevelClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the thirteen view fields so the fragment holds no views after its view is destroyed.
    target.refreshLayout = null;
    target.mUidTv = null;
    target.mUsernameTv = null;
    target.headImg = null;
    target.mVipLevelIv = null;
    target.mHeadwearIv = null;
    target.genderImg = null;
    target.levelImg = null;
    target.fansCountTv = null;
    target.followCountTv = null;
    target.beansCountTv = null;
    target.sendCountTv = null;
    target.settingsIv = null;

    // Detaching the listeners removes the views' references to them, and through them to this
    // binding and the fragment.
    settingsView.setOnClickListener(null);
    settingsView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    followView.setOnClickListener(null);
    followView = null;
    fansView.setOnClickListener(null);
    fansView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    vipView.setOnClickListener(null);
    vipView = null;
    storeView.setOnClickListener(null);
    storeView = null;
    liveRevenueView.setOnClickListener(null);
    liveRevenueView = null;
    levelView.setOnClickListener(null);
    levelView = null;
  }
}
