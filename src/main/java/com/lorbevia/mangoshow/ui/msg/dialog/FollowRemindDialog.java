/*
 * Shows a bottom dialog that prompts the user to follow an anchor passed in the arguments as a
 * Parcelable. onCreate reads the anchor and gets a fragment-scoped RelationViewModel.
 * onCreateDialog binds the views, then bindAnchor fills in the name, a gendered tip and the
 * avatar. A click on the avatar opens a child ProfileDialog. A click on the follow view sends a
 * follow request. On success it posts a FollowEvent, locks the button as followed, and closes the
 * dialog 200 ms later.
 */
package com.lorbevia.mangoshow.ui.msg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.event.FollowEvent;
import com.lorbevia.mangoshow.data.model.Anchor;
import com.lorbevia.mangoshow.data.model.Gender;
import com.lorbevia.mangoshow.data.model.UserBase;
import com.lorbevia.mangoshow.loader.MangoImageLoader.ImageLoaderBuilder;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.ui.base.BaseDialog;
import com.lorbevia.mangoshow.ui.live.dialog.ProfileDialog;
import com.lorbevia.mangoshow.vm.RelationViewModel;

import org.greenrobot.eventbus.EventBus;

public class FollowRemindDialog extends BaseDialog {

    AppCompatImageView mAvatarIv;
    AppCompatTextView mUsernameTv;
    AppCompatTextView mTipsTv;
    AppCompatTextView mFollowTv;

    private Context context;
    private Unbinder unbinder;
    private RelationViewModel relationViewModel;
    /**
     * Null when no arguments were set. follow and bindAnchor then return early.
     */
    private Anchor anchor;

    public static FollowRemindDialog newInstance(Anchor anchor) {
        Bundle args = new Bundle();
        args.putParcelable("anchor", anchor);
        FollowRemindDialog fragment = new FollowRemindDialog();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Always a follow request (true), never an unfollow.
     */
    private void follow() {
        if (anchor == null) {
            return;
        }

        long uid = anchor.getUserBase().getUid();
        relationViewModel.followUser(true, uid).observe(this,
                result -> {
                    if (result.isSuccess()) {
                        // Posted on the default EventBus so other subscribers learn of the new
                        // follow.
                        EventBus.getDefault().post(new FollowEvent(true));
                        // Disabling the view keeps a second tap from sending another request
                        // during the 200 ms before dismissal.
                        mFollowTv.setEnabled(false);
                        mFollowTv.setText(getString(R.string.followed));
                        mFollowTv.setBackgroundResource(R.drawable.bg_follow_button);
                        // The Handler uses the current thread's looper, which is the main thread
                        // here because LiveData observers run on it. The delay lets the followed
                        // label show before the dialog closes.
                        Handler handler = new Handler();
                        handler.postDelayed(this::dismissAllowingStateLoss, 200);
                    } else {
                        ToastUtil.showShortText(context, result.getMessage());
                    }
                });
    }

    private void openProfile() {
        // Shown through this dialog's child fragment manager, so the ProfileDialog belongs to this
        // dialog.
        ProfileDialog.newInstance(anchor.getLive().getLiveId(), anchor.getUserBase().getUid())
                .show(getChildFragmentManager(), "profileDialog");
    }

    void onClick(View v) {
        switch (v.getId()) {
            case R.id.follow_remind_avatar_iv:
                openProfile();
                break;
            case R.id.follow_remind_follow_tv:
                follow();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();

        Bundle args = getArguments();
        if (args != null) {
            anchor = args.getParcelable("anchor");
        }

        relationViewModel = ViewModelProviders.of(this).get(RelationViewModel.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_follow_remind, null);
        unbinder = ButterKnife.bind(this, view);

        // Uses the context captured in onCreate, which always runs before onCreateDialog.
        Dialog dialog = new Dialog(context, R.style.MangoBottomDialog);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        // Must come after ButterKnife.bind, because it writes the bound views.
        bindAnchor();

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void bindAnchor() {
        if (anchor == null) {
            return;
        }

        UserBase userBase = anchor.getUserBase();
        mUsernameTv.setText(userBase.getName());
        // Gender is compared as a string with Gender.male's name. Any other value gets tip
        // R.string.follow_remind_her.
        boolean isMale = userBase.getGender().equals(Gender.male.toString());
        mTipsTv.setText(isMale ? R.string.follow_remind_him : R.string.follow_remind_her);
        ImageLoaderBuilder builder = new ImageLoaderBuilder(context);
        builder.setPlaceholderId(R.drawable.ic_avatar_placeholder);
        builder.setErrorId(R.drawable.ic_avatar_error_default);
        builder.setCircleCrop(true);
        // Loads the avatar with a circle crop, showing the placeholder while loading and the error
        // drawable if loading fails.
        builder.build().display(userBase.getAvatar(), mAvatarIv);
    }
}
