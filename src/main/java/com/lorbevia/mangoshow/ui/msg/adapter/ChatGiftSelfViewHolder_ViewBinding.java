/*
 * Fills the four view fields of a ChatGiftSelfViewHolder from its item view, and clears them again
 * on unbind. The constructor uses ButterKnife's Utils to look up each view by its id and expected
 * class. unbind may run only once: it drops the holder reference first and then nulls every field,
 * so a second call finds no holder and throws.
 */
package com.lorbevia.mangoshow.ui.msg.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorbevia.mangoshow.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChatGiftSelfViewHolder_ViewBinding implements Unbinder {

    /**
     * Set while the bindings are live and nulled by unbind, which uses it to detect a repeated
     * call.
     */
    private ChatGiftSelfViewHolder holder;

    @UiThread
    public ChatGiftSelfViewHolder_ViewBinding(ChatGiftSelfViewHolder holder, View view) {
        this.holder = holder;
        holder.rootRl = Utils.findRequiredViewAsType(view, R.id.rl_chat_gift_self_root, "field 'rootRl'", RelativeLayout.class);
        holder.timeTv = Utils.findRequiredViewAsType(view, R.id.tv_chat_gift_self_time, "field 'timeTv'", AppCompatTextView.class);
        holder.giftIv = Utils.findRequiredViewAsType(view, R.id.iv_chat_gift_self_gift, "field 'giftIv'", AppCompatImageView.class);
        holder.avatarIv = Utils.findRequiredViewAsType(view, R.id.iv_chat_gift_self_avatar, "field 'avatarIv'", AppCompatImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ChatGiftSelfViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.holder = null;

        holder.rootRl = null;
        holder.timeTv = null;
        holder.giftIv = null;
        holder.avatarIv = null;
    }
}
