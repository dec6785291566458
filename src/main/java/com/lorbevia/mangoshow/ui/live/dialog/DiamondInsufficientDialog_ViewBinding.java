/*
 * Looks up the recharge and cancel text views by id and assigns them to the dialog. unbind nulls
 * them and throws IllegalStateException on a second call, since target is cleared on the first.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class DiamondInsufficientDialog_ViewBinding implements Unbinder {
  private DiamondInsufficientDialog target;

  @UiThread
  public DiamondInsufficientDialog_ViewBinding(DiamondInsufficientDialog target, View source) {
    this.target = target;

    // Both lookups fail if the layout lacks the id or the view has another type.
    target.mRechargeTv = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'mRechargeTv'", AppCompatTextView.class);
    target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mCancelTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiamondInsufficientDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRechargeTv = null;
    target.mCancelTv = null;
  }
}
