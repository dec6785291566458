/*
 * Connects ProfileDialog to its inflated layout. The constructor looks up each required view by
 * id, assigns it to the dialog's field, and attaches click listeners to the avatar, manage,
 * report, follow and chat views. Those five views are also kept here so unbind can detach their
 * listeners. unbind clears the dialog's fields and this binding's references, and may run only
 * once.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class ProfileDialog_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to refuse a second call.
   */
  private ProfileDialog target;

  private View avatarView;

  private View settingView;

  private View reportView;

  private View followView;

  private View chatView;

  @UiThread
  public ProfileDialog_ViewBinding(final ProfileDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the description text when the id is absent from the source
    // layout, so every id used here must exist in that layout.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv' and method 'onClick'");
    // castView checks the found view against the field's type and throws with the same kind of
    // message on a mismatch.
    target.mAvatarIv = Utils.castView(view, R.id.iv_avatar, "field 'mAvatarIv'", AppCompatImageView.class);
    // Kept so unbind can remove the listener; the same pattern repeats for the manage, report,
    // follow and chat views.
    avatarView = view;
    // The listener is given both this binding and the dialog.
    view.setOnClickListener(new ProfileAvatarClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_manage, "field 'mSettingTv' and method 'onClick'");
    target.mSettingTv = Utils.castView(view, R.id.tv_manage, "field 'mSettingTv'", AppCompatTextView.class);
    settingView = view;
    view.setOnClickListener(new ProfileSettingClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'mReportTv' and method 'onClick'");
    target.mReportTv = Utils.castView(view, R.id.tv_report, "field 'mReportTv'", AppCompatTextView.class);
    reportView = view;
    view.setOnClickListener(new ProfileReportClickListener(this, target));
    // Display-only views are looked up and cast in one step and get no listener.
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mUsernameTv'", AppCompatTextView.class);
    target.mUidTv = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'mUidTv'", AppCompatTextView.class);
    target.mGenderIv = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mGenderIv'", AppCompatImageView.class);
    target.mLevelIv = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'mLevelIv'", AppCompatImageView.class);
    target.mBioTv = Utils.findRequiredViewAsType(source, R.id.tv_bio, "field 'mBioTv'", AppCompatTextView.class);
    target.mFansTv = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'mFansTv'", AppCompatTextView.class);
    target.mFollowingTv = Utils.findRequiredViewAsType(source, R.id.tv_following, "field 'mFollowingTv'", AppCompatTextView.class);
    target.mGainTv = Utils.findRequiredViewAsType(source, R.id.tv_gain, "field 'mGainTv'", AppCompatTextView.class);
    target.mSendTv = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'mSendTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.fl_follow, "field 'mFollowFl' and method 'onClick'");
    target.mFollowFl = Utils.castView(view, R.id.fl_follow, "field 'mFollowFl'", FrameLayout.class);
    followView = view;
    view.setOnClickListener(new ProfileFollowClickListener(this, target));
    target.mActionLl = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'mActionLl'", LinearLayoutCompat.class);
    target.mVipLevelIv = Utils.findRequiredViewAsType(source, R.id.iv_vip_level, "field 'mVipLevelIv'", AppCompatImageView.class);
    target.mHeadwearIv = Utils.findRequiredViewAsType(source, R.id.iv_headwear, "field 'mHeadwearIv'", AppCompatImageView.class);
    target.mVipLl = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'mVipLl'", LinearLayoutCompat.class);
    // The chat view is wired for clicks only; the dialog has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_chat, "method 'onClick'");
    chatView = view;
    view.setOnClickListener(new ProfileChatClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileDialog target = this.target;
    // A second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled, so the dialog stops referring to views of
    // the destroyed layout.
    target.mAvatarIv = null;
    target.mSettingTv = null;
    target.mReportTv = null;
    target.mUsernameTv = null;
    target.mUidTv = null;
    target.mGenderIv = null;
    target.mLevelIv = null;
    target.mBioTv = null;
    target.mFansTv = null;
    target.mFollowingTv = null;
    target.mGainTv = null;
    target.mSendTv = null;
    target.mFollowFl = null;
    target.mActionLl = null;
    target.mVipLevelIv = null;
    target.mHeadwearIv = null;
    target.mVipLl = null;

    // Listeners are detached before the references are dropped, so the views no longer hold
    // listeners that reference the dialog.
    avatarView.setOnClickListener(null);
    avatarView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    followView.setOnClickListener(null);
    followView = null;
    chatView.setOnClickListener(null);
    chatView = null;
  }
}
