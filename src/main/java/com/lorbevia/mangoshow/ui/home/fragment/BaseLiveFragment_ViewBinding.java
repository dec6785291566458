/*
 * Binds the swipe-refresh layout and the anchor list from the fragment's root view into the
 * fragment's fields, and clears them again on unbind; a missing required view makes binding fail
 * with an exception.
 */
package com.lorbevia.mangoshow.ui.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class BaseLiveFragment_ViewBinding implements Unbinder {
  private BaseLiveFragment target;

  @UiThread
  public BaseLiveFragment_ViewBinding(BaseLiveFragment target, View source) {
    this.target = target;

    target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshSl'", SwipeRefreshLayout.class);
    target.mAnchorRv = Utils.findRequiredViewAsType(source, R.id.anchors_rv, "field 'mAnchorRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLiveFragment target = this.target;
    // A second unbind throws instead of doing nothing, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshSl = null;
    target.mAnchorRv = null;
  }
}
