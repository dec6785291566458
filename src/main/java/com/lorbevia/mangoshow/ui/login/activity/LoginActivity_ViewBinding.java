/*
 * Binds LoginActivity's views: the constructor finds each required view in the inflated layout,
 * stores typed references in the activity's package-private fields and gives five clickable views
 * listeners that all forward to LoginActivity.onClick. The clickable views are kept here so unbind
 * can detach their listeners and null every field, letting the activity be collected after
 * destroy. unbind may run once; a second call throws IllegalStateException.
 */
package com.lorbevia.mangoshow.ui.login.activity;

import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private LoginActivity target;

  private View facebookView;

  private View googleView;

  private View agreementView;

  private View privacyView;

  private View phoneView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field or method in
    // the message, so a layout change fails at bind time rather than later.
    target.mVideoSv = Utils.findRequiredViewAsType(source, R.id.video_sv, "field 'mVideoSv'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.facebook_tv, "field 'mFacebookIv' and method 'onClick'");
    // castView throws if the found view is not an AppCompatTextView.
    target.mFacebookIv = Utils.castView(view, R.id.facebook_tv, "field 'mFacebookIv'", AppCompatTextView.class);
    facebookView = view;
    // Each clickable view gets its own listener instance, but every one calls the same onClick,
    // which switches on the view id.
    view.setOnClickListener(new LoginFacebookClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.google_tv, "field 'mGoogleTv' and method 'onClick'");
    target.mGoogleTv = Utils.castView(view, R.id.google_tv, "field 'mGoogleTv'", AppCompatTextView.class);
    googleView = view;
    view.setOnClickListener(new LoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_resort, "field 'mPhoneIv' and method 'onClick'");
    target.mPhoneIv = Utils.castView(view, R.id.iv_resort, "field 'mPhoneIv'", AppCompatImageView.class);
    phoneView = view;
    view.setOnClickListener(new LoginClickHandler(this, target));
    // The agreement and privacy views have no activity field; only their click listeners are
    // bound.
    view = Utils.findRequiredView(source, R.id.sign_in_tv, "method 'onClick'");
    agreementView = view;
    view.setOnClickListener(new LoginActivityFirstClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.by_phone_login_tv, "method 'onClick'");
    privacyView = view;
    view.setOnClickListener(new LoginActivitySecondClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoSv = null;
    target.mFacebookIv = null;
    target.mGoogleTv = null;
    target.mPhoneIv = null;

    // Removing the listeners breaks each view's reference back to the activity through its
    // listener.
    facebookView.setOnClickListener(null);
    facebookView = null;
    googleView.setOnClickListener(null);
    googleView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
