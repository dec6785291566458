/*
 * Shows the signed-in user's profile screen and its navigation rows. lazyLoad fills the header
 * from the user cached in UserManager, then isDialogAttached asks UserViewModel for fresh
 * UserInfo. handleUserInfoResult fills the counters, redraws the header and writes the data back
 * through saveUserInfo to UserManager and UserRepo. The same fetch runs on every onResume and on
 * pull-to-refresh, but the user field it needs is set only in lazyLoad. Row clicks reach
 * onViewClicked from the binding's listeners, and it opens the matching activity.
 */
package com.lorbevia.mangoshow.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.event.RefreshEvent;
import com.lorbevia.mangoshow.data.model.Gender;
import com.lorbevia.mangoshow.data.model.User;
import com.lorbevia.mangoshow.data.model.UserBase;
import com.lorbevia.mangoshow.data.model.UserDetail;
import com.lorbevia.mangoshow.data.model.UserInfo;
import com.lorbevia.mangoshow.data.model.UserPrivacy;
import com.lorbevia.mangoshow.data.model.Vip;
import com.lorbevia.mangoshow.data.model.manager.UserManager;
import com.lorbevia.mangoshow.data.repository.UserRepo;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.ui.base.LazyFragment;
import com.lorbevia.mangoshow.ui.me.account.activity.LiveTimeRevenueActivity;
import com.lorbevia.mangoshow.ui.me.info.activity.ContactActivity;
import com.lorbevia.mangoshow.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mangoshow.ui.me.level.MyLevelActivity;
import com.lorbevia.mangoshow.ui.me.setting.activity.SettingActivity;
import com.lorbevia.mangoshow.ui.me.store.StoreActivity;
import com.lorbevia.mangoshow.ui.me.vip.VipActivity;
import com.lorbevia.mangoshow.ui.me.wallet.activity.WalletActivity;
import com.lorbevia.mangoshow.util.ClickUtils;
import com.lorbevia.mangoshow.util.NumberFormatUtils;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.util.UiUtil;
import com.lorbevia.mangoshow.vm.UserViewModel;

public class MeFragment extends LazyFragment {
    /**
     * View fields are filled by MeFragment_ViewBinding in initViews and set back to null in
     * onDestroyView.
     */
    SwipeRefreshLayout refreshLayout;

    AppCompatTextView mUidTv;
    AppCompatTextView mUsernameTv;
    AppCompatImageView headImg;
    AppCompatImageView mVipLevelIv;
    AppCompatImageView mHeadwearIv;
    AppCompatImageView genderImg;
    AppCompatImageView levelImg;
    AppCompatTextView fansCountTv;
    AppCompatTextView followCountTv;
    AppCompatTextView beansCountTv;
    AppCompatTextView sendCountTv;
    AppCompatImageView settingsIv;
    private Unbinder mUnBinder;
    /**
     * Cached user read in lazyLoad; null until then or when nobody is signed in, and while it is
     * null the fetch and the profile and contact rows do nothing.
     */
    private User user;
    private UserViewModel userViewModel;
    /**
     * Last successful fetch result; replaced on each success and kept on failure.
     */
    private UserInfo userInfo;
    /**
     * Context taken in initData and used for the store and vip intents.
     */
    private Context context;

    public static MeFragment newInstance() {
        MeFragment fragment = new MeFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    /**
     * ViewModelProviders.of(this) scopes the view model to this fragment, so repeated fetches go
     * through the same UserViewModel.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        context = getContext();
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
    }

    @Override
    protected void lazyLoad() {
        // Only the cached copy is used here, so the header shows at once, before the network
        // result arrives.
        user = UserManager.getInstance().getUser();
        if(user != null) {
            // The short id fills the id line, while the uid is what the fetch sends.
            showProfile(user.getShortId(), user.getName(), user.getAvatar(), user.getGender(), user.getLevelIcon());
            updateHeadwear(user.getVipLevelEnum());
            loadVipLevelIcon(user.getVipLevelIcon());
        }
        // handleUserInfoResult turns the spinner off. With no user no request is made, and
        // isDialogAttached turns it off at once.
        refreshLayout.setRefreshing(true);
        isDialogAttached();
    }

    /**
     * Binding must come first: refreshLayout and settingsIv are null until ButterKnife.bind
     * assigns them.
     */
    @Override
    protected void initViews(View view) {
        mUnBinder = ButterKnife.bind(this, view);
        UiUtil.showView(getContext(), settingsIv);

        // A pull-to-refresh runs the same fetch as lazyLoad and onResume.
        refreshLayout.setOnRefreshListener(this::isDialogAttached);
    }

    /**
     * mUnBinder is null when the view was never bound; unbind nulls the view fields and detaches
     * every row listener.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
    }

    /**
     * Refetches on every resume; until lazyLoad has set user, this only turns the spinner off.
     */
    @Override
    public void onResume() {
        super.onResume();
        isDialogAttached();
    }

    /**
     * Starts one fetch for the cached uid and routes its result to handleUserInfoResult; with no
     * user it just stops the spinner. The observer is tied to the fragment's lifecycle.
     */
    private void isDialogAttached() {
        if (user == null) {
            refreshLayout.setRefreshing(false);
            return;
        }

        userViewModel.getUserInfo(user.getUid()).observe(this, response -> handleUserInfoResult(response));
    }

    private void handleUserInfoResult(ApiResponse<UserInfo> response) {
        // The spinner stops first, on success and on failure alike.
        refreshLayout.setRefreshing(false);
        if (response.isSuccess()) {
            userInfo = response.getData();
            // Counts go through NumberFormatUtils; beansCountTv shows gifts received and
            // sendCountTv shows gifts sent.
            fansCountTv.setText(NumberFormatUtils.format(userInfo.getFansCount()));
            followCountTv.setText(NumberFormatUtils.format(userInfo.getFollowCount()));
            sendCountTv.setText(NumberFormatUtils.format(userInfo.getGiftSendCount()));
            beansCountTv.setText(NumberFormatUtils.format(userInfo.getGiftReceiveCount()));

            // A RefreshEvent(true) goes out on the default EventBus only when the user follows at
            // least one account; a follow count of 0 posts nothing.
            if (userInfo.getFollowCount() > 0) {
                EventBus.getDefault().post(new RefreshEvent(true));
            }

            // This local shadows the userInfo field and holds only the UserBase part; a null base
            // leaves the header as it was.
            UserBase userInfo = this.userInfo.getUserBase();
            if (userInfo != null) {
                showProfile(userInfo.getShortId(), userInfo.getName(), userInfo.getAvatar(), userInfo.getGender(), userInfo.getLevelIcon());
                updateHeadwear(userInfo.getVipLevel());
                loadVipLevelIcon(userInfo.getVipLevelIcon());
            }
            // Persists the base, detail and privacy parts of the fetch through saveUserInfo, which
            // reads all three.
            saveUserInfo(this.userInfo.getUserBase(), this.userInfo.getUserDetail(), this.userInfo.getUserPrivacy());

        } else {
            // On failure the counters and header keep their previous values and the server message
            // is shown as a short toast.
            ToastUtil.showShortText(getActivity(), response.getMessage());
        }
    }

    public void onViewClicked(View view) {
        // A second guard against rapid taps, on top of the debouncing listeners that call this
        // method.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        // Ids not listed fall to default and are ignored.
        switch (view.getId()) {
            case R.id.iv_settings:
                openSettings();
                break;
            case R.id.profile_rl:
                canLoadLazyData();
                break;
            case R.id.follow_rl:
                openFollowContacts();
                break;
            case R.id.fans_rl:
                openFansContacts();
                break;
            case R.id.wallet_rl:
                openWallet();
                break;
            case R.id.vip_rl:
                openVip();
                break;
            case R.id.store_rl:
                openStore();
                break;
            case R.id.live_revenue_rl:
                openLiveRevenue();
                break;
            case R.id.my_level_rl:
                openLevel();
                break;
            default:
                break;
        }
    }

    /**
     * 打开等级页面
     */
    private void openLevel() {
        startActivity(new Intent(getActivity(), MyLevelActivity.class));
    }

    /**
     * 打开跑车
     */
    private void openStore() {
        // Logs the CAR event, then starts the store screen through its own intent factory with the
        // context from initData.
        Analytics.getInstance().trackEvent(AnalyticsEvent.CAR);
        startActivity(StoreActivity.createIntent(context));
    }

    /**
     * 打开Vip
     */
    private void openVip() {
        // Logs the VIP event, then uses VipActivity's intent factory.
        Analytics.getInstance().trackEvent(AnalyticsEvent.VIP);
        startActivity(VipActivity.getStartIntent(context));
    }

    /**
     * 打开个人信息
     */
    private void canLoadLazyData() {
        // The event is logged even when no user is cached, but the info page opens only when there
        // is a uid to pass.
        Analytics.getInstance().trackEvent(AnalyticsEvent.PERSONAL_ME_CHECK);
        if(user != null) {
            startActivity(UserInfoActivity.createIntent(getContext(), user.getUid()));
        }
    }

    private void openSettings() {
        Analytics.getInstance().trackEvent(AnalyticsEvent.PERSONAL_ME_SETTING);
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    private void openFollowContacts() {
        Intent intent = new Intent(getActivity(), ContactActivity.class);
        // The intent is built either way but only started when a user is cached.
        if(user != null) {
            intent.putExtra("uid", user.getUid());
            // ContactTabAdapter: follows at position 0, fans at 1.
            intent.putExtra("position", 0);
            startActivity(intent);
        }
    }

    private void openFansContacts() {
        Intent intent = new Intent(getActivity(), ContactActivity.class);
        if(user != null) {
            intent.putExtra("uid", user.getUid());
            intent.putExtra("position", 1);
            startActivity(intent);
        }
    }

    private void openWallet() {
        Analytics.getInstance().trackEvent(AnalyticsEvent.PERSONAL_ME_WALLET);
        Intent intent = new Intent(getActivity(), WalletActivity.class);
        startActivity(intent);
    }

    private void openLiveRevenue() {
        Analytics.getInstance().trackEvent(AnalyticsEvent.PERSONAL_ME_LIVE_REVENUE);
        startActivity(new Intent(getActivity(), LiveTimeRevenueActivity.class));
    }

    private void loadVipLevelIcon(String vipIcon) {
        // Null or empty icon text hides the view; otherwise a fresh loader with default options
        // draws the icon.
        if (TextUtils.isEmpty(vipIcon)) {
            mVipLevelIv.setVisibility(View.GONE);
        } else {
            mVipLevelIv.setVisibility(View.VISIBLE);
            MangoImageLoader imageLoader = new MangoImageLoader.ImageLoaderBuilder(getContext()).build();
            imageLoader.display(vipIcon, mVipLevelIv);
        }
    }

    /**
     * Takes the level from the cached user in lazyLoad and from the fetched base in
     * handleUserInfoResult.
     */
    private void updateHeadwear(Vip.Level vipLevel) {
        if (vipLevel == null) {
            mHeadwearIv.setVisibility(View.GONE);
        } else {
            // Only vip1 has a headwear image. Other levels hide the view.
            if (vipLevel == Vip.Level.vip1) {
                mHeadwearIv.setVisibility(View.VISIBLE);
                mHeadwearIv.setImageResource(R.mipmap.ic_head_wear_third);
            } else {
                mHeadwearIv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Writes the fetched data twice: field by field into UserManager, then as a new User saved by
     * UserRepo. All three parts must be non-null, as each is read without a check.
     */
    public void saveUserInfo(UserBase userInfo, UserDetail userDetail, UserPrivacy userPrivacy) {
        UserManager.getInstance().updateName(userInfo.getName());
        UserManager.getInstance().updateAvatar(userInfo.getAvatar());
        UserManager.getInstance().updateCountry(userInfo.getCountry());
        UserManager.getInstance().updateGender(userInfo.getGender());
        UserManager.getInstance().updateLevel(userInfo.getLevel());
        UserManager.getInstance().updateLevelIcon(userInfo.getLevelIcon());
        UserManager.getInstance().updateVipLevel(userInfo.getVipLevel());
        UserManager.getInstance().updateVipLevelIcon(userInfo.getVipLevelIcon());
        UserManager.getInstance().updateAge(userDetail.getAge());
        UserManager.getInstance().updateBio(userDetail.getBio());
        UserManager.getInstance().updateCovers(userDetail.getCovers());
        UserManager.getInstance().updateBirthday(userPrivacy.getBirthday());

        User user = new User();
        // The token is copied from the cached user, not from the fetched parts, so UserManager
        // must still hold a user here.
        user.setToken(UserManager.getInstance().getUser().getToken());
        user.setUid(userInfo.getUid());
        user.setShortId(userInfo.getShortId());
        user.setName(userInfo.getName());
        user.setAvatar(userInfo.getAvatar());
        user.setCountry(userInfo.getCountry());
        user.setGender(userInfo.getGender());
        user.setLevelIcon(userInfo.getLevelIcon());
        user.setLevel(userInfo.getLevel());
        user.setVipLevel(userInfo.getVipLevel());
        user.setVipLevelIcon(userInfo.getVipLevelIcon());
        user.setAge(userDetail.getAge());
        user.setBio(userDetail.getBio());
        user.setCovers(userDetail.getCovers());
        user.setBirthday(userPrivacy.getBirthday());
        new UserRepo().update(user);
    }

    /**
     * Redraws the header; callers pass the short id as uid. Gender must equal an enum name
     * exactly, so null or any other text hides the icon.
     */
    private void showProfile(long uid, String name, String avatar, String gender, String levelIcon) {
        // The id text comes from the id_template string resource filled with the number.
        mUidTv.setText(String.format(getString(R.string.id_template), uid));
        mUsernameTv.setText(name == null ? "":name);
        if (Gender.male.name().equals(gender)) {
            genderImg.setVisibility(View.VISIBLE);
            genderImg.setImageResource(R.mipmap.ic_male);
        } else if (Gender.female.name().equals(gender)) {
            genderImg.setVisibility(View.VISIBLE);
            genderImg.setImageResource(R.mipmap.ic_female);
        } else {
            genderImg.setVisibility(View.GONE);
        }
        // The avatar is circle-cropped, with default_avatar while loading and guide_avatar_ic_male
        // if loading fails.
        MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(getContext());
        builder.setPlaceholderId(R.mipmap.default_avatar);
        builder.setErrorId(R.mipmap.guide_avatar_ic_male);
        builder.setCircleCrop(true);
        builder.build().display(avatar, headImg);
        // The level icon uses a loader with default options, with no placeholder or error image
        // set.
        new MangoImageLoader.ImageLoaderBuilder(getContext()).build().display(levelIcon, levelImg);
    }
}
