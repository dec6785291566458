/*
 * Connects BoundActivity's layout to its code. The constructor looks up the phone label and three
 * clickable views, stores the label in the activity, and gives each clickable view a listener that
 * calls onViewClicked. unbind undoes all of this once, nulling the activity field and detaching
 * the listeners through the views kept here.
 */
package com.lorbevia.mangoshow.ui.me.bindphone;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class BoundActivity_ViewBinding implements Unbinder {
  private BoundActivity target;

  private View backView;

  private View skipView;

  private View nextView;

  @UiThread
  public BoundActivity_ViewBinding(final BoundActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is not found in the layout.
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new BoundFirstClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tvSkip, "method 'onViewClicked'");
    skipView = view;
    view.setOnClickListener(new BoundSecondClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tvNext, "method 'onViewClicked'");
    nextView = view;
    view.setOnClickListener(new BoundThirdClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    BoundActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new java.lang.IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneNumber = null;

    backView.setOnClickListener(null);
    backView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
