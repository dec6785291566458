/*
 * Connects PkProcessDialog to its inflated layout. The constructor looks up each required view by
 * id, casts it to its field type and installs click listeners on the two action frames; unbind
 * reverses all of it. Each listener object receives both this binding and the dialog.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class PkProcessDialog_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, where a null value marks the bindings as already released.
   */
  private PkProcessDialog target;

  /**
   * The clickable frames are kept so that unbind can detach their listeners.
   */
  private View rightActionView;

  private View leftActionView;

  @UiThread
  public PkProcessDialog_ViewBinding(PkProcessDialog target, View source) {
    this.target = target;

    View view;
    target.mSelfAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_self_avatar, "field 'mSelfAvatarIv'", AppCompatImageView.class);
    target.mOpponentAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_opponent_avatar, "field 'mOpponentAvatarIv'", AppCompatImageView.class);
    target.mSelfNameTv = Utils.findRequiredViewAsType(source, R.id.tv_self_name, "field 'mSelfNameTv'", AppCompatTextView.class);
    target.mOpponentNameTv = Utils.findRequiredViewAsType(source, R.id.tv_opponent_name, "field 'mOpponentNameTv'", AppCompatTextView.class);
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsTv'", AppCompatTextView.class);
    target.mLeftActionTv = Utils.findRequiredViewAsType(source, R.id.tv_left_action, "field 'mLeftActionTv'", AppCompatTextView.class);
    // The right frame is stored in mRightActionFl, so showPkData can hide it, and also gets a
    // click listener. The left frame only gets a listener and has no field.
    view = Utils.findRequiredView(source, R.id.fl_right_action, "field 'mRightActionFl' and method 'onClick'");
    target.mRightActionFl = Utils.castView(view, R.id.fl_right_action, "field 'mRightActionFl'", FrameLayout.class);
    rightActionView = view;
    view.setOnClickListener(new PkProcessRightClickListener(this, target));
    target.mRightActionTv = Utils.findRequiredViewAsType(source, R.id.tv_right_action, "field 'mRightActionTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.fl_left_action, "method 'onClick'");
    leftActionView = view;
    view.setOnClickListener(new PkProcessLeftClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    PkProcessDialog target = this.target;
    // A second unbind fails fast rather than running against cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to the destroyed view tree.
    target.mSelfAvatarIv = null;
    target.mOpponentAvatarIv = null;
    target.mSelfNameTv = null;
    target.mOpponentNameTv = null;
    target.mTipsTv = null;
    target.mLeftActionTv = null;
    target.mRightActionFl = null;
    target.mRightActionTv = null;

    rightActionView.setOnClickListener(null);
    rightActionView = null;
    leftActionView.setOnClickListener(null);
    leftActionView = null;
  }
}
