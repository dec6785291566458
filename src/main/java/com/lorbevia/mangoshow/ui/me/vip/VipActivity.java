/*
 * Hosts the VIP screen as a single-tab pager with one Vip1Fragment. initData builds the tab
 * titles, the fragment list and the adapter. initView reads titles and tabAdapter, so it relies on
 * initData having run first. It binds the views, hides the status-bar view, attaches the adapter
 * and links the tab layout to the pager. The back and store icons both route clicks to
 * onBackClick.
 */
package com.lorbevia.mangoshow.ui.me.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.ui.base.BaseActivity;
import com.lorbevia.mangoshow.ui.me.store.StoreAlertDialog;
import com.lorbevia.mangoshow.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class VipActivity extends BaseActivity {

    View mStatusBar;

    SlidingTabLayout mTabSl;

    ViewPager mPagerVpr;

    private String[] titles;

    private VipTabAdapter tabAdapter;

    public static Intent getStartIntent(Context context) {
        return new Intent( context, VipActivity.class );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initView() {
        ButterKnife.bind( this );
        UiUtil.hideView( this, mStatusBar );
        mPagerVpr.setAdapter( tabAdapter );
        // The offscreen limit equals the tab count, so every page stays loaded once created.
        mPagerVpr.setOffscreenPageLimit( titles.length );
        mTabSl.setViewPager( mPagerVpr );
    }

    @Override
    protected void initPreContent() {
        UiUtil.resetActivityUi( this );
        UiUtil.setStatusBarMode( this, false );
    }

    void onBackClick(View target) {
        // Both the back and the store listeners call this method, so the clicked view's id picks
        // the action.
        switch (target.getId()) {
            case R.id.iv_back:
                Analytics.getInstance().trackEvent( AnalyticsEvent.VIP_RETURN );
                finish();
                break;
            case R.id.iv_store:
                isDialogAttached();
                break;
        }
    }

    private void isDialogAttached() {
        StoreAlertDialog storeAlertDialog = StoreAlertDialog.newInstance();
        storeAlertDialog.show( getSupportFragmentManager(), "storeAlertDialog" );
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // titles and fragments must line up by index, because the adapter counts titles but
        // fetches from fragments.
        titles = new String[]{getString( R.string.vip_text )};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add( Vip1Fragment.newInstance() );
        tabAdapter = new VipTabAdapter( getSupportFragmentManager(), titles, fragments );
    }

    /**
     * Left empty because the hosted fragment loads its own data.
     */
    @Override
    protected void loadData() {
    }
}
