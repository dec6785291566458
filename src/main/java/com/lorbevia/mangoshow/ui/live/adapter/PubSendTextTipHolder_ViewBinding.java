/*
 * Finds the send-text tip text in the inflated item and stores it on the holder; unbind clears it
 * again.
 */
package com.lorbevia.mangoshow.ui.live.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class PubSendTextTipHolder_ViewBinding implements Unbinder {
    private PubSendTextTipHolder target;

    @UiThread
    public PubSendTextTipHolder_ViewBinding(PubSendTextTipHolder target, View source) {
        this.target = target;

        // Throws if the view is missing or is not an AppCompatTextView, with the field name in the
        // message.
        target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tv_send_text_tips, "field 'tipsTv'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PubSendTextTipHolder target = this.target;
        if (target == null) {
            // Calling unbind twice throws, because the first call has already cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tipsTv = null;
    }
}
