/*
 * Shows live time and live revenue as two pager pages under one summary header, with time on page
 * 0 and revenue on page 1. The pages report totals through the two callback fields. The activity
 * keeps the latest values and writes them into the header only when their page is the current one.
 * Tab clicks move the pager, and the page listener then calls selectTab to swap the visible
 * summary. initView relies on initData having already built the titles and the adapter.
 */
package com.lorbevia.mangoshow.ui.me.account.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.LiveIncome;
import com.lorbevia.mangoshow.data.model.LiveTime;
import com.lorbevia.mangoshow.ui.base.BaseActivity;
import com.lorbevia.mangoshow.ui.me.account.adapter.LiveTimeRevenueTabAdapter;
import com.lorbevia.mangoshow.ui.me.account.fragment.LiveRevenueFragment;
import com.lorbevia.mangoshow.ui.me.account.fragment.LiveTimeFragment;

public class LiveTimeRevenueActivity extends BaseActivity
        implements LiveTimeFragment.TimeCallback, LiveRevenueFragment.RevenueCallback {

    LinearLayoutCompat tabLl;
    LinearLayoutCompat timeLl;
    FrameLayout revenueFl;
    AppCompatTextView timeTv;
    AppCompatTextView timeUnitTv;
    AppCompatTextView revenueTv;
    ViewPager viewPager;

    private Unbinder unbinder;

    private String[] tabTitles;

    private LiveTimeRevenueTabAdapter tabAdapter;

    /**
     * Latest reported values are stored even while their page is hidden, so selectTab can show
     * them when the user switches over.
     */
    long timeValue;
    String timeUnit;
    long revenueValue;

    /**
     * Null reports are ignored. A report stores the value and the unit, and updateTimeText shows
     * them only if page 0 is current.
     */
    LiveTimeFragment.TimeCallback timeListener = new LiveTimeFragment.TimeCallback() {
        @Override
        public void onTime(LiveTime time) {
            if (null != time) {
                timeValue = time.getTime();
                timeUnit = time.getmTimeUnit();
                updateTimeText();
            }
        }
    };

    LiveRevenueFragment.RevenueCallback revenueListener = new LiveRevenueFragment.RevenueCallback() {
        @Override
        public void onIncome(LiveIncome income) {
            revenueValue = income.getIncome();
            updateRevenueText();
        }
    };

    // Pages restored by the system find these through their host, as they have no listener.
    @Override
    public void onTime(LiveTime time) {
        timeListener.onTime(time);
    }

    @Override
    public void onIncome(LiveIncome income) {
        revenueListener.onIncome(income);
    }

    /**
     * Index 0 shows the time summary and clears the tab strip's selected state; any other index
     * shows the revenue summary and sets it. For example, selectTab(1) hides timeLl, shows
     * revenueFl and writes revenueValue into revenueTv.
     */
    void selectTab(int index) {
        if (0 == index) {
            tabLl.setSelected(false);
            timeLl.setVisibility(View.VISIBLE);
            revenueFl.setVisibility(View.GONE);
            updateTimeText();
        } else {
            tabLl.setSelected(true);
            timeLl.setVisibility(View.GONE);
            revenueFl.setVisibility(View.VISIBLE);
            updateRevenueText();
        }
    }

    void updateRevenueText() {
        int index = viewPager.getCurrentItem();
        // A report from the revenue page while page 0 is shown only updates the field; the text
        // catches up on the next selectTab(1).
        if (1 == index) {
            revenueTv.setText(String.valueOf(revenueValue));
        }
    }

    void updateTimeText() {
        int index = viewPager.getCurrentItem();
        // timeUnit stays null until the first report, so the default value 0 is never written
        // before real data arrives.
        if (0 == index && null!= timeUnit) {
            timeTv.setText(String.valueOf(timeValue));
            timeUnitTv.setText(timeUnit);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_time_revenue;
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this);
        viewPager.setAdapter(tabAdapter);
        // Two titles give a limit of 2, so neither page is destroyed while the other is shown and
        // both keep reporting.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {}

            @Override
            public void onPageSelected(int i) {
                // The summary is switched only when a new page is selected.
                selectTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {}
        });
        // Adding the listener does not fire onPageSelected for the page already shown, so the
        // header is set up here once.
        selectTab(viewPager.getCurrentItem());
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        // unbind throws if it has already run, so it must happen exactly once per bind.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Title order has to match the adapter's positions: time at 0 and revenue at 1.
        tabTitles = new String[]{getString(R.string.live_time), getString(R.string.live_revenue)};
        tabAdapter = new LiveTimeRevenueTabAdapter(getSupportFragmentManager(),
                tabTitles, revenueListener, timeListener);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;

            case R.id.time_tab_ll:
                viewPager.setCurrentItem(0);
                break;

            case R.id.revenue_tab_ll:
                viewPager.setCurrentItem(1);
                break;

            default:
                break;
        }
    }
}
