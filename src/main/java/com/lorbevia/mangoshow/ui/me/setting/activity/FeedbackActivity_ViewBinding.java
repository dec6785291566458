/*
 * Wires FeedbackActivity's layout. It fills the contentEt and feedbackImg fields and gives five
 * clickable views each their own listener, all of which forward to onViewClicked(view). The view
 * fields exist so unbind can reach the listeners later. unbind clears both activity fields and all
 * five listeners and references, and throws if called twice.
 */
package com.lorbevia.mangoshow.ui.me.setting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity activity;

  private View feedbackImgView;

  private View returnView;

  private View submitView;

  private View contentView;

  private View recordView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity activity, View view) {
    this.activity = activity;

    activity.contentEt = Utils.findRequiredViewAsType(view, R.id.et_content, "field 'contentEt'", AppCompatEditText.class);
    // The image view is both a field and a click target. It is found once as a plain View, cast to
    // AppCompatImageView for the field, and kept as a View for its listener.
    View feedbackImgSource = Utils.findRequiredView(view, R.id.iv_feedback, "field 'feedbackImg' and method 'onViewClicked'");
    activity.feedbackImg = Utils.castView(feedbackImgSource, R.id.iv_feedback, "field 'feedbackImg'", AppCompatImageView.class);
    feedbackImgView = feedbackImgSource;
    feedbackImgView.setOnClickListener(new FeedbackImageClickListener(this, activity));
    returnView = Utils.findRequiredView(view, R.id.tv_return, "method 'onViewClicked'");
    (returnView).setOnClickListener(new FeedbackReturnClickListener(this, activity));
    submitView = Utils.findRequiredView(view, R.id.tv_submit, "method 'onViewClicked'");
    (submitView).setOnClickListener(new FeedbackSubmitClickListener(this, activity));
    contentView = Utils.findRequiredView(view, R.id.ll_content, "method 'onViewClicked'");
    (contentView).setOnClickListener(new FeedbackContentClickListener(this, activity));
    recordView = Utils.findRequiredView(view, R.id.tv_feedback_record, "method 'onViewClicked'");
    (recordView).setOnClickListener(new FeedbackRecordEntryClickListener(this, activity));
  }

  @Override
  @CallSuper
  public void unbind() {
    // target keeps the activity so its fields can still be nulled after this.activity is cleared,
    // which also marks the binding as used up.
    FeedbackActivity target = this.activity;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    target.contentEt = null;
    target.feedbackImg = null;

    feedbackImgView.setOnClickListener(null);
    feedbackImgView = null;
    returnView.setOnClickListener(null);
    returnView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    contentView.setOnClickListener(null);
    contentView = null;
    recordView.setOnClickListener(null);
    recordView = null;
  }
}
