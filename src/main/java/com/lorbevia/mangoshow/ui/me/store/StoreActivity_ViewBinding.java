/*
 * ButterKnife uses this binding for StoreActivity. The constructor looks up the activity's
 * required views, stores them in its fields, and attaches debounced click listeners that call
 * onClick. unbind reverses this, and it may run only once per binding.
 */
package com.lorbevia.mangoshow.ui.me.store;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class StoreActivity_ViewBinding implements Unbinder {
  private StoreActivity target;

  private View backView;
  private View myCarView;

  @UiThread
  public StoreActivity_ViewBinding(final StoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the layout lacks an id, so a missing
    // view fails at bind time instead of as a null later.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.my_car_tv, "field 'mMyCarTv' and method 'onClick'");
    target.mMyCarTv = Utils.castView(view, R.id.my_car_tv, "field 'mMyCarTv'", AppCompatTextView.class);
    myCarView = view;
    view.setOnClickListener(new StoreActivityClickListener(this, target));
    target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.refresh_sl, "field 'mRefreshSl'", SwipeRefreshLayout.class);
    target.mCarRv = Utils.findRequiredViewAsType(source, R.id.car_rv, "field 'mCarRv'", RecyclerView.class);
    // back_iv has no activity field and only gets a click listener. It is kept in backView so
    // unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new StoreActivityBackListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreActivity target = this.target;
    // A second unbind throws, because target was cleared to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mMyCarTv = null;
    target.mRefreshSl = null;
    target.mCarRv = null;

    myCarView.setOnClickListener(null);
    myCarView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
