/*
 * Shows three period pages of BaseRankFragment (daily, weekly and monthly) for one country and
 * board type, switched by radio buttons and a pager. country and contribution come from arguments
 * when present, else from setters called before initData. isDialogAttached then builds the three
 * children from those values, so later setter calls do not reach existing children. Radio checks
 * move the pager through onTabCheckedChanged, and pager swipes go to a RankPageChangeListener
 * given this fragment.
 */
package com.lorbevia.mangoshow.ui.rank.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.RankCountryChangedEvent;
import com.lorbevia.mangoshow.data.model.RankPeriod;
import com.lorbevia.mangoshow.ui.base.BaseFragment;
import com.lorbevia.mangoshow.ui.rank.adapter.RankSubTabAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 一级排行榜，切换按天，按周，按月显示；
 */
public class SubRankFragment extends BaseFragment {

  private Unbinder unbinder;

  ViewPager mPagerVpr;
  AppCompatRadioButton mDayRankRb;
  AppCompatRadioButton mMonthRankRb;
  AppCompatRadioButton mWeekRankRb;

  private String country;
  private boolean contribution;
  private RankSubTabAdapter adapter;

  public static SubRankFragment newInstance() {
    return new SubRankFragment();
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_sub_rank;
  }

  @Override protected void initData(@Nullable Bundle savedInstanceState) {
    // With no arguments, the values already set by setCountry and setContribution are kept.
    Bundle bundle = getArguments();
    if (bundle != null) {
      country = bundle.getString("country");
      contribution = bundle.getBoolean("rank_contribution");
    }
    // The children are created here, so country and contribution must be final by this point.
    adapter = new RankSubTabAdapter(getChildFragmentManager(), isDialogAttached());
  }

  @Override protected void initViews(View rootView) {
    unbinder = ButterKnife.bind(this, rootView);
    mPagerVpr.setAdapter(adapter);
    // A limit of 3 keeps all three period pages alive.
    mPagerVpr.setOffscreenPageLimit(3);
    mPagerVpr.addOnPageChangeListener(new RankPageChangeListener(this));
  }

  @Override protected void initLogic() {}

  @Override public void onDestroyView() {
    super.onDestroyView();
    if (unbinder != null) unbinder.unbind();
  }

  /**
   * 国家发生切换
   */
  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED) public void onRankCountryChanged(RankCountryChangedEvent event) {
    // 更改国家
    country = event.getCountry();
  }

  /* 顶部的 TAB 切换按钮 */
  void onTabCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Only the newly checked button moves the pager; the call for the button being unchecked is
    // ignored. Index 0, 1 and 2 match the daily, weekly and monthly order in isDialogAttached.
    switch (buttonView.getId()) {
      case R.id.tab_by_day_rb:
        if (isChecked) mPagerVpr.setCurrentItem(0);
        break;
      case R.id.tab_by_week_rb:
        if (isChecked) mPagerVpr.setCurrentItem(1);
        break;
      case R.id.tab_by_month_rb:
        if (isChecked) mPagerVpr.setCurrentItem(2);
        break;
    }
  }

  /**
   * 创建按天、按周、按月的榜单页面；
   */
  private List<Fragment> isDialogAttached() {
    // Each child is made without arguments, so the values set here are the ones its initData
    // keeps.
    BaseRankFragment dailyFragment = BaseRankFragment.newInstance();
    dailyFragment.setCountry(country);
    dailyFragment.setContribution(contribution);
    dailyFragment.setPeriod(RankPeriod.DAILY);
    BaseRankFragment weeklyFragment = BaseRankFragment.newInstance();
    weeklyFragment.setCountry(country);
    weeklyFragment.setContribution(contribution);
    weeklyFragment.setPeriod(RankPeriod.WEEKLY);
    BaseRankFragment monthlyFragment = BaseRankFragment.newInstance();
    monthlyFragment.setCountry(country);
    monthlyFragment.setContribution(contribution);
    monthlyFragment.setPeriod(RankPeriod.MONTHLY);
    List<Fragment> fragments = new ArrayList<>();
    fragments.add(dailyFragment);
    fragments.add(weeklyFragment);
    fragments.add(monthlyFragment);
    return fragments;
  }

  /**
   * Must be called before initData to affect the children.
   */
  public void setContribution(boolean contribution) {
    this.contribution = contribution;
  }

  public void setCountry(String country) {
    this.country = country;
  }
}
