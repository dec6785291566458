/*
 * Copies each view of a ChatImgOthersViewHolder row, found by resource id, into the holder's
 * matching field. On unbind it nulls those fields so the holder no longer holds the row's views,
 * and unbind works only once per instance.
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

public class ChatImgOthersViewHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and null after the first unbind, which marks the bindings as cleared.
     */
    private ChatImgOthersViewHolder target;

    @UiThread
    public ChatImgOthersViewHolder_ViewBinding(ChatImgOthersViewHolder target, View source) {
        this.target = target;

        // Throws if the row lacks this id or the view is not a RelativeLayout, and the quoted
        // field name goes into that error message.
        target.rootRl = Utils.findRequiredViewAsType(source, R.id.rl_others_img_root, "field 'rootRl'", RelativeLayout.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_others_img_time, "field 'timeTv'", AppCompatTextView.class);
        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.iv_others_img_avatar, "field 'avatarIv'", AppCompatImageView.class);
        target.imgIv = Utils.findRequiredViewAsType(source, R.id.iv_others_img, "field 'imgIv'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatImgOthersViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootRl = null;
        target.timeTv = null;
        target.avatarIv = null;
        target.imgIv = null;
    }
}
