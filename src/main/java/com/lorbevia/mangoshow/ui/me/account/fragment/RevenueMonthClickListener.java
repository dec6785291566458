/*
 * Forwards clicks on the revenue month tab to LiveRevenueFragment.onViewClicked, and the
 * debouncing base class stops quick repeat taps from triggering another monthly load.
 */
package com.lorbevia.mangoshow.ui.me.account.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RevenueMonthClickListener extends DebouncingOnClickListener {

    final LiveRevenueFragment_ViewBinding binding;
    final LiveRevenueFragment fragment;

    RevenueMonthClickListener(LiveRevenueFragment_ViewBinding binding, LiveRevenueFragment fragment) {

        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
