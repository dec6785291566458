/*
 * Binds the tip text view and routes nav-back and help clicks to
 * BindPhoneSuccessActivity.onViewClicked, undoing both in unbind.
 */
package com.lorbevia.mangoshow.ui.me.bindphone;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class BindPhoneSuccessActivity_ViewBinding implements Unbinder {
  private BindPhoneSuccessActivity target;

  private View backView;

  private View helpView;

  @UiThread
  public BindPhoneSuccessActivity_ViewBinding(final BindPhoneSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", AppCompatTextView.class);
    // Neither nav back nor help has an activity field; the views are kept only so their listeners
    // can be removed.
    view = Utils.findRequiredView(source, R.id.navback, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new BindSuccessFirstClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.help, "method 'onViewClicked'");
    helpView = view;
    view.setOnClickListener(new BindSuccessSecondClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneSuccessActivity target = this.target;
    // A repeated unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;

    backView.setOnClickListener(null);
    backView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
