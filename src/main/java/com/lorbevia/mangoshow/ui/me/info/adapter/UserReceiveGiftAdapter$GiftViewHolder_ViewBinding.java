/*
 * Looks up the gift image, name and count views of one gift row and assigns them to
 * GiftViewHolder's package-private fields; unbind clears them again. A missing or wrongly typed
 * view throws while binding, and calling unbind a second time throws IllegalStateException.
 */
package com.lorbevia.mangoshow.ui.me.info.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class UserReceiveGiftAdapter$GiftViewHolder_ViewBinding implements Unbinder {
  private UserReceiveGiftAdapter.GiftViewHolder target;

  @UiThread
  public UserReceiveGiftAdapter$GiftViewHolder_ViewBinding(UserReceiveGiftAdapter.GiftViewHolder target, View source) {
    // The reference is kept so that unbind can later clear the same holder.
    this.target = target;

    target.giftImg = Utils.findRequiredViewAsType(source, R.id.gift_img, "field 'giftImg'", AppCompatImageView.class);
    target.giftNameTv = Utils.findRequiredViewAsType(source, R.id.gift_name_tv, "field 'giftNameTv'", AppCompatTextView.class);
    target.giftCountTv = Utils.findRequiredViewAsType(source, R.id.gift_count_tv, "field 'giftCountTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserReceiveGiftAdapter.GiftViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as used, so a repeated call takes the exception
    // path above.
    this.target = null;

    target.giftImg = null;
    target.giftNameTv = null;
    target.giftCountTv = null;
  }
}
