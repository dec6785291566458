/*
 * Looks up the swipe layout and the RecyclerView in the inflated layout by id and stores them in
 * AdminFragment's package-private fields. unbind clears those fields, and it can run only once per
 * binding.
 */
package com.lorbevia.mangoshow.ui.live.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class AdminFragment_ViewBinding implements Unbinder {
  private AdminFragment target;

  @UiThread
  public AdminFragment_ViewBinding(AdminFragment target, View source) {
    this.target = target;

    // Throws if no view has this id or if the view has another type. The quoted field name appears
    // only in that exception's message.
    target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'mRefreshSl'", SwipeRefreshLayout.class);
    target.mAdminRv = Utils.findRequiredViewAsType(source, R.id.rv_admin, "field 'mAdminRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminFragment target = this.target;
    // A second call throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshSl = null;
    target.mAdminRv = null;
  }
}
