/*
 * ButterKnife binding that fills BaseRankFragment's refresh layout and list fields from the
 * inflated view and clears them on unbind. The constructor fails if an id is missing or has the
 * wrong type. unbind can run only once; a second call throws because target has already been
 * cleared.
 */
package com.lorbevia.mangoshow.ui.rank.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class BaseRankFragment_ViewBinding implements Unbinder {
  private BaseRankFragment target;

  @UiThread
  public BaseRankFragment_ViewBinding(BaseRankFragment target, View source) {
    this.target = target;

    target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.viewpager_srl, "field 'mRefreshSl'", SwipeRefreshLayout.class);
    target.mRankRv = Utils.findRequiredViewAsType(source, R.id.recycler_view_rv, "field 'mRankRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw.
    this.target = null;

    target.mRefreshSl = null;
    target.mRankRv = null;
  }
}
