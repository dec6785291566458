/*
 * Debounced click handler bound to the back_iv view: doClick hands the clicked view to the
 * activity's onViewClicked, which matches on the view id and finishes the activity for back_iv.
 */
package com.lorbevia.mangoshow.ui.me.account.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {

    final LiveTimeRevenueActivity_ViewBinding binding;
    final LiveTimeRevenueActivity activity;

    BackClickListener(LiveTimeRevenueActivity_ViewBinding binding,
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
