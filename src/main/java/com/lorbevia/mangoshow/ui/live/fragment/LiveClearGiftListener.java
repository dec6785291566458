package com.lorbevia.mangoshow.ui.live.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes the gift button click to LiveClearFragment.onGiftClick. The DebouncingOnClickListener
 * base ignores clicks that arrive too soon after one it has just handled.
 */
class LiveClearGiftListener extends DebouncingOnClickListener {
  final LiveClearFragment_ViewBinding binding;

  final LiveClearFragment fragment;

  LiveClearGiftListener(LiveClearFragment_ViewBinding binding, LiveClearFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onGiftClick(view);
  }
}
