/*
 * ButterKnife view binding for LoadingDialog. The constructor finds the four views by id in the
 * given layout and writes them into the dialog's fields, and unbind writes null back.
 * findRequiredViewAsType throws when a view is missing or has another type, so the layout must
 * contain all four ids.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mangoshow.R;

public class LoadingDialog_ViewBinding implements Unbinder {

    private LoadingDialog target;

    @UiThread
    public LoadingDialog_ViewBinding(LoadingDialog target, View source) {
        this.target = target;
        target.mLoadingSiv = Utils.findRequiredViewAsType(source, R.id.loading_siv, "field 'mLoadingSiv'", SVGAImageView.class);
        target.mSucceedIv = Utils.findRequiredViewAsType(source, R.id.succeed_iv, "field 'mSucceedIv'", AppCompatImageView.class);
        target.mFailedIv = Utils.findRequiredViewAsType(source, R.id.failed_iv, "field 'mFailedIv'", AppCompatImageView.class);
        target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'mTipsTv'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoadingDialog target = this.target;
        // A second unbind throws, because the first one already dropped the target.
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mLoadingSiv = null;
            target.mSucceedIv = null;
            target.mFailedIv = null;
            target.mTipsTv = null;
        }
    }
}
