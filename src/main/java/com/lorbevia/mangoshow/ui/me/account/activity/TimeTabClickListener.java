/*
 * Debounced click handler bound to the time_tab_ll view: doClick passes the view to onViewClicked
 * on the activity, which matches the id and moves the pager to page 0.
 */
package com.lorbevia.mangoshow.ui.me.account.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TimeTabClickListener extends DebouncingOnClickListener {

    final LiveTimeRevenueActivity_ViewBinding binding;
    final LiveTimeRevenueActivity activity;

    TimeTabClickListener(LiveTimeRevenueActivity_ViewBinding binding,
                         LiveTimeRevenueActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
