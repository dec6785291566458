/*
 * Fills the three text-view fields of VersionDialog from an inflated layout and clears them again
 * on unbind. The constructor fails if a required view id is missing or has another type, and
 * unbind may run only once per binding.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class VersionDialog_ViewBinding implements Unbinder {
  private VersionDialog target;

  @UiThread
  public VersionDialog_ViewBinding(VersionDialog target, View source) {
    this.target = target;

    target.updateInfoTv = Utils.findRequiredViewAsType(source, R.id.version_update_info, "field 'updateInfoTv'", AppCompatTextView.class);
    target.updateTv = Utils.findRequiredViewAsType(source, R.id.version_update, "field 'updateTv'", AppCompatTextView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.version_cancel, "field 'cancelTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionDialog target = this.target;
    // Nulling target right after this check makes a second unbind throw instead of silently
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateInfoTv = null;
    target.updateTv = null;
    target.cancelTv = null;
  }
}
