/*
 * Forwards a click to LiveSettingFragment.onClick with the clicked view once the Butter Knife base
 * class has debounced it. The fragment's beauty, cover, effect and other listeners share this same
 * entry point.
 */
package com.lorbevia.mangoshow.ui.live.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LiveSettingCameraFlipClickListener extends DebouncingOnClickListener {
    final LiveSettingFragment_ViewBinding binding;
    final LiveSettingFragment fragment;

    LiveSettingCameraFlipClickListener(LiveSettingFragment_ViewBinding liveSettingFragment_ViewBinding, LiveSettingFragment liveSettingFragment) {
        super();
        binding = liveSettingFragment_ViewBinding;
        fragment = liveSettingFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
