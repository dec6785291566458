/*
 * Wires MyPkDialog to its inflated layout in the Butter Knife style. The constructor finds three
 * text views and the random tile, assigns them to the dialog's fields and attaches a listener
 * object to each of four clickable views. unbind reverses every step, and a second call throws.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class MyPkDialog_ViewBinding implements Unbinder {
  private MyPkDialog target;

  /**
   * Each clickable view is kept here only so unbind can detach its listener.
   */
  private View randomView;

  private View ruleView;

  private View recordView;

  private View inviteView;

  @UiThread
  public MyPkDialog_ViewBinding(final MyPkDialog target, View source) {
    this.target = target;

    View view;
    // Each description string is what Butter Knife puts in its error when the id is missing from
    // the layout or has the wrong type.
    target.mTimesTv = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'mTimesTv'", AppCompatTextView.class);
    target.mWinsTv = Utils.findRequiredViewAsType(source, R.id.tv_wins, "field 'mWinsTv'", AppCompatTextView.class);
    target.mRateTv = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mRateTv'", AppCompatTextView.class);
    // A single lookup of fl_random serves both the mRandomFl field and its click listener.
    view = Utils.findRequiredView(source, R.id.fl_random, "field 'mRandomFl' and method 'onClick'");
    target.mRandomFl = Utils.castView(view, R.id.fl_random, "field 'mRandomFl'", FrameLayout.class);
    randomView = view;
    view.setOnClickListener(new MyPkClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_pk_rule, "method 'onClick'");
    ruleView = view;
    view.setOnClickListener(new MyPkDialogClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'onClick'");
    recordView = view;
    view.setOnClickListener(new MyPkRecordClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'onClick'");
    inviteView = view;
    view.setOnClickListener(new MyPkClickListenerAlt(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPkDialog target = this.target;
    // target is cleared first, so calling unbind again hits this check and throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimesTv = null;
    target.mWinsTv = null;
    target.mRateTv = null;
    target.mRandomFl = null;

    randomView.setOnClickListener(null);
    randomView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
  }
}
