/*
 * Routes a debounced click to LiveSettingFragment.onClick with the clicked view. All the
 * LiveSettingFragment listeners end in this one method, so the view passed along is what tells
 * their buttons apart.
 */
package com.lorbevia.mangoshow.ui.live.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LiveSettingBeautyClickListener extends DebouncingOnClickListener {
    final LiveSettingFragment_ViewBinding binding;
    final LiveSettingFragment fragment;

    LiveSettingBeautyClickListener(LiveSettingFragment_ViewBinding liveSettingFragment_ViewBinding, LiveSettingFragment liveSettingFragment) {
        super();
        binding = liveSettingFragment_ViewBinding;
        fragment = liveSettingFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
