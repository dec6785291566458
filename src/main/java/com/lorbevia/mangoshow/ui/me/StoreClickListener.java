/*
 * Click listener MeFragment_ViewBinding puts on store_rl, keeping the binding and the fragment.
 */
package com.lorbevia.mangoshow.ui.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoreClickListener extends DebouncingOnClickListener {
  StoreClickListener(final MeFragment_ViewBinding binding, MeFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  final MeFragment_ViewBinding binding;

  final MeFragment fragment;

  /**
   * The fragment's id switch sends store_rl to openStore.
   */
  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
