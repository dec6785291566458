/*
 * Top-level ranking screen: a pager with two tabs, income and contribution, each backed by a
 * SubRankFragment. initViews only binds views and hides the status-bar view. The pager, its child
 * fragments and the tab fonts are built in lazyLoad, where each child gets the default country and
 * its contribution flag through setters before the adapter receives it. Clicks on the country
 * label reach onClick through the generated binding.
 */
package com.lorbevia.mangoshow.ui.rank.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.util.UiUtil;
import com.lorbevia.mangoshow.ui.base.LazyFragment;
import com.lorbevia.mangoshow.ui.rank.adapter.RankTabAdapter;

import java.util.ArrayList;

/**
* 收入榜、贡献榜页面
*/
public class RankFragment extends LazyFragment {

  private Unbinder unbinder;

  SlidingTabLayout mTabSl;
  ViewPager mPagerVpr;
  AppCompatTextView mCountryTv;
  View mStatusBarView;

  /**
   * Only one entry is created, and both children use index 0.
   */
  private String[] countries;
  private ArrayList<SubRankFragment> subFragments;

  public static RankFragment newInstance() {
    return new RankFragment();
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_rank;
  }

  @Override protected void initData(@Nullable Bundle savedInstanceState) {
  }

  @Override protected void initViews(View rootView) {
    unbinder = ButterKnife.bind(this, rootView);
    UiUtil.hideView(getContext(), mStatusBarView);
  }

  @Override protected void lazyLoad() {
    // The title order must match the order of subFragments: income first, then contribution.
    String[] titles = {getString(R.string.rank_select_tab_income), getString(R.string.rank_select_tab_contribution)};
    // 默认国家
    countries = new String[] { "Indonesia" };
    SubRankFragment incomeFragment = SubRankFragment.newInstance();
    SubRankFragment contributionFragment = SubRankFragment.newInstance();
    incomeFragment.setCountry(countries[0]);
    incomeFragment.setContribution(false);
    contributionFragment.setCountry(countries[0]);
    contributionFragment.setContribution(true);
    subFragments = new ArrayList<>();
    subFragments.add(incomeFragment);
    subFragments.add(contributionFragment);
    RankTabAdapter tabAdapter = new RankTabAdapter(getChildFragmentManager(), titles, subFragments);
    mPagerVpr.setAdapter(tabAdapter);
    // A limit equal to the tab count keeps both pages alive when the user switches tabs.
    mPagerVpr.setOffscreenPageLimit(titles.length);
    Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Futura-LT-Condensed-Extra-Bold-Oblique.ttf");
    // Tabs exist only after setViewPager, so the font loop must come after this call.
    mTabSl.setViewPager(mPagerVpr);
    for (int i = 0; i < mTabSl.getTabCount(); i++) {
      mTabSl.getTitleView(i).setTypeface(typeface);
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    if (unbinder != null) unbinder.unbind();
  }

  /**
   * Package-private so the click listener can call it.
   */
  void onClick(View view) {
    switch (view.getId()) {
      case R.id.country_name_tv:
        break;
    }
  }
}
