/*
 * Connects the activity to its layout. The constructor looks up seven views by id in source and
 * writes them into the activity's fields. It then attaches debounced click listeners to the back
 * button and both tabs, and each listener forwards to onViewClicked. ButterKnife.bind(activity)
 * finds this class by name and passes the window's decor view as source. unbind undoes both steps
 * and may be called only once.
 */
package com.lorbevia.mangoshow.ui.me.account.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class LiveTimeRevenueActivity_ViewBinding implements Unbinder {

    private LiveTimeRevenueActivity target;
    private View backView;
    private View revenueTabView;
    private View timeTabView;

    @UiThread
    public LiveTimeRevenueActivity_ViewBinding(LiveTimeRevenueActivity target, View source) {
        super();
        this.target = target;
        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the member in that error.
        target.tabLl = Utils.findRequiredViewAsType(source, R.id.tab_ll, "field \'tabLl\'",
                LinearLayoutCompat.class);
        target.timeLl = Utils.findRequiredViewAsType(source, R.id.time_ll, "field \'timeLl\'",
                LinearLayoutCompat.class);
        target.revenueFl = Utils.findRequiredViewAsType(source, R.id.revenue_fl, "field \'revenueFl\'",
                FrameLayout.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field \'timeTv\'",
                AppCompatTextView.class);
        target.timeUnitTv = Utils.findRequiredViewAsType(source, R.id.time_unit_tv, "field \'timeUnitTv\'",
                AppCompatTextView.class);
        target.revenueTv = Utils.findRequiredViewAsType(source, R.id.revenue_tv, "field \'revenueTv\'",
                AppCompatTextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field \'viewPager\'",
                ViewPager.class);
        // One local is reused for the three click views, and each is also kept in a field so
        // unbind can detach its listener.
        View view = Utils.findRequiredView(source, R.id.back_iv, "method \'onViewClicked\'");
        this.backView = view;
        view.setOnClickListener(new BackClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.time_tab_ll, "method \'onViewClicked\'");
        this.timeTabView = view;
        view.setOnClickListener(new TimeTabClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.revenue_tab_ll, "method \'onViewClicked\'");
        this.revenueTabView = view;
        view.setOnClickListener(new RevenueTabClickListener(this, target));
    }

    @Override  // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        LiveTimeRevenueActivity target = this.target;
        // A null target marks bindings already cleared, so a second unbind fails instead of
        // running on released views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later call hit the check above.
        this.target = null;
        target.tabLl = null;
        target.timeLl = null;
        target.revenueFl = null;
        target.timeTv = null;
        target.timeUnitTv = null;
        target.revenueTv = null;
        target.viewPager = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.timeTabView.setOnClickListener(null);
        this.timeTabView = null;
        this.revenueTabView.setOnClickListener(null);
        this.revenueTabView = null;
    }
}
