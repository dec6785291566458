/*
 * Binds the layout's giftRv view to GiftFragment.mGiftRv when constructed and sets it back to null
 * on unbind. It is the Unbinder that ButterKnife.bind returns to GiftFragment, which releases it
 * in onDestroyView.
 */
package com.lorbevia.mangoshow.ui.widget.giftview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class GiftFragment_ViewBinding implements Unbinder {
  private GiftFragment target;

  @UiThread
  public GiftFragment_ViewBinding(GiftFragment target, View source) {
    this.target = target;

    target.mGiftRv = Utils.findRequiredViewAsType(source, R.id.giftRv, "field 'mGiftRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGiftRv = null;
  }
}
