/*
 * Debounced click handler bound to the revenue_tab_ll view: doClick passes the view to the
 * activity's onViewClicked, whose id switch moves the pager to page 1, the revenue page.
 */
package com.lorbevia.mangoshow.ui.me.account.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RevenueTabClickListener extends DebouncingOnClickListener {

    final LiveTimeRevenueActivity_ViewBinding binding;
    final LiveTimeRevenueActivity activity;

    RevenueTabClickListener(LiveTimeRevenueActivity_ViewBinding binding,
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
