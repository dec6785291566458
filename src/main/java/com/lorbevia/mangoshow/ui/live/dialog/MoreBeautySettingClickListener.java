/*
 * Debounced click handler that passes the clicked view to MoreBeautySettingDialog.onClick.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MoreBeautySettingClickListener extends DebouncingOnClickListener {
    final MoreBeautySettingDialog_ViewBinding binding;
    final MoreBeautySettingDialog dialog;

    MoreBeautySettingClickListener(MoreBeautySettingDialog_ViewBinding moreBeautySettingDialog_ViewBinding, MoreBeautySettingDialog moreBeautySettingDialog) {
        this.binding = moreBeautySettingDialog_ViewBinding;
        this.dialog = moreBeautySettingDialog;
    }

    @Override
    public void doClick(View view) {
        this.dialog.onClick(view);
    }
}
