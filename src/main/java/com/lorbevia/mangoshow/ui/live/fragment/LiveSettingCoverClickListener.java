/*
 * Hands the clicked view to LiveSettingFragment.onClick after DebouncingOnClickListener lets the
 * click through. Every LiveSettingFragment listener calls this one method, so the view passed
 * along identifies the button that was clicked.
 */
package com.lorbevia.mangoshow.ui.live.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LiveSettingCoverClickListener extends DebouncingOnClickListener {
    final LiveSettingFragment_ViewBinding binding;
    final LiveSettingFragment fragment;

    LiveSettingCoverClickListener(LiveSettingFragment_ViewBinding liveSettingFragment_ViewBinding, LiveSettingFragment liveSettingFragment) {
        super();
        binding = liveSettingFragment_ViewBinding;
        fragment = liveSettingFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
