/*
 * Connects ChargeRecordActivity to its layout. The constructor looks up the refresh layout, the
 * record list and the back button by id and stores them in the activity's fields; unbind undoes
 * all of it. A back tap goes through ChargeRecordBackListener to onBackClick.
 */
package com.lorbevia.mangoshow.ui.me.wallet.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class ChargeRecordActivity_ViewBinding implements Unbinder {
  private ChargeRecordActivity target;

  private View backView;

  @UiThread
  public ChargeRecordActivity_ViewBinding(final ChargeRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is missing or the view has
    // another type.
    target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.charge_record_srl, "field 'mRefreshSl'", SwipeRefreshLayout.class);
    target.chargeRecordRv = Utils.findRequiredViewAsType(source, R.id.charge_record_rv, "field 'chargeRecordRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new ChargeRecordBackListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeRecordActivity target = this.target;
    // Because target is cleared on the first unbind, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshSl = null;
    target.chargeRecordRv = null;

    // Removing the listener drops its references to this binding and to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
