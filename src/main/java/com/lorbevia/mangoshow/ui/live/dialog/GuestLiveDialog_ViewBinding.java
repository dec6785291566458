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

/**
 * Binds the dialog's views. The four clickable views are kept in fields so unbind can detach their
 * listeners.
 */
public class GuestLiveDialog_ViewBinding implements Unbinder {
    private GuestLiveDialog target;

    private View hangupView;
    private View actionView;
    private View joinAudioView;
    private View joinVideoView;

    @UiThread
    public GuestLiveDialog_ViewBinding(GuestLiveDialog target, View source) {
        this.target = target;

        // Fails fast if the layout lacks the id or the view has another type. The quoted
        // description only appears in that error.
        target.mRefreshSl = Utils.findRequiredViewAsType(source, 2131296708, "field 'mRefreshSl'", SwipeRefreshLayout.class);
        target.mConnectedLl = Utils.findRequiredViewAsType(source, 2131296705, "field 'mConnectedLl'", LinearLayoutCompat.class);
        target.mAvatarIv = Utils.findRequiredViewAsType(source, 2131296697, "field 'mAvatarIv'", AppCompatImageView.class);
        target.mHeadwearIv = Utils.findRequiredViewAsType(source, 2131296703, "field 'mHeadwearIv'", AppCompatImageView.class);

        target.mUsernameTv = Utils.findRequiredViewAsType(source, 2131296710, "field 'mUsernameTv'", AppCompatTextView.class);
        target.mVipIv = Utils.findRequiredViewAsType(source, 2131296702, "field 'mVipIv'", AppCompatImageView.class);
        target.mLevelIv = Utils.findRequiredViewAsType(source, 2131296701, "field 'mLevelIv'", AppCompatImageView.class);
        target.mGenderIv = Utils.findRequiredViewAsType(source, 2131296698, "field 'mGenderIv'", AppCompatImageView.class);
        // This view is looked up untyped first so the same instance can both be cast into the
        // field and receive the listener.
        View hangUpView = Utils.findRequiredView(source, 2131296700, "field 'mHangupIv' and method 'onClick'");
        target.mHangupIv = Utils.castView(hangUpView, 2131296700, "field 'mHangupIv'", AppCompatImageView.class);
        hangupView = hangUpView;
        hangUpView.setOnClickListener(new HangupClickListener(this, target));

        target.mWaitingTv = Utils.findRequiredViewAsType(source, 2131296711, "field 'mWaitingTv'", AppCompatTextView.class);
        target.mWaitingRv = Utils.findRequiredViewAsType(source, 2131296707, "field 'mWaitingRv'", RecyclerView.class);
        target.mActionLl = Utils.findRequiredViewAsType(source, 2131296704, "field 'mActionLl'", LinearLayoutCompat.class);
        target.mActionFl = Utils.findRequiredViewAsType(source, 2131296690, "field 'mActionFl'", FrameLayout.class);
        View actView = Utils.findRequiredView(source, 2131296709, "field 'mActionTv' and method 'onClick'");
        target.mActionTv = Utils.castView(actView, 2131296709, "field 'mActionTv'", AppCompatTextView.class);
        actionView = actView;
        actView.setOnClickListener(new ActionClickListener(this, target));

        View joinAudioView = Utils.findRequiredView(source, 2131296694, "field 'mJoinAudioFl' and method 'onClick'");
        target.mJoinAudioFl = Utils.castView(joinAudioView, 2131296694, "field 'mJoinAudioFl'", FrameLayout.class);
        this.joinAudioView = joinAudioView;
        joinAudioView.setOnClickListener(new JoinAudioClickListener(this, target));

        View joinVideoView = Utils.findRequiredView(source, 2131296695, "field 'mJoinVideoFl' and method 'onClick'");
        target.mJoinVideoFl = Utils.castView(joinVideoView, 2131296695, "field 'mJoinVideoFl'", FrameLayout.class);
        this.joinVideoView = joinVideoView;
        joinVideoView.setOnClickListener(new JoinVideoClickListener(this, target));

        target.mLoadingPbr = Utils.findRequiredViewAsType(source, 2131296706, "field 'mLoadingPbr'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuestLiveDialog target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the dialog from holding views after its view is destroyed.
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

        // Detaching the listeners drops their references to this binding and the dialog.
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
