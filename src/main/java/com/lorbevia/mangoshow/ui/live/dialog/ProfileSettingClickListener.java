/*
 * Forwards a debounced click to ProfileDialog.onClick with the clicked view; the avatar, chat,
 * follow and report listeners reach the same method, so the view is what distinguishes them.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileSettingClickListener extends DebouncingOnClickListener {
    final ProfileDialog_ViewBinding binding;
    final ProfileDialog target;

    ProfileSettingClickListener(ProfileDialog_ViewBinding binding, ProfileDialog target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
