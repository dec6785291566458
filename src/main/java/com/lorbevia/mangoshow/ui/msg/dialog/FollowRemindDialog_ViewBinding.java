/*
 * ButterKnife.bind in FollowRemindDialog.onCreateDialog creates it, and onDestroyView unbinds it.
 * All four views are required, so a missing id throws while binding. The two text-only views are
 * fetched with findRequiredViewAsType. The two clickable views go through findRequiredView and
 * castView, so the raw view is kept and its listener can be detached later.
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

/**
 * Fills the four FollowRemindDialog views. Only the avatar (R.id.follow_remind_avatar_iv) and follow (R.id.follow_remind_follow_tv)
 * views get click listeners, and both call FollowRemindDialog.onClick.
 */
public class FollowRemindDialog_ViewBinding implements Unbinder {
  private FollowRemindDialog target;

  private View view2131296625;

  private View view2131296626;

  @UiThread
  public FollowRemindDialog_ViewBinding(FollowRemindDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.follow_remind_avatar_iv, "field 'mAvatarIv' and method 'onClick'");
    target.mAvatarIv = Utils.castView(view, R.id.follow_remind_avatar_iv, "field 'mAvatarIv'", AppCompatImageView.class);
    view2131296625 = view;
    view.setOnClickListener(new FollowRemindAvatarClickListener(this, target));
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.follow_remind_username_tv, "field 'mUsernameTv'", AppCompatTextView.class);
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.follow_remind_tips_tv, "field 'mTipsTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.follow_remind_follow_tv, "field 'mFollowTv' and method 'onClick'");
    target.mFollowTv = Utils.castView(view, R.id.follow_remind_follow_tv, "field 'mFollowTv'", AppCompatTextView.class);
    view2131296626 = view;
    view.setOnClickListener(new FollowRemindFollowClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowRemindDialog target = this.target;
    // A second unbind throws, so unbind runs at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means dialog code that touches views after onDestroyView hits null
    // instead of stale views.
    target.mAvatarIv = null;
    target.mUsernameTv = null;
    target.mTipsTv = null;
    target.mFollowTv = null;

    // Only the two views that got listeners need detaching.
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
  }
}
