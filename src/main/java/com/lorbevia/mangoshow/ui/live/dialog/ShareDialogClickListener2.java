/*
 * Passes clicks that clear ButterKnife's debounce to ShareDialog.onViewClicked; the listener
 * stores its dialog at construction and keeps no other state between clicks.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareDialogClickListener2 extends DebouncingOnClickListener {
    final ShareDialog_ViewBinding binding;
    final ShareDialog target;

    ShareDialogClickListener2(ShareDialog_ViewBinding binding, ShareDialog target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
