/*
 * Shows a static About screen whose taps either close it or open web pages. The ButterKnife
 * binding in initView attaches the click listeners. initData and loadData are empty because
 * nothing is fetched.
 */
package com.lorbevia.mangoshow.ui.me.setting.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.data.model.manager.BaseUrlManager;
import com.lorbevia.mangoshow.ui.base.BaseActivity;
import com.lorbevia.mangoshow.ui.webview.WebViewActivity;

public class AboutActivity extends BaseActivity {

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }


    /**
     * Branches on the clicked view's id. Return logs its event and finishes. Contact and agreement
     * each open a WebViewActivity on a page path appended to BaseUrlManager's H5 base URL, then
     * log their event. Any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_return:
                Analytics.getInstance().trackEvent(AnalyticsEvent.ABOUT_RETURN);
                finish();
                break;
            case R.id.tv_contact:
                startActivity(WebViewActivity.newIntent(this, BaseUrlManager.getH5BaseUrl() + "/contact.html"));
                Analytics.getInstance().trackEvent(AnalyticsEvent.ABOUT_CONTACT);
                break;
            case R.id.tv_agreement:
                startActivity(WebViewActivity.newIntent(this, BaseUrlManager.getH5BaseUrl() + "/agreement.html"));
                Analytics.getInstance().trackEvent(AnalyticsEvent.ABOUT_USER_AGREMENT);
                break;
        }
    }
}
