/*
 * Debounced click handler that passes the clicked view on to RankFragment.onClick;
 * DebouncingOnClickListener drops clicks that come too soon after the previous one.
 */
package com.lorbevia.mangoshow.ui.rank.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RankFragmentClickListener
  extends DebouncingOnClickListener {
  final RankFragment_ViewBinding binding;
  final RankFragment fragment;
  
  RankFragmentClickListener(RankFragment_ViewBinding binding, RankFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }
  
  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
