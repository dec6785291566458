/*
 * Fills SelectTagDialog's RecyclerView field and routes clicks on the OK view to onOKClick through
 * a debounced listener. It keeps that view so unbind can detach the listener before clearing the
 * field. unbind may run once; a second call throws.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class SelectTagDialog_ViewBinding implements Unbinder {
  private SelectTagDialog target;

  private View view2131297476;

  @UiThread
  public SelectTagDialog_ViewBinding(final SelectTagDialog target, View source) {
    this.target = target;

    View view;
    target.mTagRv = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'mTagRv'", RecyclerView.class);
    // The OK view has no field in the dialog; it is looked up only to receive the click listener.
    view = Utils.findRequiredView(source, R.id.iv_ok, "method 'onOKClick'");
    view2131297476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOKClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTagDialog target = this.target;
    // A second unbind throws instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTagRv = null;

    view2131297476.setOnClickListener(null);
    view2131297476 = null;

    this.target = null;
  }
}
