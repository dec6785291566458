/*
 * Binds the layout's emojiRv view to EmojiFragment.mEmojiRv when constructed and sets it back to
 * null on unbind. It is the Unbinder that ButterKnife.bind returns to EmojiFragment, which
 * releases it in onDestroyView.
 */
package com.lorbevia.mangoshow.ui.widget.emojiview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class EmojiFragment_ViewBinding implements Unbinder {
  private EmojiFragment target;

  @UiThread
  public EmojiFragment_ViewBinding(EmojiFragment target, View source) {
    this.target = target;

    target.mEmojiRv = Utils.findRequiredViewAsType(source, R.id.emojiRv, "field 'mEmojiRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmojiFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmojiRv = null;
  }
}
