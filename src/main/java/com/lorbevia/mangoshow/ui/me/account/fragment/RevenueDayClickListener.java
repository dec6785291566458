/*
 * Forwards clicks on the revenue day tab to LiveRevenueFragment.onViewClicked, and
 * DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not start two
 * loads.
 */
package com.lorbevia.mangoshow.ui.me.account.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RevenueDayClickListener extends DebouncingOnClickListener {

    final LiveRevenueFragment_ViewBinding binding;
    final LiveRevenueFragment fragment;

    RevenueDayClickListener(LiveRevenueFragment_ViewBinding binding, LiveRevenueFragment fragment) {

        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
