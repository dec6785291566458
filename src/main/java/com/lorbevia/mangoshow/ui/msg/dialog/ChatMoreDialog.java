/*
 * Shows a bottom sheet of relation actions for one chat target, whose id arrives in the fragment
 * arguments. onCreate reads that id and gets two fragment-scoped view models. onCreateDialog
 * inflates and binds the layout, then starts loadRelation, which labels the follow and blacklist
 * views from the target's current relation. ChatMoreDialog_ViewBinding routes clicks to onClick,
 * and the two toggles read those labels back to choose the request direction. The labels are
 * therefore the only shared state: until loadRelation's response arrives, they hold whatever text
 * the layout gives them.
 */
package com.lorbevia.mangoshow.ui.msg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.data.model.Relation;
import com.lorbevia.mangoshow.util.Logger;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mangoshow.vm.RelationViewModel;
import com.lorbevia.mangoshow.vm.UserViewModel;

public class ChatMoreDialog extends DialogFragment {

  /**
   * Set by ChatMoreDialog_ViewBinding and nulled again on unbind, so they are only valid between
   * onCreateDialog and onDestroyView.
   */
  AppCompatTextView mFollowTv;
  AppCompatTextView mBlackTv;

  private Context context;
  private Unbinder unbinder;
  private RelationViewModel relationViewModel;
  private UserViewModel userViewModel;
  /**
   * Stays 0 when no arguments were set, and that 0 is then sent with every request.
   */
  private long chatTargetId;

  /**
   * Storing the id under key "tid" in the arguments lets onCreate read it back, including after
   * the framework recreates the fragment.
   */
  public static ChatMoreDialog newInstance(long targetId) {
    Bundle args = new Bundle();
    args.putLong("tid", targetId);
    ChatMoreDialog fragment = new ChatMoreDialog();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Clicks are routed by view id as wired in ChatMoreDialog_ViewBinding: R.id.chat_more_follow_tv is mFollowTv
   * and R.id.chat_more_black_tv is mBlackTv. Analytics are tracked as soon as a request starts, whatever its
   * result. The third id dismisses the dialog before the info page opens.
   */
  void onClick(View v) {
    switch (v.getId()) {
      case R.id.chat_more_follow_tv:
        toggleFollow();
        Analytics.getInstance().trackEvent(AnalyticsEvent.NEWS_DETAIL_MORE_FOLLOW);
        break;
      case R.id.chat_more_black_tv:
        toggleBlack();
        Analytics.getInstance().trackEvent(AnalyticsEvent.NEWS_DETAIL_MORE_BLACK);
        break;
      case R.id.chat_more_cancel_tv:
        dismissAllowingStateLoss();
        openUserInfo();
        break;
    }
  }

  private void toggleFollow() {
    // The current label sets the direction. If it shows R.string.follow, the label loadRelation sets
    // when the target is not followed, this is a follow request. Any other text is an unfollow
    // request.
    boolean follow = mFollowTv.getText().equals(getString(R.string.follow));
    // The observer is tied to this fragment's lifecycle. The dialog closes only on success, but
    // the server message is toasted either way.
    relationViewModel.followUser(follow, chatTargetId).observe(this, response -> {
      if (response.isSuccess()) {
        dismissAllowingStateLoss();
      }
      ToastUtil.showShortText(context, response.getMessage());
    });
  }

  private void toggleBlack() {
    // Same label rule as toggleFollow. R.string.add_to_blacklist is the label loadRelation sets when the target
    // is not blacked.
    boolean black = mBlackTv.getText().equals(getString(R.string.add_to_blacklist));
    // Unlike toggleFollow, this closes the dialog whatever the result, then toasts the response
    // message.
    relationViewModel.setFollow(black, chatTargetId).observe(this, response -> {
      dismissAllowingStateLoss();
      ToastUtil.showShortText(context, response.getMessage());
    });
  }

  private void openUserInfo() {
    startActivity(UserInfoActivity.createIntent(context, chatTargetId));
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Kept for the toasts in observer callbacks and for building the user info intent.
    context = getContext();

    Bundle args = getArguments();
    if (args != null) {
      chatTargetId = args.getLong("tid");
    }

    // ViewModelProviders.of(this) scopes both view models to this fragment, not to the host
    // activity.
    relationViewModel = ViewModelProviders.of(this).get(RelationViewModel.class);
    userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    View view = View.inflate(getActivity(), R.layout.dialog_chat_more, null);
    // Must run before loadRelation, whose callback writes mFollowTv and mBlackTv.
    unbinder = ButterKnife.bind(this, view);

    Dialog dialog = new Dialog(getContext(), R.style.MangoBottomDialog);
    dialog.setContentView(view);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    Window window = dialog.getWindow();
    // Applied after setContentView: the sheet spans the full width, is as tall as its content, and
    // sits at the bottom.
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    window.setGravity(Gravity.BOTTOM);

    loadRelation();

    return dialog;
  }

  private void loadRelation() {
    // On a failed response both labels are left as they were, so the toggles then go by the
    // layout's text.
    userViewModel.getUserInfo(chatTargetId).observe(this, response -> {
      if (response.isSuccess()) {
        Relation relation = response.getData().getRelation();
        // A null relation is treated as not followed and not blacked, giving the labels follow and
        // add_to_blacklist.
        if (relation != null && relation.follow()) {
          mFollowTv.setText(getString(R.string.cancel_follow));
        } else {
          mFollowTv.setText(getString(R.string.follow));
        }

        if (relation != null && relation.black()) {
          mBlackTv.setText(getString(R.string.remove_from_blacklist));
        } else {
          mBlackTv.setText(getString(R.string.add_to_blacklist));
        }
      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Null if onCreateDialog never ran. Unbinding clears the view fields and detaches the click
    // listeners.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override
  public void show(@NonNull FragmentManager manager, @Nullable String tag) {
    // Adds the fragment through a transaction committed with commitAllowingStateLoss, so a
    // state-loss commit does not throw. An IllegalStateException from the transaction is logged,
    // and the dialog is then not shown.
    try {
      FragmentTransaction transaction = manager.beginTransaction();
      transaction.add(this, tag);
      transaction.commitAllowingStateLoss();
    } catch (IllegalStateException ex) {
      Logger.error("ChatMoreDialog", ex.getLocalizedMessage());
    }
  }
}
