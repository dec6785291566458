/*
 * Binds MoreBeautySettingDialog's list field and hooks three views: clicks on reset and settings
 * through separate listener classes, and touches on the preview area to onPreviewTouch. unbind
 * clears the field and all three listeners, and throws if called twice.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class MoreBeautySettingDialog_ViewBinding implements Unbinder {
    private MoreBeautySettingDialog target;

    private View previewView;
    private View resetView;
    private View settingView;

    /**
     * The suppressed lint check concerns the raw touch listener set on fl_preview.
     */
    @UiThread
    @SuppressLint("ClickableViewAccessibility")
    public MoreBeautySettingDialog_ViewBinding(final MoreBeautySettingDialog target, View source) {
        this.target = target;

        View view;
        // The list must exist under rv_beauty_filter, or the required lookup fails.
        target.mBeautyRv = Utils.findRequiredViewAsType(source, R.id.rv_beauty_filter, "field 'mBeautyRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
        resetView = view;
        view.setOnClickListener(new MoreBeautySettingClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
        settingView = view;
        view.setOnClickListener(new MoreBeautySettingSettingClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.fl_preview, "method 'onPreviewTouch'");
        previewView = view;
        // A touch listener rather than a click listener, so onPreviewTouch sees both press and
        // release.
        view.setOnTouchListener(new MoreBeautyPreviewTouchListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreBeautySettingDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is nulled first, so a second unbind throws.
        this.target = null;

        target.mBeautyRv = null;

        resetView.setOnClickListener(null);
        resetView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        // The touch listener is cleared like the click listeners, so none of the views keeps a
        // reference to the dialog.
        previewView.setOnTouchListener(null);
        previewView = null;
    }
}
