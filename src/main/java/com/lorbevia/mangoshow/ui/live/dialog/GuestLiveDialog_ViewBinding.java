/*
 * Connects GuestLiveDialog to its inflated layout. The constructor finds each view by id, casts it
 * to the field's type and assigns it to the dialog's package-private fields; a missing or wrongly
 * typed view makes it fail. The four clickable views also get listeners built from this binding
 * and the target, and they are kept in fields so unbind can detach them. unbind sets every
 * assigned field to null and may run only once.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class GuestLiveDialog_ViewBinding implements Unbinder {
    private GuestLiveDialog target;

    /**
     * These four fields exist only so unbind can remove the listeners attached in the constructor.
     */
    private View hangupView;
    private View actionView;
    private View joinAudioView;
    private View joinVideoView;

    @UiThread
    public GuestLiveDialog_ViewBinding(GuestLiveDialog target, View source) {
        this.target = target;

        target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.guest_live_refresh_sl, "field 'mRefreshSl'", SwipeRefreshLayout.class);
        target.mConnectedLl = Utils.findRequiredViewAsType(source, R.id.guest_live_connected_ll, "field 'mConnectedLl'", LinearLayoutCompat.class);
        target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.guest_live_avatar_iv, "field 'mAvatarIv'", AppCompatImageView.class);
        target.mHeadwearIv = Utils.findRequiredViewAsType(source, R.id.guest_live_headwear_iv, "field 'mHeadwearIv'", AppCompatImageView.class);

        target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.guest_live_username_tv, "field 'mUsernameTv'", AppCompatTextView.class);
        target.mVipIv = Utils.findRequiredViewAsType(source, R.id.guest_live_vip_iv, "field 'mVipIv'", AppCompatImageView.class);
        target.mLevelIv = Utils.findRequiredViewAsType(source, R.id.guest_live_level_iv, "field 'mLevelIv'", AppCompatImageView.class);
        target.mGenderIv = Utils.findRequiredViewAsType(source, R.id.guest_live_gender_iv, "field 'mGenderIv'", AppCompatImageView.class);
        // findRequiredView followed by castView is used where one view both fills a field and gets
        // a click listener; plain fields use findRequiredViewAsType.
        View hangUpView = Utils.findRequiredView(source, R.id.connected_hangup, "field 'mHangupIv' and method 'onClick'");
        target.mHangupIv = Utils.castView(hangUpView, R.id.connected_hangup, "field 'mHangupIv'", AppCompatImageView.class);
        // The local hangUpView is stored in the field hangupView; the two names differ only in
        // case.
        hangupView = hangUpView;
        hangUpView.setOnClickListener(new HangupClickListener(this, target));

        target.mWaitingTv = Utils.findRequiredViewAsType(source, R.id.guest_live_waiting_tv, "field 'mWaitingTv'", AppCompatTextView.class);
        target.mWaitingRv = Utils.findRequiredViewAsType(source, R.id.guest_live_waiting_rv, "field 'mWaitingRv'", RecyclerView.class);
        target.mActionLl = Utils.findRequiredViewAsType(source, R.id.guest_live_action_ll, "field 'mActionLl'", LinearLayoutCompat.class);
        target.mActionFl = Utils.findRequiredViewAsType(source, R.id.guest_live_action_fl, "field 'mActionFl'", FrameLayout.class);
        View actView = Utils.findRequiredView(source, R.id.action_btn_cancel, "field 'mActionTv' and method 'onClick'");
        target.mActionTv = Utils.castView(actView, R.id.action_btn_cancel, "field 'mActionTv'", AppCompatTextView.class);
        actionView = actView;
        actView.setOnClickListener(new ActionClickListener(this, target));

        View joinAudioView = Utils.findRequiredView(source, R.id.join_audio, "field 'mJoinAudioFl' and method 'onClick'");
        target.mJoinAudioFl = Utils.castView(joinAudioView, R.id.join_audio, "field 'mJoinAudioFl'", FrameLayout.class);
        // The local variable shadows the field of the same name, so the assignment needs this.
        this.joinAudioView = joinAudioView;
        joinAudioView.setOnClickListener(new JoinAudioClickListener(this, target));

        View joinVideoView = Utils.findRequiredView(source, R.id.join_video, "field 'mJoinVideoFl' and method 'onClick'");
        target.mJoinVideoFl = Utils.castView(joinVideoView, R.id.join_video, "field 'mJoinVideoFl'", FrameLayout.class);
        this.joinVideoView = joinVideoView;
        joinVideoView.setOnClickListener(new JoinVideoClickListener(this, target));

        target.mLoadingPbr = Utils.findRequiredViewAsType(source, R.id.guest_live_loading_pbr, "field 'mLoadingPbr'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuestLiveDialog target = this.target;
        // Clearing target first makes any second unbind throw rather than clear the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases every view the constructor assigned, so the dialog holds no views once it is
        // unbound.
        target.mRefreshSl = null;
        target.mConnectedLl = null;
        target.mAvatarIv = null;
        target.mHeadwearIv = null;
        target.mUsernameTv = null;
        target.mVipIv = null;
        target.mLevelIv = null;
        target.mGenderIv = null;
        target.mHangupIv = null;
        target.mWaitingTv = null;
        target.mWaitingRv = null;
        target.mActionLl = null;
        target.mActionFl = null;
        target.mActionTv = null;
        target.mJoinAudioFl = null;
        target.mJoinVideoFl = null;
        target.mLoadingPbr = null;

        // Detaches each listener attached in the constructor before dropping the view reference.
        hangupView.setOnClickListener(null);
        hangupView = null;
        actionView.setOnClickListener(null);
        actionView = null;
        joinAudioView.setOnClickListener(null);
        joinAudioView = null;
        joinVideoView.setOnClickListener(null);
        joinVideoView = null;
    }
}
