/*
 * ButterKnife binding for RankFragment that fills the tab layout, pager, country label and
 * status-bar view fields, and attaches a RankFragmentClickListener to the country label. The label
 * is also kept in countryNameView so unbind can remove the listener. Missing ids or wrong types
 * fail in the constructor, and a second unbind throws.
 */
package com.lorbevia.mangoshow.ui.rank.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mangoshow.R;

public class RankFragment_ViewBinding implements Unbinder {
  private RankFragment target;

  private View countryNameView;

  @UiThread
  public RankFragment_ViewBinding(final RankFragment target, View source) {
    this.target = target;

    View view;
    target.mTabSl = Utils.findRequiredViewAsType(source, R.id.top_tabs_stl, "field 'mTabSl'", SlidingTabLayout.class);
    target.mPagerVpr = Utils.findRequiredViewAsType(source, R.id.viewpager_vp, "field 'mPagerVpr'", ViewPager.class);
    // The same view is both a field and a click target: it is found as a plain View, then cast for
    // the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.country_name_tv, "field 'mCountryTv' and method 'onClick'");
    target.mCountryTv = Utils.castView(view, R.id.country_name_tv, "field 'mCountryTv'", AppCompatTextView.class);
    countryNameView = view;
    view.setOnClickListener(new RankFragmentClickListener(this, target));
    target.mStatusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabSl = null;
    target.mPagerVpr = null;
    target.mCountryTv = null;
    target.mStatusBarView = null;

    // Removing the listener means the view no longer holds a reference to the fragment after
    // unbind.
    countryNameView.setOnClickListener(null);
    countryNameView = null;
  }
}
