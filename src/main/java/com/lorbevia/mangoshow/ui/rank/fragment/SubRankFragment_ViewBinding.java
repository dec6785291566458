/*
 * ButterKnife binding for SubRankFragment that fills the pager and three radio-button fields. Each
 * button gets its own checked-change listener object, built with this binding and the fragment.
 * Each button view is also kept in its own field so unbind can remove its listener. Missing ids or
 * wrong types fail in the constructor, and a second unbind throws.
 */
package com.lorbevia.mangoshow.ui.rank.fragment;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class SubRankFragment_ViewBinding implements Unbinder {
  private SubRankFragment target;

  private View dayRankView;

  private View weekRankView;

  private View monthRankView;

  @UiThread
  public SubRankFragment_ViewBinding(final SubRankFragment target, View source) {
    this.target = target;

    View view;
    target.mPagerVpr = Utils.findRequiredViewAsType(source, R.id.rank_period_vp, "field 'mPagerVpr'", ViewPager.class);
    // The description names both the field and the method so a missing view produces a clear
    // error; the view is then cast for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tab_by_day_rb, "field 'mDayRankRb' and method 'onTabCheckedChanged'");
    target.mDayRankRb = Utils.castView(view, R.id.tab_by_day_rb, "field 'mDayRankRb'", AppCompatRadioButton.class);
    // The plain View is cast to CompoundButton to attach the checked-change listener; the week and
    // month buttons repeat this pattern.
    dayRankView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new TabCheckListener(this, target));
    view = Utils.findRequiredView(source, R.id.tab_by_week_rb, "field 'mWeekRankRb' and method 'onTabCheckedChanged'");
    target.mWeekRankRb = Utils.castView(view, R.id.tab_by_week_rb, "field 'mWeekRankRb'", AppCompatRadioButton.class);
    weekRankView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new TabByWeekCheckListener(this, target));
    view = Utils.findRequiredView(source, R.id.tab_by_month_rb, "field 'mMonthRankRb' and method 'onTabCheckedChanged'");
    target.mMonthRankRb = Utils.castView(view, R.id.tab_by_month_rb, "field 'mMonthRankRb'", AppCompatRadioButton.class);
    monthRankView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new TabByMonthCheckListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SubRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPagerVpr = null;
    target.mDayRankRb = null;
    target.mWeekRankRb = null;
    target.mMonthRankRb = null;

    ((CompoundButton) dayRankView).setOnCheckedChangeListener(null);
    // Listeners are removed before the views are dropped, so the buttons no longer reference the
    // fragment.
    dayRankView = null;
    ((CompoundButton) weekRankView).setOnCheckedChangeListener(null);
    weekRankView = null;
    ((CompoundButton) monthRankView).setOnCheckedChangeListener(null);
    monthRankView = null;
  }
}
