/*
 * Passes the clicked view to ProfileDialog.onClick after the Butter Knife base class debounces the
 * click; the chat, follow, report and setting listeners all end in this same method.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileAvatarClickListener extends DebouncingOnClickListener {
    final ProfileDialog_ViewBinding binding;
    final ProfileDialog target;

    ProfileAvatarClickListener(ProfileDialog_ViewBinding binding, ProfileDialog target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
