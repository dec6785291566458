/*
 * Looks up the chat dialog's views by id and assigns them to ChatDialog's package-private fields.
 * It attaches a text watcher to the input and a click listener to each of six views. It keeps each
 * listened view so that unbind can detach those listeners and null every field. A missing id fails
 * at bind time, and unbind may run only once per binding.
 */
package com.lorbevia.mangoshow.ui.msg.dialog;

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

public class ChatDialog_ViewBinding implements Unbinder {
  private ChatDialog target;

  /**
   * Views with listeners are kept here only so unbind can remove those listeners.
   */
  private View inputView;

  private TextWatcher inputWatcher;

  private View sendView;

  private View returnView;

  private View keyboardHideView;

  private View giftView;

  private View emojiView;

  private View openInputView;

  @UiThread
  public ChatDialog_ViewBinding(ChatDialog target, View source) {
    this.target = target;
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsernameTv'", AppCompatTextView.class);
    target.mChatRv = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'mChatRv'", RecyclerView.class);
    // One lookup serves both the field and the text watcher, which is described as calling
    // onInputTextChanged.
    View view = Utils.findRequiredView(source, R.id.edt_input, "field 'mInputEdt' and method 'onInputTextChanged'");
    target.mInputEdt = Utils.castView(view, R.id.edt_input, "field 'mInputEdt'", AppCompatEditText.class);
    inputView = view;
    inputWatcher = new InputTextWatcher(this, target);
    ((TextView) view).addTextChangedListener(inputWatcher);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mSendTv' and method 'onClick'");
    target.mSendTv = Utils.castView(view, R.id.tv_send, "field 'mSendTv'", AppCompatTextView.class);
    sendView = view;
    view.setOnClickListener(new ChatClickListener(this, target));
    target.mCaptureIv = Utils.findRequiredViewAsType(source, R.id.iv_capture, "field 'mCaptureIv'", AppCompatImageView.class);
    target.mEmojiView = Utils.findRequiredViewAsType(source, R.id.emoji_view, "field 'mEmojiView'", EmojiView.class);
    target.mOperateLl = Utils.findRequiredViewAsType(source, R.id.operate_ll, "field 'mOperateLl'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.btn_return, "method 'onClick'");
    returnView = view;
    view.setOnClickListener(new ReturnClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_keyboard_hide, "method 'onClick'");
    keyboardHideView = view;
    view.setOnClickListener(new KeyboardHideClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_gift, "method 'onClick'");
    giftView = view;
    view.setOnClickListener(new GiftClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_emoji, "method 'onClick'");
    emojiView = view;
    view.setOnClickListener(new ChatDialogClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_open_input, "method 'onClick'");
    openInputView = view;
    view.setOnClickListener(new ChatDialogTapListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatDialog target = this.target;
    // A second unbind finds target already null and throws instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a failure partway through still blocks a later unbind.
    this.target = null;

    target.mUsernameTv = null;
    target.mChatRv = null;
    target.mInputEdt = null;
    target.mSendTv = null;
    target.mCaptureIv = null;
    target.mEmojiView = null;
    target.mOperateLl = null;

    ((TextView) inputView).removeTextChangedListener(inputWatcher);
    // The watcher is removed from the input before both references are dropped.
    inputWatcher = null;
    inputView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    returnView.setOnClickListener(null);
    returnView = null;
    keyboardHideView.setOnClickListener(null);
    keyboardHideView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    emojiView.setOnClickListener(null);
    emojiView = null;
    openInputView.setOnClickListener(null);
    openInputView = null;
  }
}
