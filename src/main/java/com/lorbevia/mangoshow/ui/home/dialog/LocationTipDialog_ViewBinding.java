/*
 * Connects LocationTipDialog's cancel and confirm buttons to onViewClicked, which tells them apart
 * by view id. Both views are kept so unbind can remove their listeners. No dialog fields are
 * filled, so unbind only clears listeners and the target.
 */
package com.lorbevia.mangoshow.ui.home.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class LocationTipDialog_ViewBinding implements Unbinder {
  private LocationTipDialog target;

  private View viewCancel;

  private View viewConfirm;

  @UiThread
  public LocationTipDialog_ViewBinding(LocationTipDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if btn_cancel or btn_confirm is absent, naming onViewClicked in the
    // message.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    viewCancel = view;
    // Debouncing drops a click that closely follows another, so a quick double tap reports only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind call fails the null check above.
    target = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
