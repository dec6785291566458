/*
 * Binds the fragment's view fields to views found by id in the inflated layout and attaches a
 * click listener to each clickable one. The constructor fails through ButterKnife's Utils when a
 * required id is missing or has the wrong type, and the description strings make up that error
 * message. It keeps its own reference to each view it gave a listener, because unbind needs those
 * references after the fragment fields are cleared. unbind nulls the fragment's fields and
 * detaches those listeners, and it can run only once.
 */
package com.lorbevia.mangoshow.ui.live.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.ui.widget.NumView;

public class LiveSettingFragment_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind and used as the guard against a second call.
   */
  private LiveSettingFragment target;

  /**
   * Clickable views are held here only so unbind can detach their listeners.
   */
  private View rootView;

  private View quitView;

  private View coverView;

  private View beautyView;

  private View cameraFlipView;

  private View effectView;

  private View selectTagView;

  private View publicLiveView;

  private View pwdLiveView;

  private View ticketLiveView;

  private View startView;

  @UiThread
  public LiveSettingFragment_ViewBinding(LiveSettingFragment target, View source) {
    this.target = target;

    View view;
    // The description text appears in the exception if the view is absent.
    view = Utils.findRequiredView(source, R.id.dv_root, "field 'mRootFl' and method 'onClick'");
    target.mRootFl = Utils.castView(view, R.id.dv_root, "field 'mRootFl'", FrameLayout.class);
    rootView = view;
    // Each listener is built with this binding and the fragment, so it keeps both reachable while
    // attached.
    view.setOnClickListener(new LiveSettingRootClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_quit, "field 'mQuitIv' and method 'onClick'");
    target.mQuitIv = Utils.castView(view, R.id.iv_quit, "field 'mQuitIv'", AppCompatImageView.class);
    quitView = view;
    view.setOnClickListener(new LiveSettingQuitClickListener(this, target));
    // Views without a click handler are found and cast in one step and get no stored reference.
    target.mTitleEdt = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'mTitleEdt'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'mCoverIv' and method 'onClick'");
    target.mCoverIv = Utils.castView(view, R.id.iv_cover, "field 'mCoverIv'", AppCompatImageView.class);
    coverView = view;
    view.setOnClickListener(new LiveSettingCoverClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ib_beauty, "field 'mBeautyIb' and method 'onClick'");
    target.mBeautyIb = Utils.castView(view, R.id.ib_beauty, "field 'mBeautyIb'", AppCompatImageButton.class);
    beautyView = view;
    view.setOnClickListener(new LiveSettingBeautyClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ib_camera_flip, "field 'mCameraFlipIb' and method 'onClick'");
    target.mCameraFlipIb = Utils.castView(view, R.id.ib_camera_flip, "field 'mCameraFlipIb'", AppCompatImageButton.class);
    cameraFlipView = view;
    view.setOnClickListener(new LiveSettingCameraFlipClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ib_effect, "field 'mEffectIb' and method 'onClick'");
    target.mEffectIb = Utils.castView(view, R.id.ib_effect, "field 'mEffectIb'", AppCompatImageButton.class);
    effectView = view;
    view.setOnClickListener(new LiveSettingEffectClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_label, "field 'mSelectTagTv' and method 'onClick'");
    target.mSelectTagTv = Utils.castView(view, R.id.tv_label, "field 'mSelectTagTv'", AppCompatTextView.class);
    selectTagView = view;
    view.setOnClickListener(new LiveSettingTagClickListener(this, target));
    target.mTicketRv = Utils.findRequiredViewAsType(source, R.id.rv_ticket, "field 'mTicketRv'", RecyclerView.class);
    target.mPwdVv = Utils.findRequiredViewAsType(source, R.id.nv_pwd, "field 'mPwdVv'", NumView.class);
    target.mPwdTipsTv = Utils.findRequiredViewAsType(source, R.id.tv_pwd_tips, "field 'mPwdTipsTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.rb_public_live, "field 'mPublicLiveRb' and method 'onClick'");
    target.mPublicLiveRb = Utils.castView(view, R.id.rb_public_live, "field 'mPublicLiveRb'", AppCompatRadioButton.class);
    publicLiveView = view;
    view.setOnClickListener(new LiveSettingPublicLiveClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rb_pwd_live, "field 'mPwdLiveRb' and method 'onClick'");
    target.mPwdLiveRb = Utils.castView(view, R.id.rb_pwd_live, "field 'mPwdLiveRb'", AppCompatRadioButton.class);
    pwdLiveView = view;
    view.setOnClickListener(new LiveSettingPwdLiveClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rb_ticket_live, "field 'mTicketLiveRb' and method 'onClick'");
    target.mTicketLiveRb = Utils.castView(view, R.id.rb_ticket_live, "field 'mTicketLiveRb'", AppCompatRadioButton.class);
    ticketLiveView = view;
    view.setOnClickListener(new LiveSettingTicketLiveClickListener(this, target));
    // The reminder checkbox is only read by buildLiveConfig, so no listener is attached.
    target.mRemindFansCb = Utils.findRequiredViewAsType(source, R.id.cb_push, "field 'mRemindFansCb'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'mStartTv' and method 'onClick'");
    target.mStartTv = Utils.castView(view, R.id.tv_start, "field 'mStartTv'", AppCompatTextView.class);
    startView = view;
    view.setOnClickListener(new LiveSettingStartClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSettingFragment target = this.target;
    // A second unbind throws instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled so code running after unbind sees null; getTitleText checks
    // mTitleEdt for this.
    target.mRootFl = null;
    target.mQuitIv = null;
    target.mTitleEdt = null;
    target.mCoverIv = null;
    target.mBeautyIb = null;
    target.mCameraFlipIb = null;
    target.mEffectIb = null;
    target.mSelectTagTv = null;
    target.mTicketRv = null;
    target.mPwdVv = null;
    target.mPwdTipsTv = null;
    target.mPublicLiveRb = null;
    target.mPwdLiveRb = null;
    target.mTicketLiveRb = null;
    target.mRemindFansCb = null;
    target.mStartTv = null;

    // Detaching listeners drops the views' references to this binding and the fragment.
    rootView.setOnClickListener(null);
    rootView = null;
    quitView.setOnClickListener(null);
    quitView = null;
    coverView.setOnClickListener(null);
    coverView = null;
    beautyView.setOnClickListener(null);
    beautyView = null;
    cameraFlipView.setOnClickListener(null);
    cameraFlipView = null;
    effectView.setOnClickListener(null);
    effectView = null;
    selectTagView.setOnClickListener(null);
    selectTagView = null;
    publicLiveView.setOnClickListener(null);
    publicLiveView = null;
    pwdLiveView.setOnClickListener(null);
    pwdLiveView = null;
    ticketLiveView.setOnClickListener(null);
    ticketLiveView = null;
    startView.setOnClickListener(null);
    startView = null;
  }
}
