/*
 * Binds the four views of a ChatTextOthersViewHolder row by resource id into its fields. Unbind
 * clears them so the holder stops referencing the row, and it can run only once per instance.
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

public class ChatTextOthersViewHolder_ViewBinding implements Unbinder {
    private ChatTextOthersViewHolder target;

    @UiThread
    public ChatTextOthersViewHolder_ViewBinding(ChatTextOthersViewHolder target, View source) {
        this.target = target;

        // Throws, with the quoted field name in the message, when the id is missing or the view is
        // not a RelativeLayout.
        target.rootRl = Utils.findRequiredViewAsType(source, R.id.rl_others_text_root, "field 'rootRl'", RelativeLayout.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_others_text_time, "field 'timeTv'", AppCompatTextView.class);
        target.textTv = Utils.findRequiredViewAsType(source, R.id.tv_others_text, "field 'textTv'", AppCompatTextView.class);
        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.iv_others_text_avatar, "field 'avatarIv'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatTextOthersViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a second call stops at the check above.
        this.target = null;

        target.rootRl = null;
        target.timeTv = null;
        target.textTv = null;
        target.avatarIv = null;
    }
}
