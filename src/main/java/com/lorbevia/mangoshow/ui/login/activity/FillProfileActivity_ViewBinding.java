/*
 * Binds FillProfileActivity's view fields and click listeners by id from the given root view, and
 * unbind undoes both. A required lookup fails when an id is absent or the view has the wrong type.
 * Five views get listeners that route to onViewClick, and those views are held here so that unbind
 * can detach them.
 */
package com.lorbevia.mangoshow.ui.login.activity;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class FillProfileActivity_ViewBinding implements Unbinder {
  private FillProfileActivity target;

  /**
   * Held only so unbind can detach the listener; the same holds for the four view fields below.
   */
  private View avatarView;

  private View birthdayView;

  private View nextView;

  private View backView;

  private View countryView;

  @UiThread
  public FillProfileActivity_ViewBinding(final FillProfileActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv' and method 'onViewClick'");
    target.mAvatarIv = Utils.castView(view, R.id.iv_avatar, "field 'mAvatarIv'", AppCompatImageView.class);
    avatarView = view;
    // Each listener gets this binding and the target; its debouncing base class drops rapid repeat
    // clicks.
    view.setOnClickListener(new AvatarClickListener(this, target));
    target.mGenderRg = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'mGenderRg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'mBirthdayTv' and method 'onViewClick'");
    target.mBirthdayTv = Utils.castView(view, R.id.tv_birthday, "field 'mBirthdayTv'", AppCompatTextView.class);
    birthdayView = view;
    view.setOnClickListener(new BirthdayClickListener(this, target));
    target.mCountryTv = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'mCountryTv'", AppCompatTextView.class);
    target.mCountryIv = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'mCountryIv'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mNextTv' and method 'onViewClick'");
    target.mNextTv = Utils.castView(view, R.id.tv_next, "field 'mNextTv'", AppCompatTextView.class);
    nextView = view;
    view.setOnClickListener(new NextClickListener(this, target));
    // The back view and the country row are only clickable and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new ReturnClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_country, "method 'onViewClick'");
    countryView = view;
    view.setOnClickListener(new CountryClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    FillProfileActivity target = this.target;
    // A second unbind throws, so it must run at most once; nulling target first marks the binding
    // as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so a newly bound field needs a
    // matching line.
    target.mAvatarIv = null;
    target.mGenderRg = null;
    target.mBirthdayTv = null;
    target.mCountryTv = null;
    target.mCountryIv = null;
    target.mNextTv = null;

    // Removing the listeners drops the views' references back to the activity.
    avatarView.setOnClickListener(null);
    avatarView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    backView.setOnClickListener(null);
    backView = null;
    countryView.setOnClickListener(null);
    countryView = null;
  }
}
