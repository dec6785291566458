/*
 * Calls LiveSettingFragment.onClick with the clicked view, but only for a click the debouncing
 * base class lets through. The fragment's other setting listeners share this same handler and
 * differ only in the view they pass.
 */
package com.lorbevia.mangoshow.ui.live.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LiveSettingEffectClickListener extends DebouncingOnClickListener {
    final LiveSettingFragment_ViewBinding binding;
    final LiveSettingFragment fragment;

    LiveSettingEffectClickListener(LiveSettingFragment_ViewBinding liveSettingFragment_ViewBinding, LiveSettingFragment liveSettingFragment) {
        super();
        binding = liveSettingFragment_ViewBinding;
        fragment = liveSettingFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
