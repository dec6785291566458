/*
 * Resolves the six views of a ChatOfficialBrocastViewHolder row by resource id into the holder's
 * fields. Unbind reverses this by nulling them, so a holder whose row is discarded keeps no view
 * references, and each instance can be unbound only once.
 */
package com.lorbevia.mangoshow.ui.msg.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.lorbevia.mangoshow.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChatOfficialBrocastViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound stays set until unbind, whose null check relies on it.
     */
    private ChatOfficialBrocastViewHolder target;

    @UiThread
    public ChatOfficialBrocastViewHolder_ViewBinding(ChatOfficialBrocastViewHolder target, View source) {
        this.target = target;

        // Fails fast with an exception naming the field when the id is absent or the found view is
        // not the requested class. For example, goLl must be a LinearLayoutCompat.
        target.rootRl = Utils.findRequiredViewAsType(source, R.id.rl_official_brocast_root, "field 'rootRl'", RelativeLayout.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_official_brocast_time, "field 'timeTv'", AppCompatTextView.class);
        target.goLl = Utils.findRequiredViewAsType(source, R.id.ll_official_brocast_go, "field 'goLl'", LinearLayoutCompat.class);
        target.textTv = Utils.findRequiredViewAsType(source, R.id.tv_official_brocast_text, "field 'textTv'", AppCompatTextView.class);
        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.iv_official_brocast_avatar, "field 'avatarIv'", AppCompatImageView.class);
        target.goTv = Utils.findRequiredViewAsType(source, R.id.tv_official_brocast_go, "field 'goTv'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatOfficialBrocastViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first so that a second unbind throws instead of running again.
        this.target = null;

        target.rootRl = null;
        target.timeTv = null;
        target.goLl = null;
        target.textTv = null;
        target.avatarIv = null;
        target.goTv = null;
    }
}
