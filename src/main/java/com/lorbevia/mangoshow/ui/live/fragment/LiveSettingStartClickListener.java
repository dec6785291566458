package com.lorbevia.mangoshow.ui.live.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same forwarding as LiveSettingRootClickListener: the click goes to LiveSettingFragment.onClick, and
 * repeated clicks are debounced by the base class.
 */
class LiveSettingStartClickListener extends DebouncingOnClickListener {
    final LiveSettingFragment_ViewBinding binding;
    final LiveSettingFragment fragment;

    LiveSettingStartClickListener(LiveSettingFragment_ViewBinding liveSettingFragment_ViewBinding, LiveSettingFragment liveSettingFragment) {
        this.binding = liveSettingFragment_ViewBinding;
        this.fragment = liveSettingFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClick(view);
    }
}
