/*
 * Connects a ReportDialog to the views under a root. It fills the dialog's view fields, sends
 * clicks on the five reason buttons and the submit view to OnClick through debounced listeners,
 * and sends remark edits to OnRemarksTextChanged through a TextWatcher. Every view that gets a
 * listener is kept, so unbind can detach exactly what was attached, then clear the dialog's
 * fields. unbind may run once; a second call throws.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class ReportDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is the already-cleared marker checked there.
   */
  private ReportDialog target;

  /**
   * These view references exist only so unbind can remove the listeners set on the same views.
   */
  private View view2131297418;

  private View view2131297419;

  private View view2131297420;

  private View view2131297421;

  private View view2131297422;

  private View view2131297424;

  private View view2131297417;

  /**
   * The exact watcher instance is kept because removeTextChangedListener needs it to detach.
   */
  private TextWatcher view2131297417TextWatcher;

  @UiThread
  public ReportDialog_ViewBinding(final ReportDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of another type, and the quoted text
    // names the field in the error.
    target.mReasonRg = Utils.findRequiredViewAsType(source, R.id.rg_reason, "field 'mReasonRg'", RadioGroup.class);
    // Each reason button serves as both a field and a click source, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.rb_abuse, "field 'mAbuseRb' and method 'OnClick'");
    target.mAbuseRb = Utils.castView(view, R.id.rb_abuse, "field 'mAbuseRb'", RadioButton.class);
    view2131297418 = view;
    // The forwarded view lets OnClick's switch tell the buttons apart by id; debouncing keeps a
    // fast double tap from reaching it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_ads, "field 'mAdsRb' and method 'OnClick'");
    target.mAdsRb = Utils.castView(view, R.id.rb_ads, "field 'mAdsRb'", RadioButton.class);
    view2131297419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_pornographic, "field 'mPornographicRb' and method 'OnClick'");
    target.mPornographicRb = Utils.castView(view, R.id.rb_pornographic, "field 'mPornographicRb'", RadioButton.class);
    view2131297420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_religion, "field 'mReligionRb' and method 'OnClick'");
    target.mReligionRb = Utils.castView(view, R.id.rb_religion, "field 'mReligionRb'", RadioButton.class);
    view2131297421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_violent, "field 'mViolentRb' and method 'OnClick'");
    target.mViolentRb = Utils.castView(view, R.id.rb_violent, "field 'mViolentRb'", RadioButton.class);
    view2131297422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // Submit gets the same debounced forwarding as the reason buttons, so a quick double tap does
    // not send two reports.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mSubmitTv' and method 'OnClick'");
    target.mSubmitTv = Utils.castView(view, R.id.tv_submit, "field 'mSubmitTv'", AppCompatTextView.class);
    view2131297424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The remarks field has no field in ReportDialog; only its watcher is attached.
    view = Utils.findRequiredView(source, R.id.et_remarks, "method 'OnRemarksTextChanged'");
    view2131297417 = view;
    view2131297417TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Passes onTextChanged's before and count as the later arguments. ReportDialog uses only
        // the text, so their names there do not matter.
        target.OnRemarksTextChanged(text, start, before, count);
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131297417TextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportDialog target = this.target;
    // Guards against a second unbind, which would otherwise dereference views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, ReportDialog code must not touch these fields, or it hits a
    // NullPointerException.
    target.mReasonRg = null;
    target.mAbuseRb = null;
    target.mAdsRb = null;
    target.mPornographicRb = null;
    target.mReligionRb = null;
    target.mViolentRb = null;
    target.mSubmitTv = null;

    view2131297418.setOnClickListener(null);
    view2131297418 = null;
    view2131297419.setOnClickListener(null);
    view2131297419 = null;
    view2131297420.setOnClickListener(null);
    view2131297420 = null;
    view2131297421.setOnClickListener(null);
    view2131297421 = null;
    view2131297422.setOnClickListener(null);
    view2131297422 = null;
    view2131297424.setOnClickListener(null);
    view2131297424 = null;
    ((TextView) view2131297417).removeTextChangedListener(view2131297417TextWatcher);
    // The watcher was removed just before, using this same instance, so the reference can now be
    // dropped.
    view2131297417TextWatcher = null;
    view2131297417 = null;

    // Marks the binding as cleared, so a later unbind throws.
    this.target = null;
  }
}
