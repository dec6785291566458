/*
 * Binds LiveRemindDialog's views from an inflated layout and later undoes that. The constructor
 * fills the avatar and tips fields, throwing if a required view is absent, and attaches a
 * LiveRemindClickListener to the go-live view. unbind clears those fields and the listener.
 */
package com.lorbevia.mangoshow.ui.msg.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class LiveRemindDialog_ViewBinding implements Unbinder {
  private LiveRemindDialog target;

  private View goLiveView;

  @UiThread
  public LiveRemindDialog_ViewBinding(final LiveRemindDialog target, View source) {
    this.target = target;

    View view;
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.live_remind_avatar_iv, "field 'mAvatarIv'", AppCompatImageView.class);
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.live_remind_tips_tv, "field 'mTipsTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.live_remind_live_tv, "method 'onGoLive'");
    // Kept so that unbind can detach the click listener later.
    goLiveView = view;
    view.setOnClickListener(new LiveRemindClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRemindDialog target = this.target;
    // Target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarIv = null;
    target.mTipsTv = null;

    goLiveView.setOnClickListener(null);
    goLiveView = null;
  }
}
