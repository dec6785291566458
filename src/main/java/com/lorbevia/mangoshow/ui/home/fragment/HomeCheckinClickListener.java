/*
 * Forwards a click to HomeFragment.onClick with the clicked view; the Butter Knife base class
 * calls doClick only for clicks it lets through its debounce, so rapid repeated taps are dropped.
 */
package com.lorbevia.mangoshow.ui.home.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeCheckinClickListener extends DebouncingOnClickListener {

    final HomeFragment_ViewBinding binding;
    final HomeFragment fragment;

    HomeCheckinClickListener(HomeFragment_ViewBinding binding, HomeFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
