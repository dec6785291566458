/*
 * Shows a bottom-sheet profile card for one user inside a live room, with follow, chat, report and
 * manage actions. onCreate reads the room and user ids from the arguments and gets the view
 * models. onCreateDialog then binds the views, decides which actions appear and requests the
 * profile. The response fills the views and the permission and blacklist flags through
 * bindUserInfo. Those flags feed the manage popup, and a blacklist-state event can update one of
 * them while the dialog is registered on the event bus.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.event.BlackStateEvent;
import com.lorbevia.mangoshow.data.model.ChatUser;
import com.lorbevia.mangoshow.data.model.Gender;
import com.lorbevia.mangoshow.data.model.LiveUserInfo;
import com.lorbevia.mangoshow.data.model.Relation;
import com.lorbevia.mangoshow.data.model.UserBase;
import com.lorbevia.mangoshow.data.model.UserDetail;
import com.lorbevia.mangoshow.data.model.Vip;
import com.lorbevia.mangoshow.data.model.manager.UserManager;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.util.NumberFormatUtils;
import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.ui.base.BaseDialog;
import com.lorbevia.mangoshow.ui.live.popw.ProfileSettingPopw;
import com.lorbevia.mangoshow.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mangoshow.ui.msg.dialog.ChatDialog;
import com.lorbevia.mangoshow.vm.LiveUserViewModel;
import com.lorbevia.mangoshow.vm.RelationViewModel;
import com.lorbevia.mangoshow.R;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileDialog extends BaseDialog {

    /**
     * The view fields from here to mVipLl are filled by ProfileDialog_ViewBinding when
     * onCreateDialog binds the layout. They are set back to null when onDestroyView unbinds it.
     */
    AppCompatImageView mAvatarIv;//头像
    AppCompatTextView mSettingTv;//管理
    AppCompatTextView mReportTv;//举报
    AppCompatTextView mUsernameTv;//名称
    AppCompatTextView mUidTv;//ID
    AppCompatImageView mGenderIv;//性别
    AppCompatImageView mLevelIv;//等级
    AppCompatTextView mBioTv;//签名
    AppCompatTextView mFansTv;//粉丝
    AppCompatTextView mFollowingTv;//关注
    AppCompatTextView mGainTv;//收获
    AppCompatTextView mSendTv;//送出
    FrameLayout mFollowFl;
    LinearLayoutCompat mActionLl;
    AppCompatImageView mVipLevelIv;//vip等级徽章
    AppCompatImageView mHeadwearIv;//vip头像框
    LinearLayoutCompat mVipLl;

    private LiveUserViewModel liveUserViewModel;
    private RelationViewModel relationViewModel;

    /**
     * Both ids come from the arguments in initData and stay 0 when no arguments were set.
     */
    private long liveId;
    private long targetUid;
    /**
     * Null until the first successful profile response reaches bindUserInfo.
     */
    private UserBase userBase;
    /**
     * Filled from the profile response in bindUserInfo and passed as they stand to
     * ProfileSettingPopw; isBlack is also overwritten by onBlack.
     */
    private boolean isAdmin,canKick,canForbid,isBlack;

    /**
     * The keys written here are the ones initData reads back, so the two places must stay in step.
     */
    public static ProfileDialog newInstance(long liveId, long uid) {
        Bundle args = new Bundle();
        args.putLong("live_id", liveId);
        args.putLong("tid", uid);
        ProfileDialog fragment = new ProfileDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void follow() {
        // The result is observed with this dialog as lifecycle owner. The follow button is hidden
        // only on success, but the server message is toasted either way.
        relationViewModel.followUser(true, targetUid).observe(this, response -> {
            if (response.isSuccess()) {
                setFollowVisible(true);
            }
            ToastUtil.showShortText(getContext(), response.getMessage());
        });
    }

    private void initData() {
        // The matching EventBus.getDefault().unregister(this) call runs in onDestroyView. The onBlack subscriber
        // relies on this pair.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            liveId = bundle.getLong("live_id");
            targetUid = bundle.getLong("tid");
        }
        // Both view models are scoped to this dialog fragment rather than to the hosting activity.
        liveUserViewModel = ViewModelProviders.of(this).get(LiveUserViewModel.class);
        relationViewModel = ViewModelProviders.of(this).get(RelationViewModel.class);
    }

    private void updateActionVisibility() {
        // On one's own profile the action row is removed (GONE), while manage and report become
        // INVISIBLE and keep their space in the header. For example, viewing uid 42 while logged
        // in as 42 hides all three.
        boolean isSelf = isSelf();
        mActionLl.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        mSettingTv.setVisibility(isSelf ? View.INVISIBLE : View.VISIBLE);
        mReportTv.setVisibility(isSelf ? View.INVISIBLE : View.VISIBLE);
    }

    private boolean isSelf() {
        // Compares the logged-in user's uid with targetUid, so it must run after initData has read
        // the arguments.
        return UserManager.getInstance().getUser().getUid() == targetUid;
    }

    private void openUserInfo() {
        Intent intent = UserInfoActivity.createIntent(getContext(), targetUid);
        startActivity(intent);
    }

    private void loadProfile() {
        loadUserInfo();
    }

    private void bindAvatar() {
        MangoImageLoader imageLoader;
        // Three loaders are built. The avatar uses circle crop with placeholder and error
        // drawables, while the level and VIP icons use a builder with no options set.
        MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(this.getContext());
        builder.setPlaceholderId(R.drawable.ic_avatar_placeholder);
        builder.setErrorId(R.drawable.ic_avatar_error_default);
        builder.setCircleCrop(true);
        imageLoader = builder.build();
        imageLoader.display(userBase.getAvatar(), mAvatarIv);

        builder = new MangoImageLoader.ImageLoaderBuilder(this.getContext());
        imageLoader = builder.build();
        imageLoader.display(userBase.getLevelIcon(), mLevelIv);

        // TextUtils.isEmpty treats null and an empty string alike, so the VIP badge shows only
        // when an icon URL is present.
        if (TextUtils.isEmpty(userBase.getVipLevelIcon())) {
            mVipLevelIv.setVisibility(View.GONE);
        } else {
            mVipLevelIv.setVisibility(View.VISIBLE);
            builder = new MangoImageLoader.ImageLoaderBuilder(this.getContext());
            imageLoader = builder.build();
            imageLoader.display(userBase.getVipLevelIcon(), mVipLevelIv);
        }
    }

    private void openChat() {
        //私信
        if (userBase == null) {
            return;
        }
        ChatUser chatUser = new ChatUser();
        chatUser.setId(userBase.getUid());
        chatUser.setName(userBase.getName());
        chatUser.setAvatar(userBase.getAvatar());
        chatUser.setGender(userBase.getGender());
        // The level icon becomes the chat user's only label.
        List<String> labels = Arrays.asList(userBase.getLevelIcon());
        chatUser.setLabels(labels);
        ChatDialog dialog = ChatDialog.newInstance(liveId, chatUser);
        // Shown through the child fragment manager, so the chat dialog is tied to this dialog's
        // lifecycle.
        dialog.show(getChildFragmentManager(), "chatDetailMsgDialog");

    }

    private void openReport() {
        ReportDialog dialog = ReportDialog.newInstance(targetUid);
        dialog.show(getChildFragmentManager(), "reportDialog");
    }

    private void showSettingPopup() {
        // Passes the permission and blacklist flags as they are at the moment of the click,
        // including any update from onBlack.
        ProfileSettingPopw profileSettingPopw = new ProfileSettingPopw(getActivity(),isAdmin,canKick,canForbid,isBlack);
        profileSettingPopw.setRoomId(liveId);
        profileSettingPopw.setUserId(targetUid);
        // A negative y offset of 12 dp, converted to pixels, lifts the popup so it overlaps the
        // manage label by that much.
        int offsetY = -DensityUtils.dpToPx(12);
        profileSettingPopw.showAsDropDown(mSettingTv, 0, offsetY);
    }

    void onClick(View view) {
        // Ids not listed here are ignored. For every action except the avatar, an analytics event
        // is logged after the action starts.
        switch (view.getId()) {
            case R.id.iv_avatar:
                // The dialog is dismissed before the profile screen opens. The state-loss variant
                // avoids an exception if the fragment state was already saved.
                dismissAllowingStateLoss();
                openUserInfo();
                break;
            case R.id.tv_chat:
                openChat();
                Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_PROFILE_CHAT);
                break;
            case R.id.fl_follow:
                follow();
                Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_PROFILE_FOLLOW);
                break;
            case R.id.tv_report:
                openReport();
                Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_PROFILE_REPORT);
                break;
            case R.id.tv_manage:
                showSettingPopup();
                Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_PROFILE_MANAGE);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateDialog, which needs targetUid and the view models set up by
        // initData.
        initData();
    }

    private Unbinder unbinder;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_profile, null);
        // Binding must come first, because updateActionVisibility and loadProfile below write to
        // the bound views.
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getContext(), R.style.MangoBottomDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Full width and content height, pinned to the bottom of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        updateActionVisibility();
        loadProfile();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The null check covers the case where onCreateDialog never ran and no binding exists.
        if(unbinder != null){
            unbinder.unbind();
        }
    }

    private void loadUserInfo() {
        // Fetches the target user's info for this room. Success goes to bindUserInfo; failure is
        // toasted with the server message.
        LiveData<ApiResponse<LiveUserInfo>> liveData = liveUserViewModel.getLiveUserInfo(liveId, targetUid);
        liveData.observe(this, response -> {
            if (response.isSuccess()) {
                LiveUserInfo r = response.getData();
                bindUserInfo(r);
            } else {
                ToastUtil.showShortText(getActivity(), response.getMessage());
            }
        });
    }

    private void bindUserInfo(LiveUserInfo liveUserInfo) {
        //权限
        isAdmin = liveUserInfo.hasAdminPermission();
        canKick = liveUserInfo.hasKickPermission();
        canForbid = liveUserInfo.hasForbidPermission();
        //用户基本信息
        userBase = liveUserInfo.getUserBase();
        //用户详细信息
        UserDetail userDetail = liveUserInfo.getUserDetail();
        //用户与当前登录用户的关系
        Relation relation = liveUserInfo.getRelation();
        // A missing relation counts as not blacklisted, and further down as not followed.
        isBlack = relation != null && relation.black();
        //名称
        mUsernameTv.setText(userBase.getName());
        //ID
        mUidTv.setText(String.format(getString(R.string.user_short_id), userBase.getShortId()));
        //个性签名
        mBioTv.setText(userDetail.getBio());
        //性别
        String gender = userBase.getGender();
        // Compares against the enum constant names, so a gender string that matches neither, or
        // null, hides the icon.
        if (Gender.male.name().equals(gender)) {
            mGenderIv.setVisibility(View.VISIBLE);
            mGenderIv.setImageResource(R.drawable.ic_gender_male);
        } else if (Gender.female.name().equals(gender)) {
            mGenderIv.setVisibility(View.VISIBLE);
            mGenderIv.setImageResource(R.drawable.ic_gender_female);
        } else {
            mGenderIv.setVisibility(View.GONE);
        }
        //粉丝
        mFansTv.setText(NumberFormatUtils.formatNumber(liveUserInfo.getFansCount()));
        //关注
        mFollowingTv.setText(NumberFormatUtils.formatNumber(liveUserInfo.getFollowCount()));
        //收获
        mGainTv.setText(NumberFormatUtils.formatNumber(liveUserInfo.getGiftReceiveCount()));
        //送出
        mSendTv.setText(NumberFormatUtils.formatNumber(liveUserInfo.getGiftSendCount()));
        // Passing true hides the follow button, so it shows only when the relation says the user
        // is not yet followed.
        setFollowVisible(relation != null && relation.follow());
        //头像
        bindAvatar();
        //VIP等级
        bindVipLevel(userBase.getVipLevel());
    }

    private void setFollowVisible(boolean isFollow) {
        // True means the user is already followed, which hides the follow button; false shows it.
        if (isFollow) {
            mFollowFl.setVisibility(View.GONE);
        } else {
            mFollowFl.setVisibility(View.VISIBLE);
        }
    }

    private void bindVipLevel(Vip.Level level) {
        // A null level hides both the VIP row and the headwear frame.
        if (level == null) {
            mVipLl.setVisibility(View.GONE);
            mHeadwearIv.setVisibility(View.GONE);
        } else {
            mVipLl.setVisibility(View.VISIBLE);
            mHeadwearIv.setVisibility(View.VISIBLE);
            // Only vip1 sets a frame image here. Other levels show the headwear view with whatever
            // image it already holds.
            if (level == Vip.Level.vip1){
                mHeadwearIv.setImageResource(R.drawable.ic_headwear_default);
            }
        }
    }

    /**
     * Delivered on the main thread in posting order. It only updates the flag, which the next
     * showSettingPopup passes on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onBlack(BlackStateEvent event) {
        isBlack = event.isBlack();
    }
}
