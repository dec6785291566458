/*
 * Looks up the eight views of a ChatOfficialViewHolder row by resource id and writes them into the
 * holder's package-private fields. Unbind nulls all eight so the holder no longer points at the
 * row's views, and it throws if called a second time.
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

public class ChatOfficialViewHolder_ViewBinding implements Unbinder {
    private ChatOfficialViewHolder target;

    @UiThread
    public ChatOfficialViewHolder_ViewBinding(ChatOfficialViewHolder target, View source) {
        this.target = target;

        // Each of the eight views is required. If the row lacks the id, or the view found is not
        // the expected class, the call throws and the quoted field name shows which one, so the
        // layout must contain all eight ids.
        target.rootRl = Utils.findRequiredViewAsType(source, R.id.rl_official_root, "field 'rootRl'", RelativeLayout.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_official_time, "field 'timeTv'", AppCompatTextView.class);
        target.textTv = Utils.findRequiredViewAsType(source, R.id.tv_official_text, "field 'textTv'", AppCompatTextView.class);
        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.iv_official_avatar, "field 'avatarIv'", AppCompatImageView.class);
        target.imgIv = Utils.findRequiredViewAsType(source, R.id.iv_official_img, "field 'imgIv'", AppCompatImageView.class);
        target.mixLl = Utils.findRequiredViewAsType(source, R.id.ll_official_mix, "field 'mixLl'", LinearLayoutCompat.class);
        // Like every lookup here, this searches from the row given as source, not from inside
        // mixLl.
        target.mixImgIv = Utils.findRequiredViewAsType(source, R.id.iv_official_mix_img, "field 'mixImgIv'", AppCompatImageView.class);
        target.mixTextTv = Utils.findRequiredViewAsType(source, R.id.tv_official_mix_text, "field 'mixTextTv'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatOfficialViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a repeat call fails the null check above rather
        // than nulling again.
        this.target = null;

        target.rootRl = null;
        target.timeTv = null;
        target.textTv = null;
        target.avatarIv = null;
        target.imgIv = null;
        target.mixLl = null;
        target.mixImgIv = null;
        target.mixTextTv = null;
    }
}
