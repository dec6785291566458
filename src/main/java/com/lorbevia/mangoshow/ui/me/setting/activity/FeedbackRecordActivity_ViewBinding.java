/*
 * Binds FeedbackRecordActivity's refresh layout and list fields and attaches a
 * FeedbackRecordBackListener to the back icon. unbind nulls those fields, removes the listener,
 * and can run only once because it throws once the activity reference is gone.
 */
package com.lorbevia.mangoshow.ui.me.setting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class FeedbackRecordActivity_ViewBinding implements Unbinder {
  private FeedbackRecordActivity activity;

  private View backView;

  @UiThread
  public FeedbackRecordActivity_ViewBinding(FeedbackRecordActivity activity, View view) {
    this.activity = activity;

    // Each lookup throws if the id is absent or the view has another type, naming the field or
    // method in the message.
    activity.mRefreshSl = Utils.findRequiredViewAsType(view, R.id.srl, "field 'mRefreshSl'", SwipeRefreshLayout.class);
    activity.mRecordRv = Utils.findRequiredViewAsType(view, R.id.rv_feedback_record, "field 'mRecordRv'", RecyclerView.class);
    backView = Utils.findRequiredView(view, R.id.iv_back, "method 'onBackClick'");
    (backView).setOnClickListener(new FeedbackRecordBackListener(this, activity));
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackRecordActivity target = this.activity;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    target.mRefreshSl = null;
    target.mRecordRv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
