/*
 * Binds MsgFragment's four view fields by id in the constructor and makes the notification banner
 * clickable, forwarding clicks to onOpenNotification through OpenNotificationListener. unbind
 * clears those fields and the click listener; the target is set to null first, so a second unbind
 * throws.
 */
package com.lorbevia.mangoshow.ui.msg;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class MsgFragment_ViewBinding implements Unbinder {
    private MsgFragment target;

    /**
     * Kept so that unbind can remove the click listener installed on it.
     */
    private View notificationTipView;

    @UiThread
    public MsgFragment_ViewBinding(final MsgFragment target, View source) {
        this.target = target;

        View view;
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.msg_title_tv, "field 'mTitleTv'", AppCompatTextView.class);
        target.mMsgRv = Utils.findRequiredViewAsType(source, R.id.msg_fragment_rv, "field 'mMsgRv'", RecyclerView.class);
        target.mReconnectTv = Utils.findRequiredViewAsType(source, R.id.msg_reconnect_tv, "field 'mReconnectTv'", AppCompatTextView.class);
        // Looked up once as a plain View so that it can both be cast into the field and receive
        // the listener.
        view = Utils.findRequiredView(source, R.id.msg_notification_not_open_tv, "field 'mNotificationNotOpenTv' and method 'onOpenNotification'");
        target.mNotificationNotOpenTv = Utils.castView(view, R.id.msg_notification_not_open_tv, "field 'mNotificationNotOpenTv'", AppCompatTextView.class);
        notificationTipView = view;
        view.setOnClickListener(new OpenNotificationListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleTv = null;
        target.mMsgRv = null;
        target.mReconnectTv = null;
        target.mNotificationNotOpenTv = null;

        // Removing the listener drops the listener's reference to the fragment.
        notificationTipView.setOnClickListener(null);
        notificationTipView = null;
    }
}
