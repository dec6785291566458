/*
 * Assigns the effect RecyclerView found by id to the dialog and clears it on unbind. A second
 * unbind throws IllegalStateException because target is already null.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class EffectSettingDialog_ViewBinding implements Unbinder {
  private EffectSettingDialog target;

  @UiThread
  public EffectSettingDialog_ViewBinding(EffectSettingDialog target, View source) {
    this.target = target;

    // Fails if the layout has no view with this id or that view is not a RecyclerView.
    target.mEffectRv = Utils.findRequiredViewAsType(source, R.id.rv_effects, "field 'mEffectRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EffectSettingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEffectRv = null;
  }
}
