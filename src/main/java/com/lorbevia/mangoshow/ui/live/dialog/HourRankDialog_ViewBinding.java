/*
 * Connects HourRankDialog's view fields to layout views by id and sends help-icon clicks to
 * onHelpClick through HourRankHelpClickAction. The constructor assigns every field using required
 * lookups, so a missing id fails at bind time. unbind clears the fields and detaches the click
 * listener; a second call throws.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class HourRankDialog_ViewBinding implements Unbinder {
    private HourRankDialog target;

    /**
     * The help view is kept so unbind can remove its click listener.
     */
    private View helpView;

    @UiThread
    public HourRankDialog_ViewBinding(final HourRankDialog target, View source) {
        this.target = target;

        View view;
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", AppCompatTextView.class);
        // One lookup serves both the field and the click handler, so the view is found once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.iv_help, "field 'mHelpIv' and method 'onHelpClick'");
        target.mHelpIv = Utils.castView(view, R.id.iv_help, "field 'mHelpIv'", AppCompatImageView.class);
        helpView = view;
        view.setOnClickListener(new HourRankHelpClickAction(this, target));
        target.mSelfRl = Utils.findRequiredViewAsType(source, R.id.rl_self, "field 'mSelfRl'", RelativeLayout.class);
        target.mRankTv = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mRankTv'", AppCompatTextView.class);
        target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarIv'", AppCompatImageView.class);
        target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsernameTv'", AppCompatTextView.class);
        target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsTv'", AppCompatTextView.class);
        target.mBeanTv = Utils.findRequiredViewAsType(source, R.id.tv_bean, "field 'mBeanTv'", AppCompatTextView.class);
        target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'mRefreshSl'", SwipeRefreshLayout.class);
        target.mRankRv = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'mRankRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is nulled before the fields are cleared, so any repeated unbind hits the
        // exception.
        HourRankDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleTv = null;
        target.mHelpIv = null;
        target.mSelfRl = null;
        target.mRankTv = null;
        target.mAvatarIv = null;
        target.mUsernameTv = null;
        target.mTipsTv = null;
        target.mBeanTv = null;
        target.mRefreshSl = null;
        target.mRankRv = null;

        // Detaching the listener drops the view's reference to the dialog.
        helpView.setOnClickListener(null);
        helpView = null;
    }
}
