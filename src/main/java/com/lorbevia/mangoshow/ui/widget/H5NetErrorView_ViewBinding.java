/*
 * Looks up the tips and refresh text views in the inflated source and stores them in
 * H5NetErrorView's fields. unbind clears them once and throws if called again.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class H5NetErrorView_ViewBinding implements Unbinder {
    private H5NetErrorView target;

    @UiThread
    public H5NetErrorView_ViewBinding(H5NetErrorView target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not an AppCompatTextView, naming the field in
        // the message.
        target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'mTipsTv'", AppCompatTextView.class);
        target.mRefreshTv = Utils.findRequiredViewAsType(source, R.id.refresh_tv, "field 'mRefreshTv'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        H5NetErrorView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTipsTv = null;
        target.mRefreshTv = null;
    }
}
