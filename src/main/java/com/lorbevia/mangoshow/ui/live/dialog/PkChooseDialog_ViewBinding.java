/*
 * Binds PkChooseDialog to its layout by finding the swipe-refresh layout and the anchor list and
 * assigning them to the dialog's fields. No click listeners are attached here; refresh and
 * load-more are wired in the dialog's own code. unbind nulls both fields and throws if called
 * twice.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class PkChooseDialog_ViewBinding implements Unbinder {
  private PkChooseDialog target;

  @UiThread
  public PkChooseDialog_ViewBinding(PkChooseDialog target, View source) {
    this.target = target;

    target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'mRefreshSl'", SwipeRefreshLayout.class);
    target.mAnchorRv = Utils.findRequiredViewAsType(source, R.id.rv_anchor, "field 'mAnchorRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PkChooseDialog target = this.target;
    // target is cleared first, so calling unbind again hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshSl = null;
    target.mAnchorRv = null;
  }
}
