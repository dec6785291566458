/*
 * Binds ChatActivity's views by id, attaches its click and text-change listeners, and undoes all
 * of it in unbind. The constructor writes straight into the activity's package-private m fields.
 * It keeps each clickable view and the text watcher in a field of its own, so that unbind can
 * detach exactly the listener it added. Each listener object receives both this binding and the
 * activity.
 */
package com.lorbevia.mangoshow.ui.msg.activity;

import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.ui.widget.emojiview.EmojiView;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ChatActivity target;

  private View moreView;

  private View inputView;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher inputTextWatcher;

  private View sendView;

  private View backView;

  private View keyboardView;

  private View giftView;

  private View emojiView;

  private View voiceView;

  private View callView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw IllegalStateException with the description
    // string when the id is absent or the type does not match, so every id here must exist in the
    // inflated layout.
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'mUsernameTv'", AppCompatTextView.class);
    // A view that is both a field and a click target is fetched once, cast into the field and kept
    // for unbind.
    view = Utils
        .findRequiredView(source, R.id.iv_more_ch, "field 'mMoreIv' and method 'onClick'");
    target.mMoreIv = Utils.castView(view, R.id.iv_more_ch, "field 'mMoreIv'", AppCompatImageView.class);
    moreView = view;
    view.setOnClickListener(new ChatMoreClickListener(this, target));
    target.mChatRv = Utils.findRequiredViewAsType(source, R.id.rv_chat_ch, "field 'mChatRv'", RecyclerView.class);
    view = Utils
        .findRequiredView(source, R.id.edt_chat_input_ch, "field 'mInputEdt' and method 'onInputTextChanged'");
    target.mInputEdt = Utils.castView(view, R.id.edt_chat_input_ch, "field 'mInputEdt'", AppCompatEditText.class);
    inputView = view;
    // Text changes go through ChatInputWatcher, which receives this binding and the activity.
    inputTextWatcher = new ChatInputWatcher(this, target);
    ((TextView) view).addTextChangedListener(inputTextWatcher);
    view = Utils
        .findRequiredView(source, R.id.send_tv_chat_ch, "field 'mSendTv' and method 'onClick'");
    target.mSendTv = Utils.castView(view, R.id.send_tv_chat_ch, "field 'mSendTv'", AppCompatTextView.class);
    sendView = view;
    view.setOnClickListener(new ChatSendClickListener(this, target));
    target.mEmojiView = Utils.findRequiredViewAsType(source, R.id.emoji_view_chat_ch, "field 'mEmojiView'", EmojiView.class);
    target.mReconnectTv = Utils.findRequiredViewAsType(source, R.id.tv_reconnect_ch, "field 'mReconnectTv'", AppCompatTextView.class);
    target.mOperateLl = Utils.findRequiredViewAsType(source, R.id.ll_operate_wrap, "field 'mOperateLl'", LinearLayoutCompat.class);
    // The back, keyboard, gift, emoji, voice and call icons only get listeners; the activity keeps
    // no field for them.
    view = Utils
        .findRequiredView(source, R.id.iv_back_ch, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new ChatBackClickListener(this, target));
    view = Utils
        .findRequiredView(source, R.id.iv_keyboard_ch, "method 'onClick'");
    keyboardView = view;
    view.setOnClickListener(new ChatKeyboardClickListener(this, target));
    view = Utils
        .findRequiredView(source, R.id.iv_gift_ch, "method 'onClick'");
    giftView = view;
    view.setOnClickListener(new ChatGiftClickListener(this, target));
    view = Utils
        .findRequiredView(source, R.id.iv_emoji_ch, "method 'onClick'");
    emojiView = view;
    view.setOnClickListener(new ChatEmojiClickListener(this, target));
    view = Utils
        .findRequiredView(source, R.id.iv_voice_ch, "method 'onClick'");
    voiceView = view;
    view.setOnClickListener(new ChatVoiceClickListener(this, target));
    view = Utils
        .findRequiredView(source, R.id.iv_call_ch, "method 'onClick'");
    callView = view;
    view.setOnClickListener(new ChatCallClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // A second call fails fast because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the views.
    target.mUsernameTv = null;
    target.mMoreIv = null;
    target.mChatRv = null;
    target.mInputEdt = null;
    target.mSendTv = null;
    target.mEmojiView = null;
    target.mReconnectTv = null;
    target.mOperateLl = null;

    // Listeners are detached so that the views no longer hold objects referencing the activity and
    // this binding.
    moreView.setOnClickListener(null);
    moreView = null;
    ((TextView) inputView).removeTextChangedListener(inputTextWatcher);
    inputTextWatcher = null;
    inputView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    backView.setOnClickListener(null);
    backView = null;
    keyboardView.setOnClickListener(null);
    keyboardView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    emojiView.setOnClickListener(null);
    emojiView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
    callView.setOnClickListener(null);
    callView = null;
  }
}
