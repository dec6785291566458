/*
 * Fills the six view fields of a ChatTextSelfViewHolder from its row by resource id, and unbind
 * nulls the same six so the holder drops those views. Unbind is valid once per instance and throws
 * on a second call.
 */
package com.lorbevia.mangoshow.ui.msg.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorbevia.mangoshow.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChatTextSelfViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, and the null state is what marks the bindings
     * as gone.
     */
    private ChatTextSelfViewHolder target;

    @UiThread
    public ChatTextSelfViewHolder_ViewBinding(ChatTextSelfViewHolder target, View source) {
        this.target = target;

        // Each call searches the row given as source. A missing id or a view of a different class
        // throws with the quoted field name, so the layout must contain all six ids with matching
        // types.
        target.rootRl = Utils.findRequiredViewAsType(source, R.id.rl_self_text_root, "field 'rootRl'", RelativeLayout.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_self_text_time, "field 'timeTv'", AppCompatTextView.class);
        target.textTv = Utils.findRequiredViewAsType(source, R.id.tv_self_text, "field 'textTv'", AppCompatTextView.class);
        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.iv_self_text_avatar, "field 'avatarIv'", AppCompatImageView.class);
        target.uploadingPbr = Utils.findRequiredViewAsType(source, R.id.pbr_self_text_uploading, "field 'uploadingPbr'", ProgressBar.class);
        target.uploadErrorIv = Utils.findRequiredViewAsType(source, R.id.iv_self_text_error, "field 'uploadErrorIv'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatTextSelfViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootRl = null;
        target.timeTv = null;
        target.textTv = null;
        target.avatarIv = null;
        target.uploadingPbr = null;
        target.uploadErrorIv = null;
    }
}
