/*
 * Hands the clicked view to GuestLiveDialog.onClick once DebouncingOnClickListener lets the click
 * through, so a single onClick serves this button and the dialog's other bound buttons.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HangupClickListener extends DebouncingOnClickListener {
    final GuestLiveDialog_ViewBinding binding;
    final GuestLiveDialog dialog;

    HangupClickListener(GuestLiveDialog_ViewBinding binding, GuestLiveDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        this.dialog.onClick(view);
    }
}
