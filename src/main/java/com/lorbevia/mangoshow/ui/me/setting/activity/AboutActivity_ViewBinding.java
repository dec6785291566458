/*
 * Connects AboutActivity's layout to click handling. The constructor looks up three required views
 * and gives each its own listener, built from this binding and the activity. unbind removes those
 * listeners and drops every reference. The views are kept in fields only so unbind can reach them
 * later.
 */
package com.lorbevia.mangoshow.ui.me.setting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity activity;

  private View returnView;

  private View agreementView;

  private View contactView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity activity, View view) {
    this.activity = activity;

    // findRequiredView throws if the id is absent from the layout, naming the description text in
    // the message.
    returnView = Utils.findRequiredView(view, R.id.tv_return, "method 'onViewClicked'");
    (returnView).setOnClickListener(new AboutFirstClickListener(this, activity));
    agreementView = Utils.findRequiredView(view, R.id.tv_agreement, "method 'onViewClicked'");
    (agreementView).setOnClickListener(new AboutSecondClickListener(this, activity));
    contactView = Utils.findRequiredView(view, R.id.tv_contact, "method 'onViewClicked'");
    (contactView).setOnClickListener(new AboutActivityClickListener(this, activity));
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, since the first call nulls the activity reference.
    if (this.activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    returnView.setOnClickListener(null);
    returnView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    contactView.setOnClickListener(null);
    contactView = null;
  }
}
