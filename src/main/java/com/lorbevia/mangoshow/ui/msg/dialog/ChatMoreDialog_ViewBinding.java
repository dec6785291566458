/*
 * Created by ButterKnife.bind in ChatMoreDialog.onCreateDialog. It looks up three required views
 * and fills mFollowTv and mBlackTv. Each view gets a debounced listener that calls target.onClick.
 * All three views are kept so unbind can detach their listeners.
 */
package com.lorbevia.mangoshow.ui.msg.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class ChatMoreDialog_ViewBinding implements Unbinder {
  private ChatMoreDialog target;

  private View view2131296483;

  private View view2131296482;

  private View view2131296484;

  @UiThread
  public ChatMoreDialog_ViewBinding(ChatMoreDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the id, so the layout must contain all three
    // views.
    view = Utils.findRequiredView(source, R.id.chat_more_follow_tv, "field 'mFollowTv' and method 'onClick'");
    target.mFollowTv = Utils.castView(view, R.id.chat_more_follow_tv, "field 'mFollowTv'", AppCompatTextView.class);
    view2131296483 = view;
    view.setOnClickListener(new ChatMoreFollowClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.chat_more_black_tv, "field 'mBlackTv' and method 'onClick'");
    target.mBlackTv = Utils.castView(view, R.id.chat_more_black_tv, "field 'mBlackTv'", AppCompatTextView.class);
    view2131296482 = view;
    view.setOnClickListener(new ChatMoreBlackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.chat_more_cancel_tv, "method 'onClick'");
    view2131296484 = view;
    view.setOnClickListener(new ChatMoreCancelClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMoreDialog target = this.target;
    // A second unbind throws, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared before the listeners, and target has already been nulled, so no late
    // click reaches a half-unbound dialog.
    target.mFollowTv = null;
    target.mBlackTv = null;

    view2131296483.setOnClickListener(null);
    view2131296483 = null;
    view2131296482.setOnClickListener(null);
    view2131296482 = null;
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
  }
}
