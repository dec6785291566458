/*
 * Fills TicketRequireDialog's four text fields and routes clicks on the confirm and cancel views
 * to its onclick method through debounced listeners. It keeps those two views so unbind can detach
 * their listeners, then clears the fields. unbind may run once; a second call throws.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class TicketRequireDialog_ViewBinding implements Unbinder {
  private TicketRequireDialog target;

  private View view2131297093;

  private View view2131297092;

  @UiThread
  public TicketRequireDialog_ViewBinding(final TicketRequireDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or of another type. Note that the price view fills
    // mDiamondTv.
    target.mCountdownTv = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'mCountdownTv'", AppCompatTextView.class);
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsTv'", AppCompatTextView.class);
    target.mDiamondTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mDiamondTv'", AppCompatTextView.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTypeTv'", AppCompatTextView.class);
    // Confirm and cancel share one handler, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onclick'");
    view2131297093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onclick'");
    view2131297092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketRequireDialog target = this.target;
    // A second unbind throws instead of reaching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCountdownTv = null;
    target.mTipsTv = null;
    target.mDiamondTv = null;
    target.mTypeTv = null;

    // Listeners go before the references are dropped, so the views stop calling into the fragment.
    view2131297093.setOnClickListener(null);
    view2131297093 = null;
    view2131297092.setOnClickListener(null);
    view2131297092 = null;

    this.target = null;
  }
}
