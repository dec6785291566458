/*
 * Fills LevelUpgradeDialog's mLevelUpgradeSiv from the inflated layout when ButterKnife.bind runs,
 * and clears it on unbind. The lookup throws if level_upgrade_siv is missing or is not an
 * SVGAImageView, and a second unbind throws.
 */
package com.lorbevia.mangoshow.ui.home.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mangoshow.R;

public class LevelUpgradeDialog_ViewBinding implements Unbinder {
  private LevelUpgradeDialog target;

  @UiThread
  public LevelUpgradeDialog_ViewBinding(LevelUpgradeDialog target, View source) {
    this.target = target;

    target.mLevelUpgradeSiv = Utils.findRequiredViewAsType(source, R.id.level_upgrade_siv, "field 'mLevelUpgradeSiv'", SVGAImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelUpgradeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling this field is what makes the dialog's pending decode callback return early.
    target.mLevelUpgradeSiv = null;
  }
}
