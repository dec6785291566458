/*
 * Looks up the home screen's views in the root view, stores them in HomeFragment's fields, and
 * attaches click listeners to the check-in and search icons. The two clickable views are also kept
 * here so unbind can remove their listeners after clearing the fragment's fields. Every lookup is
 * required, so a layout missing any of these ids makes binding fail with an exception naming the
 * field.
 */
package com.lorbevia.mangoshow.ui.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mangoshow.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View checkinView;

  private View searchView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener; castView then checks the view's
    // type.
    view = Utils.findRequiredView(source, R.id.checkin_iv, "field 'mCheckinIv' and method 'onClick'");
    target.mCheckinIv = Utils.castView(view, R.id.checkin_iv, "field 'mCheckinIv'", AppCompatImageView.class);
    checkinView = view;
    view.setOnClickListener(new HomeCheckinClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.search_iv, "field 'mSearchIv' and method 'onClick'");
    target.mSearchIv = Utils.castView(view, R.id.search_iv, "field 'mSearchIv'", AppCompatImageView.class);
    searchView = view;
    view.setOnClickListener(new HomeSearchClickListener(this, target));
    target.mTabSl = Utils.findRequiredViewAsType(source, R.id.tab_sl, "field 'mTabSl'", SlidingTabLayout.class);
    target.mPagerVpr = Utils.findRequiredViewAsType(source, R.id.vpr, "field 'mPagerVpr'", ViewPager.class);
    target.mLikeRootLl = Utils.findRequiredViewAsType(source, R.id.like_root_ll, "field 'mLikeRootLl'", LinearLayoutCompat.class);
    target.mStatusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarView'");
    target.mLikeRv = Utils.findRequiredViewAsType(source, R.id.like_rv, "field 'mLikeRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // unbind may run only once; target is cleared right after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckinIv = null;
    target.mSearchIv = null;
    target.mTabSl = null;
    target.mPagerVpr = null;
    target.mLikeRootLl = null;
    target.mStatusBarView = null;
    target.mLikeRv = null;

    // Detaching the listeners drops their references to this binding and to the fragment.
    checkinView.setOnClickListener(null);
    checkinView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
