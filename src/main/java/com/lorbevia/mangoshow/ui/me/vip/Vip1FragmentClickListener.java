/*
 * Forwards debounced clicks on the action button, as installed by Vip1Fragment_ViewBinding, to
 * Vip1Fragment.onActionClick.
 */
package com.lorbevia.mangoshow.ui.me.vip;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Vip1FragmentClickListener extends DebouncingOnClickListener {
  final Vip1Fragment_ViewBinding binding;

  final Vip1Fragment fragment;

  Vip1FragmentClickListener(Vip1Fragment_ViewBinding binding, Vip1Fragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View target) {
    fragment.onActionClick(target);
  }
}
