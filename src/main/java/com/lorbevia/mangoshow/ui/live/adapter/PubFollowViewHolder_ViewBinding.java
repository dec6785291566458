/*
 * Finds the follow row's button and avatar in the inflated item and stores them on the holder;
 * unbind clears both fields again.
 */
package com.lorbevia.mangoshow.ui.live.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class PubFollowViewHolder_ViewBinding implements Unbinder {
    private PubFollowViewHolder target;

    @UiThread
    public PubFollowViewHolder_ViewBinding(PubFollowViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // its message names the field.
        target.followTv = Utils.findRequiredViewAsType(source, R.id.tv_pub_follow, "field 'followTv'", AppCompatTextView.class);
        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.ic_pub_follow_avatar, "field 'avatarIv'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PubFollowViewHolder target = this.target;
        // A second unbind throws, since the first one has already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.followTv = null;
        target.avatarIv = null;
    }
}
