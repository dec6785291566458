/*
 * Connects UserLiveFinishFragment to its layout in the same way as the host binding: it looks up
 * each required view, fills the fragment's fields and attaches a listener to each of the five
 * tappable views. It keeps those five views so unbind can detach their listeners. follow_iv is
 * both mFollowStateIv and a click source, and the fragment's onClick has a case for it.
 */
package com.lorbevia.mangoshow.ui.live.fragment.livefinish;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class UserLiveFinishFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a second call throws.
     */
    private UserLiveFinishFragment target;

    private View view2131296994;

    /**
     * Holds follow_iv so unbind can detach its listener.
     */
    private View view2131296995;

    private View view2131296999;

    private View view2131296996;

    private View view2131296998;

    @UiThread
    public UserLiveFinishFragment_ViewBinding(UserLiveFinishFragment target, View source) {
        this.target = target;

        View view;
        target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'mCoverIv'", AppCompatImageView.class);
        target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'mAvatarIv'", AppCompatImageView.class);
        target.mShareTips = Utils.findRequiredViewAsType(source, R.id.share_tips, "field 'mShareTips'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.facebook_iv, "field 'mFacebookIv' and method 'onClick'");
        target.mFacebookIv = Utils.castView(view, R.id.facebook_iv, "field 'mFacebookIv'", AppCompatImageView.class);
        view2131296994 = view;
        view.setOnClickListener(new UserLiveFinishClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.follow_iv, "field 'mFollowStateIv' and method 'onClick'");
        target.mFollowStateIv = Utils.castView(view, R.id.follow_iv, "field 'mFollowStateIv'", AppCompatImageView.class);
        view2131296995 = view;
        view.setOnClickListener(new UserLiveFinishFollowClickListener(this, target));
        // mRecRv and mStatusBarView are plain fields with no click listener.
        target.mRecRv = Utils.findRequiredViewAsType(source, R.id.rec_rv, "field 'mRecRv'", RecyclerView.class);
        target.mStatusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarView'");
        view = Utils.findRequiredView(source, R.id.share_iv, "method 'onClick'");
        view2131296999 = view;
        view.setOnClickListener(new UserLiveFinishShareClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.share_other_iv, "method 'onClick'");
        view2131296996 = view;
        view.setOnClickListener(new UserLiveFinishShareOtherClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
        view2131296998 = view;
        view.setOnClickListener(new UserLiveFinishBackClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        UserLiveFinishFragment target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCoverIv = null;
        target.mAvatarIv = null;
        target.mShareTips = null;
        target.mFacebookIv = null;
        target.mFollowStateIv = null;
        target.mRecRv = null;
        target.mStatusBarView = null;

        // Removes the listeners so the views no longer refer to this binding or the fragment.
        view2131296994.setOnClickListener(null);
        view2131296994 = null;
        view2131296995.setOnClickListener(null);
        view2131296995 = null;
        view2131296999.setOnClickListener(null);
        view2131296999 = null;
        view2131296996.setOnClickListener(null);
        view2131296996 = null;
        view2131296998.setOnClickListener(null);
        view2131296998 = null;
    }
}
