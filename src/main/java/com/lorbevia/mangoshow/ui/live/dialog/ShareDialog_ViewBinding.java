/*
 * Attaches debounced click listeners to ShareDialog's six share icons, all forwarding to
 * onViewClicked, which picks the target by the view's id. No dialog fields are filled; the views
 * are kept here only so unbind can detach each listener. unbind clears the references and may run
 * once; a second call throws.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class ShareDialog_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the binding as cleared.
   */
  private ShareDialog target;

  /**
   * Each kept view is one share icon whose listener unbind removes.
   */
  private View view2131297489;

  private View view2131297490;

  private View view2131297492;

  private View view2131297491;

  private View view2131297493;

  private View view2131297488;

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // The icon is looked up only for its click; the quoted text names the handler in a
    // missing-view error.
    view = Utils.findRequiredView(source, R.id.iv_fb, "method 'onViewClicked'");
    view2131297489 = view;
    // Debouncing ignores further clicks until the main thread has handled this one, so one tap
    // triggers at most one share before the dialog closes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_instagram, "method 'onViewClicked'");
    view2131297490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_twitter, "method 'onViewClicked'");
    view2131297492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_line, "method 'onViewClicked'");
    view2131297491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_whatsapp, "method 'onViewClicked'");
    view2131297493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_copy_link, "method 'onViewClicked'");
    view2131297488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialog target = this.target;
    // A second unbind throws instead of dereferencing views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Listeners are detached before the references are dropped, so the views no longer point back
    // into the dialog.
    view2131297489.setOnClickListener(null);
    view2131297489 = null;
    view2131297490.setOnClickListener(null);
    view2131297490 = null;
    view2131297492.setOnClickListener(null);
    view2131297492 = null;
    view2131297491.setOnClickListener(null);
    view2131297491 = null;
    view2131297493.setOnClickListener(null);
    view2131297493 = null;
    view2131297488.setOnClickListener(null);
    view2131297488 = null;

    // Clearing the target marks this binding as spent.
    this.target = null;
  }
}
