/*
 * Connects FirstChargeRewardDialog to its inflated layout. The constructor, reached through
 * ButterKnife.bind, fills mRewardTv and routes OK taps to onOkClick, and unbind undoes both; a
 * second unbind throws.
 */
package com.lorbevia.mangoshow.ui.home.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class FirstChargeRewardDialog_ViewBinding implements Unbinder {
  private FirstChargeRewardDialog target;

  private View viewOk;

  @UiThread
  public FirstChargeRewardDialog_ViewBinding(FirstChargeRewardDialog target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the layout lacks text_reward or btn_ok, naming the field
    // or method in the message.
    target.mRewardTv = Utils.findRequiredViewAsType(source, R.id.text_reward, "field 'mRewardTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOkClick'");
    viewOk = view;
    // The debouncing listener drops a click that closely follows another, so a quick double tap
    // dismisses only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstChargeRewardDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.mRewardTv = null;

    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
