/*
 * Forwards a debounced click to LiveSettingFragment.onClick together with the clicked view. The
 * password-live listener and the fragment's other listeners reach the same method, so the view
 * decides which action is handled.
 */
package com.lorbevia.mangoshow.ui.live.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LiveSettingPublicLiveClickListener extends DebouncingOnClickListener {
    final LiveSettingFragment_ViewBinding binding;
    final LiveSettingFragment fragment;

    LiveSettingPublicLiveClickListener(LiveSettingFragment_ViewBinding liveSettingFragment_ViewBinding, LiveSettingFragment liveSettingFragment) {
        super();
        binding = liveSettingFragment_ViewBinding;
        fragment = liveSettingFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
