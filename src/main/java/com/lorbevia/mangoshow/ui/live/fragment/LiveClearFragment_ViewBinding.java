/*
 * Binds the gift icon of LiveClearFragment from its layout and wires a click listener to it, then
 * undoes both in unbind. The constructor fails if iv_gift is missing or is not an
 * AppCompatImageView. unbind may run only once, because a second call throws
 * IllegalStateException.
 */
package com.lorbevia.mangoshow.ui.live.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class LiveClearFragment_ViewBinding implements Unbinder {
  private LiveClearFragment target;

  private View giftView;

  @UiThread
  public LiveClearFragment_ViewBinding(final LiveClearFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_gift, "field 'mGiftIv' and method 'onGiftClick'");
    target.mGiftIv = Utils.castView(view, R.id.iv_gift, "field 'mGiftIv'", AppCompatImageView.class);
    giftView = view;
    // The listener keeps references to both this binding and the fragment.
    view.setOnClickListener(new LiveClearGiftListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveClearFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail before it touches the view.
    this.target = null;

    target.mGiftIv = null;

    giftView.setOnClickListener(null);
    giftView = null;
  }
}
