/*
 * Fills EmptyView's root, tips and refresh fields from the inflated view_empty views by id, and
 * clears them again on unbind. Each lookup throws if its view is missing or of another type, which
 * makes the EmptyView constructor fail.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class EmptyView_ViewBinding implements Unbinder {
  private EmptyView target;

  @UiThread
  public EmptyView_ViewBinding(EmptyView target, View source) {
    this.target = target;

    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'mRootLl'", LinearLayoutCompat.class);
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'mTipsTv'", AppCompatTextView.class);
    target.mRefreshTv = Utils.findRequiredViewAsType(source, R.id.refresh_tv, "field 'mRefreshTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyView target = this.target;
    // target is set to null first, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLl = null;
    target.mTipsTv = null;
    target.mRefreshTv = null;
  }
}
