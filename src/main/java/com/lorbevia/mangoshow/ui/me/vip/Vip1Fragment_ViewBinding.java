/*
 * Binds Vip1Fragment's views from a root view. The constructor looks up the tips and action text
 * views, stores them in the fragment's fields, and gives the action view a click listener.
 * ButterKnife's required-view helpers fail if a view is missing or has the wrong type. unbind
 * later clears those fields and the listener.
 */
package com.lorbevia.mangoshow.ui.me.vip;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class Vip1Fragment_ViewBinding implements Unbinder {
  private Vip1Fragment target;

  private View actionView;

  @UiThread
  public Vip1Fragment_ViewBinding(final Vip1Fragment target, View source) {
    this.target = target;

    View view;
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'mActionTv' and method 'onActionClick'");
    target.mActionTv = Utils.castView(view, R.id.tv_action, "field 'mActionTv'", AppCompatTextView.class);
    actionView = view;
    // The listener is kept through actionView so unbind can detach it again.
    view.setOnClickListener(new Vip1FragmentClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    Vip1Fragment target = this.target;
    // target is nulled below, so a second unbind call always ends in this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipsTv = null;
    target.mActionTv = null;

    actionView.setOnClickListener(null);
    actionView = null;
  }
}
