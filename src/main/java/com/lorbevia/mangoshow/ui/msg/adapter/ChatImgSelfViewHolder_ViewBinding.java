/*
 * Fills the six view fields of a ChatImgSelfViewHolder from its row by resource id, and unbind
 * later nulls the same six so the holder drops those views. Construction and unbind pair one to
 * one, so a second unbind on the same instance throws.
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

public class ChatImgSelfViewHolder_ViewBinding implements Unbinder {
    private ChatImgSelfViewHolder target;

    @UiThread
    public ChatImgSelfViewHolder_ViewBinding(ChatImgSelfViewHolder target, View source) {
        this.target = target;

        // Every lookup is required. A missing id or a view of another class throws, with the
        // quoted field name in the message, so a layout without any one of these six views cannot
        // be bound.
        target.rootRl = Utils.findRequiredViewAsType(source, R.id.rl_self_img_root, "field 'rootRl'", RelativeLayout.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_self_img_time, "field 'timeTv'", AppCompatTextView.class);
        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.iv_self_img_avatar, "field 'avatarIv'", AppCompatImageView.class);
        target.imgIv = Utils.findRequiredViewAsType(source, R.id.iv_self_img, "field 'imgIv'", AppCompatImageView.class);
        target.uploadingPbr = Utils.findRequiredViewAsType(source, R.id.pbr_self_img_uploading, "field 'uploadingPbr'", ProgressBar.class);
        target.uploadErrorIv = Utils.findRequiredViewAsType(source, R.id.iv_self_img_error, "field 'uploadErrorIv'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatImgSelfViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any repeat call fail the check above.
        this.target = null;

        target.rootRl = null;
        target.timeTv = null;
        target.avatarIv = null;
        target.imgIv = null;
        target.uploadingPbr = null;
        target.uploadErrorIv = null;
    }
}
