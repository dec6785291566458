/*
 * Bottom-sheet dialog that loads the PK state of one live room and offers up to two actions
 * depending on that state. onCreate reads the room id and builds the PkViewModel. onCreateDialog
 * then binds the inflated views, and the loadPkData callback fills in names, avatars and button
 * labels once the response arrives. The state that showPkData stores decides what the left button
 * does, while the right button always ends the PK. Ending posts a PkEndEvent on the default
 * EventBus and dismisses the dialog, after a short delay if the request failed.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.data.model.PkData;
import com.lorbevia.mangoshow.data.model.PkGrade;
import com.lorbevia.mangoshow.data.model.UserBase;
import com.lorbevia.mangoshow.data.model.manager.UserManager;
import com.lorbevia.mangoshow.event.PkEndEvent;
import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.ui.base.BaseDialog;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.vm.PkViewModel;

public class PkProcessDialog extends BaseDialog {

    AppCompatTextView mSelfNameTv;
    AppCompatImageView mOpponentAvatarIv;
    AppCompatTextView mOpponentNameTv;
    AppCompatImageView mSelfAvatarIv;
    AppCompatTextView mTipsTv;
    AppCompatTextView mLeftActionTv;
    AppCompatTextView mRightActionTv;
    FrameLayout mRightActionFl;

    private long mLiveId;
    private PkViewModel mViewModel;
    private Context mContext;
    private Unbinder mUnbinder;
    /**
     * Null until showPkData runs. While it is null, handleLeftAction does nothing and no button
     * labels are set by this class.
     */
    private PkData.State mState;
    private UserBase mOpponentUser;

    /**
     * The room id is stored under the "live_id" argument key, which initData reads back, so the
     * dialog should be created through this factory.
     */
    public static PkProcessDialog newInstance(long liveId) {
        Bundle args = new Bundle();
        args.putLong("live_id", liveId);
        PkProcessDialog fragment = new PkProcessDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateDialog, which inflates with mContext and requests data through
        // mViewModel.
        initData();

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View content = View.inflate(mContext, R.layout.dialog_pk_process, null);
        // Binding fills the view fields before setupViews and loadPkData, whose callback writes
        // into them. The Unbinder is kept for onDestroyView.
        mUnbinder = ButterKnife.bind(this, content);
        Dialog dialog = new Dialog(mContext, R.style.MangoBottomDialog);
        dialog.setContentView(content);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Full screen width, height wrapping the content, anchored at the bottom of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        setupViews();
        loadPkData();
        return dialog;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is only assigned in onCreateDialog, so it can still be null here.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    private void initData() {
        mContext = getContext();
        mLiveId = getArguments().getLong("live_id");
        mViewModel = ViewModelProviders.of(this).get(PkViewModel.class);
    }

    private void loadPkData() {
        long uid = UserManager.getInstance().getUser().getUid();
        // Observed with this dialog as lifecycle owner. Success goes to showPkData; failure shows
        // the server message as a short toast and leaves the views unfilled.
        mViewModel.getPkData(mLiveId, uid).observe(this, response -> {
            if (response.isSuccess()) {
                showPkData(response);
            } else {
                ToastUtil.showShortText(mContext, response.getMessage());
            }
        });
    }


    private void setupViews() {

    }

    /**
     * In PROCESS the left button (labelled pk_skip_penalty) calls stopProcess. In SUMMARY it logs
     * LIVE_ROOM_PK_END_QUIT and then ends the PK. Any other state, or no state yet, is ignored.
     */
    private void handleLeftAction() {
        if (mState != null) {
            switch (mState) {
                case PROCESS:
                    stopProcess();
                    break;
                case SUMMARY:
                    Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_PK_END_QUIT);
                    endPk();
                    break;
            }
        }
    }

    private void handleRightAction() {
        endPk();
    }

    private void endPk() {
        // On success the PkEndEvent notifies EventBus subscribers before the dialog closes.
        // dismissAllowingStateLoss avoids failing if the host state was already saved.
        mViewModel.endPk(mLiveId).observe(this, response -> {
            if (response.isSuccess()) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new PkEndEvent());
                dismissAllowingStateLoss();
            } else {
                mTipsTv.setText(response.getMessage());
                // Show the error briefly, then close anyway.
                new Handler().postDelayed(() -> {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new PkEndEvent());
                    dismissAllowingStateLoss();
                }, 2000);
            }
        });
    }

    /**
     * Unlike endPk, a failure here keeps the dialog open with the server message in mTipsTv and
     * posts no PkEndEvent. Success only dismisses.
     */
    private void stopProcess() {
        mViewModel.startPk(mLiveId).observe(this, response -> {
            if (response.isSuccess()) {
                dismissAllowingStateLoss();
            } else {
                mTipsTv.setText(response.getMessage());
            }
        });
    }

    /**
     * Each side is drawn only when its grade is present, with circle-cropped avatars that share
     * the same placeholder and error drawables. The opponent user is also kept in mOpponentUser.
     * PROCESS shows both buttons, labelled pk_skip_penalty and pk_end. SUMMARY relabels the left
     * button as pk_end and hides the right frame, leaving a single button that ends the PK.
     */
    private void showPkData(ApiResponse<PkData> response) {
        PkData data = response.getData();
        mState = data.getState();
        PkGrade selfGrade = data.getSelfGrade();
        PkGrade opponentGrade = data.getOpponentGrade();
        UserBase selfUser;
        Integer placeholderId = R.drawable.ic_avatar_placeholder;
        Integer errorId = R.drawable.ic_avatar_error_default;
        MangoImageLoader.ImageLoaderBuilder builder;
        if (selfGrade != null) {
            selfUser = selfGrade.getUser();
            mSelfNameTv.setText(selfUser.getName());
            builder = new MangoImageLoader.ImageLoaderBuilder(mContext);
            builder.setCircleCrop(true);
            builder.setPlaceholderId(placeholderId);
            builder.setErrorId(errorId);
            builder.build().display(selfUser.getAvatar(), mSelfAvatarIv);
        }
        if (opponentGrade != null) {
            mOpponentUser = opponentGrade.getUser();
            mOpponentNameTv.setText(mOpponentUser.getName());
            builder = new MangoImageLoader.ImageLoaderBuilder(mContext);
            builder.setCircleCrop(true);
            builder.setPlaceholderId(placeholderId);
            builder.setErrorId(errorId);
            builder.build().display(mOpponentUser.getAvatar(), mOpponentAvatarIv);
        }
        if (mState != null) {
            switch (mState) {
                case PROCESS:
                    mLeftActionTv.setText(R.string.pk_skip_penalty);
                    mRightActionTv.setText(R.string.pk_end);
                    break;
                case SUMMARY:
                    mLeftActionTv.setText(R.string.pk_end);
                    mRightActionFl.setVisibility(View.GONE);
                    break;
            }
        }
    }


    /**
     * Dispatches by view id: the left action frame goes to handleLeftAction and the right one to
     * handleRightAction. Other ids are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_left_action:
                handleLeftAction();
                break;
            case R.id.fl_right_action:
                handleRightAction();
                break;
        }
    }
}
