/*
 * ButterKnife uses this binding for StoreAlertDialog. It attaches a debounced listener to ok_tv
 * that calls onOkClick, and it removes that listener in unbind.
 */
package com.lorbevia.mangoshow.ui.me.store;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class StoreAlertDialog_ViewBinding implements Unbinder {
  private StoreAlertDialog target;

  private View okView;

  @UiThread
  public StoreAlertDialog_ViewBinding(final StoreAlertDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ok_tv, "method 'onOkClick'");
    okView = view;
    view.setOnClickListener(new StoreAlertOkListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws if the binding was already cleared, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    okView.setOnClickListener(null);
    okView = null;
  }
}
