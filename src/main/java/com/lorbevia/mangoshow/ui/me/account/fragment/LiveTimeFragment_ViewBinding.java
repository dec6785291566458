/*
 * Connects LiveTimeFragment's package-private view fields to the inflated layout by id and routes
 * the day and month tab clicks to onViewClicked. A missing or wrongly typed view makes the
 * constructor fail and name the field. unbind nulls every field, detaches both tab listeners and
 * clears target. A second call therefore throws instead of running twice.
 */
package com.lorbevia.mangoshow.ui.me.account.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class LiveTimeFragment_ViewBinding implements Unbinder {

    private LiveTimeFragment target;
    private View dayTabView;
    private View monthTabView;

    @UiThread
    public LiveTimeFragment_ViewBinding(final LiveTimeFragment target, View source) {
        this.target = target;
        // The quoted description appears in the exception if this id is not in the layout.
        target.dayIndicator = Utils.findRequiredView(source, R.id.record_day_indicator, "field 'dayIndicator'");
        target.monthIndicator = Utils.findRequiredView(source, R.id.record_month_indicator, "field 'monthIndicator'");
        target.byDayTv = Utils.findRequiredViewAsType(source, R.id.record_by_day_tv, "field 'byDayTv'", AppCompatTextView.class);
        target.byMonthTv = Utils.findRequiredViewAsType(source, R.id.record_by_month_tv, "field 'byMonthTv'", AppCompatTextView.class);
        target.recordRv = Utils.findRequiredViewAsType(source, R.id.record_rv, "field 'recordRv'", RecyclerView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.record_refresh_view, "field 'refreshView'", SwipeRefreshLayout.class);
        // Kept only so unbind can later detach the listener.
        dayTabView = Utils.findRequiredView(source, R.id.record_day_tab, "method 'onViewClicked'");
        dayTabView.setOnClickListener(new TimeDayClickListener(this, target));
        monthTabView = Utils.findRequiredView(source, R.id.record_month_tab, "method 'onViewClicked'");
        monthTabView.setOnClickListener(new TimeMonthClickListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        LiveTimeFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.dayIndicator = null;
        target.monthIndicator = null;
        target.byDayTv = null;
        target.byMonthTv = null;
        target.recordRv = null;
        target.refreshView = null;
        dayTabView.setOnClickListener(null);
        dayTabView = null;
        monthTabView.setOnClickListener(null);
        monthTabView = null;
    }
}
