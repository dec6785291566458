/*
 * Connects HostLiveFinishFragment to its inflated layout: the constructor looks up each required
 * view by id, stores it in the fragment's package-visible fields and attaches a listener to each
 * of the five tappable views. It keeps its own references to those five views so unbind can detach
 * their listeners. The fragment creates it through ButterKnife.bind in initViews and calls unbind
 * from onDestroyView; after that the fragment's view fields are null.
 */
package com.lorbevia.mangoshow.ui.live.fragment.livefinish;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class HostLiveFinishFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind sees null and throws.
     */
    private HostLiveFinishFragment target;

    /**
     * Holds facebook_iv so unbind can clear its listener; the four view fields below follow the
     * same pattern for their own views.
     */
    private View view2131296994;

    private View view2131296997;

    private View view2131296999;

    private View view2131296996;

    private View view2131296998;

    @UiThread
    public HostLiveFinishFragment_ViewBinding(HostLiveFinishFragment target, View source) {
        this.target = target;

        View view;
        target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'mCoverIv'", AppCompatImageView.class);
        target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'mAvatarIv'", AppCompatImageView.class);
        target.mDurationTv = Utils.findRequiredViewAsType(source, R.id.duration_tv, "field 'mDurationTv'", AppCompatTextView.class);
        target.mAudienceTv = Utils.findRequiredViewAsType(source, R.id.audience_tv, "field 'mAudienceTv'", AppCompatTextView.class);
        target.mProfitTv = Utils.findRequiredViewAsType(source, R.id.profit_tv, "field 'mProfitTv'", AppCompatTextView.class);
        target.mNewFansTv = Utils.findRequiredViewAsType(source, R.id.new_fans_tv, "field 'mNewFansTv'", AppCompatTextView.class);
        target.mShareTips = Utils.findRequiredViewAsType(source, R.id.share_tips, "field 'mShareTips'", AppCompatTextView.class);
        // facebook_iv is both a field and a click source, so it is found once, then cast and given
        // its listener.
        view = Utils.findRequiredView(source, R.id.facebook_iv, "field 'mFacebookIv' and method 'onClick'");
        target.mFacebookIv = Utils.castView(view, R.id.facebook_iv, "field 'mFacebookIv'", AppCompatImageView.class);
        view2131296994 = view;
        // HostFacebookClickListener gets this binding and the fragment, and forwards each click to
        // the fragment's onClick.
        view.setOnClickListener(new HostFacebookClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.mvp_avatar_iv, "field 'mMvpAvatarIv' and method 'onClick'");
        target.mMvpAvatarIv = Utils.castView(view, R.id.mvp_avatar_iv, "field 'mMvpAvatarIv'", AppCompatImageView.class);
        view2131296997 = view;
        view.setOnClickListener(new HostMvpAvatarClickListener(this, target));
        target.mMvpNameTv = Utils.findRequiredViewAsType(source, R.id.mvp_name_tv, "field 'mMvpNameTv'", AppCompatTextView.class);
        target.mMvpBeanTv = Utils.findRequiredViewAsType(source, R.id.mvp_bean_tv, "field 'mMvpBeanTv'", AppCompatTextView.class);
        target.mFollowIv = Utils.findRequiredViewAsType(source, R.id.follow_iv, "field 'mFollowIv'", AppCompatImageView.class);
        target.mStatusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarView'");
        target.mMvpRootLl = Utils.findRequiredViewAsType(source, R.id.mvp_root, "field 'mMvpRootLl'", LinearLayoutCompat.class);
        // share_iv, share_other_iv and back_iv are only click sources; no fragment field holds
        // them, only this binding.
        view = Utils.findRequiredView(source, R.id.share_iv, "method 'onClick'");
        view2131296999 = view;
        view.setOnClickListener(new HostLiveFinishClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.share_other_iv, "method 'onClick'");
        view2131296996 = view;
        view.setOnClickListener(new HostLiveFinishShareOtherClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
        view2131296998 = view;
        view.setOnClickListener(new HostLiveFinishBackClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        HostLiveFinishFragment target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment outlive its view without holding on to it.
        target.mCoverIv = null;
        target.mAvatarIv = null;
        target.mDurationTv = null;
        target.mAudienceTv = null;
        target.mProfitTv = null;
        target.mNewFansTv = null;
        target.mShareTips = null;
        target.mFacebookIv = null;
        target.mMvpAvatarIv = null;
        target.mMvpNameTv = null;
        target.mMvpBeanTv = null;
        target.mFollowIv = null;
        target.mStatusBarView = null;
        target.mMvpRootLl = null;

        // Detaching the listeners removes the views' references to this binding and the fragment.
        view2131296994.setOnClickListener(null);
        view2131296994 = null;
        view2131296997.setOnClickListener(null);
        view2131296997 = null;
        view2131296999.setOnClickListener(null);
        view2131296999 = null;
        view2131296996.setOnClickListener(null);
        view2131296996 = null;
        view2131296998.setOnClickListener(null);
        view2131296998 = null;
    }
}
