/*
 * Binds VipActivity's views from a root view. The constructor fills the status-bar, tab-layout and
 * pager fields and looks up the back and store icons. Each icon gets its own click listener, and
 * both listeners call onBackClick. The icon views are kept so unbind can remove their listeners.
 * unbind also nulls the activity's fields and can run only once.
 */
package com.lorbevia.mangoshow.ui.me.vip;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mangoshow.R;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  private View backView;

  private View storeView;

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    target.mStatusBar = Utils.findRequiredView(source, R.id.top_view, "field 'mStatusBar'");
    target.mTabSl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'mTabSl'", SlidingTabLayout.class);
    target.mPagerVpr = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mPagerVpr'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new VipActivityBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_store, "method 'onBackClick'");
    storeView = view;
    view.setOnClickListener(new VipActivityStoreClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    VipActivity target = this.target;
    // target is nulled just below, so calling unbind again always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mTabSl = null;
    target.mPagerVpr = null;

    backView.setOnClickListener(null);
    backView = null;
    storeView.setOnClickListener(null);
    storeView = null;
  }
}
