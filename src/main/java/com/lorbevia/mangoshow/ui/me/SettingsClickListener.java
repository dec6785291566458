/*
 * Listener on the iv_settings icon, built by MeFragment_ViewBinding with the binding and the
 * fragment.
 */
package com.lorbevia.mangoshow.ui.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingsClickListener extends DebouncingOnClickListener {
  SettingsClickListener(final MeFragment_ViewBinding binding, MeFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  final MeFragment_ViewBinding binding;

  final MeFragment fragment;

  /**
   * onViewClicked turns this id into openSettings.
   */
  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
