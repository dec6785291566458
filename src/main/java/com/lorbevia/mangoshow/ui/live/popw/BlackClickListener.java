/*
 * Attached to the blacklist row by ProfileSettingPopw_ViewBinding, this passes the tap to the
 * popup's onClick, which picks the action by view id.
 */
package com.lorbevia.mangoshow.ui.live.popw;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BlackClickListener extends DebouncingOnClickListener {
    final ProfileSettingPopw_ViewBinding binding;
    final ProfileSettingPopw target;

    BlackClickListener(ProfileSettingPopw_ViewBinding profileSettingPopw_ViewBinding, ProfileSettingPopw profileSettingPopw) {
        this.binding = profileSettingPopw_ViewBinding;
        this.target = profileSettingPopw;
    }

    /**
     * Reached only for taps that pass the debounce check.
     */
    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
