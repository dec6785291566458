/*
 * Looks up the audience swipe layout and RecyclerView by id and assigns them to AudienceFragment's
 * package-private fields. unbind clears them and throws if called a second time.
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

public class AudienceFragment_ViewBinding implements Unbinder {
  private AudienceFragment target;

  @UiThread
  public AudienceFragment_ViewBinding(AudienceFragment target, View source) {
    this.target = target;

    // Throws if this id is missing from the layout or is not a SwipeRefreshLayout.
    target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.sl_audience_refresh, "field 'mRefreshSl'", SwipeRefreshLayout.class);
    target.mAudienceRv = Utils.findRequiredViewAsType(source, R.id.rv_audience, "field 'mAudienceRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudienceFragment target = this.target;
    // Clearing target makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshSl = null;
    target.mAudienceRv = null;
  }
}
