/*
 * ButterKnife view binding for NetErrorView. It looks up the root layout and both labels by id,
 * throwing if any is absent or has another type, and unbind clears them.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class NetErrorView_ViewBinding implements Unbinder {

    private NetErrorView target;

    @UiThread
    public NetErrorView_ViewBinding(NetErrorView target, View source) {
        this.target = target;
        // root_ll is the view that setOnRefreshListener makes clickable.
        target.mRootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'mRootLl'", LinearLayoutCompat.class);
        target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.net_error_tips_tv, "field 'mTipsTv'", AppCompatTextView.class);
        target.mRefreshTv = Utils.findRequiredViewAsType(source, R.id.refresh_tv, "field 'mRefreshTv'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NetErrorView target = this.target;
        // Unbinding twice throws, because the target is dropped on the first call.
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mRootLl = null;
            target.mTipsTv = null;
            target.mRefreshTv = null;
        }
    }
}
