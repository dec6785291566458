/*
 * Forwards a click to LiveSettingFragment.onClick with the clicked view once the base class has
 * debounced it. LiveSettingStartClickListener and the fragment's other listeners follow this same
 * path, so the view is what distinguishes them.
 */
package com.lorbevia.mangoshow.ui.live.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LiveSettingRootClickListener extends DebouncingOnClickListener {
    final LiveSettingFragment_ViewBinding binding;
    final LiveSettingFragment fragment;

    LiveSettingRootClickListener(LiveSettingFragment_ViewBinding liveSettingFragment_ViewBinding, LiveSettingFragment liveSettingFragment) {
        this.binding = liveSettingFragment_ViewBinding;
        this.fragment = liveSettingFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClick(view);
    }
}
