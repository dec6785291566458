/*
 * Keeps the binding and dialog given at construction; each tap that the ButterKnife base class
 * lets through calls the dialog's onClick.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click relay into MoreBeautySettingDialog.onClick. Repeat taps in quick succession
 * reach it once.
 */
class MoreBeautySettingSettingClickListener extends DebouncingOnClickListener {
    final MoreBeautySettingDialog_ViewBinding binding;
    final MoreBeautySettingDialog dialog;

    MoreBeautySettingSettingClickListener(MoreBeautySettingDialog_ViewBinding moreBeautySettingDialog_ViewBinding, MoreBeautySettingDialog moreBeautySettingDialog) {
        this.binding = moreBeautySettingDialog_ViewBinding;
        this.dialog = moreBeautySettingDialog;
    }

    @Override
    public void doClick(View view) {
        // The view is passed unchanged, so onClick can tell which control fired.
        this.dialog.onClick(view);
    }
}
