/*
 * Passes clicks on the time month tab to LiveTimeFragment.onViewClicked, and the debouncing base
 * class filters out rapid repeat taps before they reach the fragment.
 */
package com.lorbevia.mangoshow.ui.me.account.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TimeMonthClickListener extends DebouncingOnClickListener {

    final LiveTimeFragment_ViewBinding binding;
    final LiveTimeFragment fragment;

    TimeMonthClickListener(LiveTimeFragment_ViewBinding binding, LiveTimeFragment fragment) {

        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
