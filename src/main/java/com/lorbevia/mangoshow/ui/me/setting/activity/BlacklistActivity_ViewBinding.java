/*
 * Binds BlacklistActivity's title, list and refresh layout fields to their views. Clicks on the
 * return view are routed through BlacklistReturnClickListener to onViewClicked. unbind reverses
 * this by clearing the activity's fields and the return listener, and may run only once.
 */
package com.lorbevia.mangoshow.ui.me.setting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class BlacklistActivity_ViewBinding implements Unbinder {
  private BlacklistActivity activity;

  private View returnView;

  @UiThread
  public BlacklistActivity_ViewBinding(BlacklistActivity activity, View view) {
    this.activity = activity;

    // Each lookup throws if the id is missing or the view is not of the requested class, naming
    // the field in the message.
    activity.titleTv = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'titleTv'", AppCompatTextView.class);
    activity.contactRv = Utils.findRequiredViewAsType(view, R.id.rv_contact, "field 'contactRv'", RecyclerView.class);
    activity.contactRefresh = Utils.findRequiredViewAsType(view, R.id.srl_contact, "field 'contactRefresh'", SwipeRefreshLayout.class);
    returnView = Utils.findRequiredView(view, R.id.tv_return, "method 'onViewClicked'");
    (returnView).setOnClickListener(new BlacklistReturnClickListener(this, activity));
  }

  @Override
  @CallSuper
  public void unbind() {
    BlacklistActivity target = this.activity;
    // The activity is held in target first so its fields can still be cleared after this.activity
    // is nulled. That nulling is what makes a second unbind throw.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    target.titleTv = null;
    target.contactRv = null;
    target.contactRefresh = null;

    returnView.setOnClickListener(null);
    returnView = null;
  }
}
