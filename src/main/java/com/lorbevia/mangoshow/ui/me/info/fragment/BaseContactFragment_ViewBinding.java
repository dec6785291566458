/*
 * Fills BaseContactFragment's contactRv and contactRefresh from the root view given to
 * ButterKnife.bind, and clears them again on unbind. Both lookups are required, so a layout
 * lacking either id fails at bind time.
 */
package com.lorbevia.mangoshow.ui.me.info.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class BaseContactFragment_ViewBinding implements Unbinder {

    private BaseContactFragment target;

    @UiThread
    public BaseContactFragment_ViewBinding(BaseContactFragment target, View source) {
        this.target = target;

        target.contactRv = Utils.findRequiredViewAsType(source, R.id.contact_rv, "field 'contactRv'", RecyclerView.class);
        target.contactRefresh = Utils.findRequiredViewAsType(source, R.id.contact_refresh, "field 'contactRefresh'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BaseContactFragment target = this.target;
        // Clearing target on the first unbind makes a second call throw.
        if (null == target) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contactRv = null;
        target.contactRefresh = null;
    }
}
