/*
 * Hooks the help dialog's back icon to onBackClick through HourRankHelpBackClickListener; unbind
 * detaches it and throws if called twice.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class HourRankHelpDialog_ViewBinding implements Unbinder {
    private HourRankHelpDialog target;

    /**
     * The back view is kept so unbind can clear its listener.
     */
    private View backView;

    @UiThread
    public HourRankHelpDialog_ViewBinding(final HourRankHelpDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        backView = view;
        view.setOnClickListener(new HourRankHelpBackClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        HourRankHelpDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is nulled first, so a repeated unbind reaches the exception.
        this.target = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
