/*
 * Shows two tabs, following and fans, for the user id given in the launch intent, in a ViewPager
 * tied to a SlidingTabLayout and opened at the requested tab. initData reads the extras and builds
 * the adapter; initView then binds the views and wires adapter, pager and tab strip, so initData
 * must have run first.
 */
package com.lorbevia.mangoshow.ui.me.info.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.ui.base.BaseActivity;
import com.lorbevia.mangoshow.ui.me.info.adapter.ContactTabAdapter;

public class ContactActivity extends BaseActivity {
    SlidingTabLayout contactSlTab;
    ViewPager viewPager;

    private long uid;
    private int position;
    private String[] titles;
    private ContactTabAdapter adapter;

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Missing extras fall back to tab 0, the following tab, and uid 0.
        position = getIntent().getIntExtra("position", 0);
        uid = getIntent().getLongExtra("uid", 0);
        titles = new String[]{getString(R.string.contact_tab_following), getString(R.string.contact_tab_fans)};
        adapter = new ContactTabAdapter(getSupportFragmentManager(), titles, uid);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        viewPager.setAdapter(adapter);
        // The limit equals the tab count, 2, so neither page is torn down when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(titles.length);
        contactSlTab.setViewPager(viewPager);
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void loadData() {

    }

    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }
}
