/*
 * Touch listener that hands every preview touch to MoreBeautySettingDialog.onPreviewTouch.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.MotionEvent;
import android.view.View;

class MoreBeautyPreviewTouchListener implements View.OnTouchListener {
    final MoreBeautySettingDialog_ViewBinding binding;
    final MoreBeautySettingDialog dialog;

    MoreBeautyPreviewTouchListener(MoreBeautySettingDialog_ViewBinding moreBeautySettingDialog_ViewBinding, MoreBeautySettingDialog moreBeautySettingDialog) {
        this.binding = moreBeautySettingDialog_ViewBinding;
        this.dialog = moreBeautySettingDialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.dialog.onPreviewTouch(view, event);
        // Returning true consumes the event, including ACTION_DOWN, so the view keeps receiving
        // the MOVE, UP and CANCEL events that follow in the gesture.
        return true;
    }
}
