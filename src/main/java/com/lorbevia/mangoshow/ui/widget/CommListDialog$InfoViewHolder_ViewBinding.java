/*
 * Fills InfoViewHolder.contentTv from the row's content_tv view and clears it on unbind. The
 * constructor throws if that view is missing or is not an AppCompatTextView.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class CommListDialog$InfoViewHolder_ViewBinding implements Unbinder {
  private CommListDialog.InfoViewHolder target;

  @UiThread
  public CommListDialog$InfoViewHolder_ViewBinding(CommListDialog.InfoViewHolder target, View source) {
    this.target = target;

    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommListDialog.InfoViewHolder target = this.target;
    // Unbinding twice throws IllegalStateException, because target is set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;
  }
}
