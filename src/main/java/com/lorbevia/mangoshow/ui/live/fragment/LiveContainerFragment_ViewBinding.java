/*
 * Binds seven views of LiveContainerFragment by id and clears them in unbind. Each lookup fails
 * during construction if the view is missing or of another type, so the layout must contain all
 * seven ids. After unbind every field is null, and the fragment's null checks cover calls made
 * after that point. A second unbind throws IllegalStateException.
 */
package com.lorbevia.mangoshow.ui.live.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.ui.widget.LiveSlideGuide;
import com.lorbevia.mangoshow.ui.widget.LiveSlideView;
import com.lorbevia.mangoshow.ui.widget.QuicklySendView;
import com.lorbevia.mangoshow.ui.widget.ScrollableViewPager;

public class LiveContainerFragment_ViewBinding implements Unbinder {
  private LiveContainerFragment target;

  @UiThread
  public LiveContainerFragment_ViewBinding(LiveContainerFragment target, View source) {
    this.target = target;

    target.mSlideLsv = Utils.findRequiredViewAsType(source, R.id.lsv_slide, "field 'mSlideLsv'", LiveSlideView.class);
    target.mContainerVp = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mContainerVp'", ScrollableViewPager.class);
    target.mSendQsv = Utils.findRequiredViewAsType(source, R.id.qs_send, "field 'mSendQsv'", QuicklySendView.class);
    target.mSpecialFl = Utils.findRequiredViewAsType(source, R.id.fl_special, "field 'mSpecialFl'", FrameLayout.class);
    target.mPreCoverIv = Utils.findRequiredViewAsType(source, R.id.iv_pre_cover, "field 'mPreCoverIv'", AppCompatImageView.class);
    target.mNextCoverIv = Utils.findRequiredViewAsType(source, R.id.iv_next_cover, "field 'mNextCoverIv'", AppCompatImageView.class);
    target.mGuideLsg = Utils.findRequiredViewAsType(source, R.id.lsg_live_guide, "field 'mGuideLsg'", LiveSlideGuide.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveContainerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail before it touches any field.
    this.target = null;

    // The views themselves are untouched; only the fragment's references to them are dropped.
    target.mSlideLsv = null;
    target.mContainerVp = null;
    target.mSendQsv = null;
    target.mSpecialFl = null;
    target.mPreCoverIv = null;
    target.mNextCoverIv = null;
    target.mGuideLsg = null;
  }
}
