/*
 * Finds the text row's background layout and PubTextView in the inflated item and stores them on
 * the holder; unbind clears both again.
 */
package com.lorbevia.mangoshow.ui.live.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.ui.widget.PubTextView;

public class PubTextViewHolder_ViewBinding implements Unbinder {
    private PubTextViewHolder target;

    @UiThread
    public PubTextViewHolder_ViewBinding(PubTextViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is not of the requested class, and
        // the message carries the field name.
        target.bgLl = Utils.findRequiredViewAsType(source, R.id.ll_pub_bg, "field 'bgLl'", LinearLayoutCompat.class);
        target.textTv = Utils.findRequiredViewAsType(source, R.id.ptv_pub_text, "field 'textTv'", PubTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PubTextViewHolder target = this.target;
        // Calling unbind twice throws, because the first call has already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.bgLl = null;
        target.textTv = null;
    }
}
