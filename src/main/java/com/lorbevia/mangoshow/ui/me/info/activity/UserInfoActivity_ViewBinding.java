/*
 * Connects the views of UserInfoActivity's layout to the activity's fields and routes clicks on
 * the more, back, follow and chat views to onViewClicked. The constructor looks up each required
 * view in source and casts it where a field needs a specific type. It keeps every clicked view so
 * unbind can detach its listener. unbind nulls the fields and listeners and can run only once.
 */
package com.lorbevia.mangoshow.ui.me.info.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.ui.widget.MySwipeRefreshLayout;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View moreView;
  private View backView;
  private View followView;
  private View chatView;

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required view missing from the layout throws. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.more_img, "field 'moreImg' and method 'onViewClicked'");
    target.moreImg = Utils.castView(view, R.id.more_img, "field 'moreImg'", AppCompatImageView.class);
    moreView = view;
    // DebouncingOnClickListener ignores a further click that arrives too soon after the previous
    // one, so quick double taps run onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.infoRefresh = Utils.findRequiredViewAsType(source, R.id.info_refresh, "field 'infoRefresh'", MySwipeRefreshLayout.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", AppCompatImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomOperationLl = Utils.findRequiredViewAsType(source, R.id.bottom_operation_ll, "field 'bottomOperationLl'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.follow_fl, "field 'followFl' and method 'onViewClicked'");
    target.followFl = Utils.castView(view, R.id.follow_fl, "field 'followFl'", FrameLayout.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // chat_fl has no field on the activity and is looked up only to attach its click listener.
    view = Utils.findRequiredView(source, R.id.chat_fl, "method 'onViewClicked'");
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreImg = null;
    target.rv = null;
    target.infoRefresh = null;
    target.titleRl = null;
    target.statusBar = null;
    target.backImg = null;
    target.bottomOperationLl = null;
    target.followFl = null;

    // Listeners are removed before the view references are dropped, so the detached views no
    // longer hold the activity.
    moreView.setOnClickListener(null);
    moreView = null;
    backView.setOnClickListener(null);
    backView = null;
    followView.setOnClickListener(null);
    followView = null;
    chatView.setOnClickListener(null);
    chatView = null;
  }
}
