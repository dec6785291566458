/*
 * Shows broadcasters the summary of the live they just ended: cover, avatar, duration, audience,
 * new fans and earnings, all taken from the LiveComplete given to newInstance, plus the top gift
 * sender fetched through GiftViewModel. initData unpacks the arguments, builds the ShareInfo, gets
 * both view models and registers on EventBus; initViews binds the views; initLogic fills them and
 * starts loadMvp, so it needs the other two to have run first. Clicks on bound views come back
 * through onClick, and share results come back through the PlatformActionListener callbacks. The
 * follow button changes either from followUser or from a FollowEvent posted elsewhere, and mvpUid
 * is the state shared by the MVP load, the avatar click and the follow button.
 */
package com.lorbevia.mangoshow.ui.live.fragment.livefinish;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.event.FollowEvent;
import com.lorbevia.mangoshow.data.im.payload.live.LiveComplete;
import com.lorbevia.mangoshow.data.im.payload.live.LiveUser;
import com.lorbevia.mangoshow.data.model.LiveFinishUser;
import com.lorbevia.mangoshow.data.model.ShareInfo;
import com.lorbevia.mangoshow.data.repository.AppConfsRepo;
import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.util.NumberFormatUtils;
import com.lorbevia.mangoshow.util.ShareHelper;
import com.lorbevia.mangoshow.util.TimeUtils;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.util.UiUtil;
import com.lorbevia.mangoshow.ui.base.BaseFragment;
import com.lorbevia.mangoshow.ui.live.activity.LivePushActivity;
import com.lorbevia.mangoshow.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mangoshow.vm.GiftViewModel;
import com.lorbevia.mangoshow.vm.RelationViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;

public class HostLiveFinishFragment extends BaseFragment implements PlatformActionListener {
    /**
     * Captured in initData and used for the image loaders and the profile intent.
     */
    private Context context;

    /**
     * Filled in by HostLiveFinishFragment_ViewBinding and set back to null by its unbind, so these
     * view fields are only usable between initViews and onDestroyView.
     */
    AppCompatImageView mCoverIv;
    AppCompatImageView mAvatarIv;
    AppCompatTextView mDurationTv;
    AppCompatTextView mAudienceTv;
    AppCompatTextView mProfitTv;
    AppCompatTextView mNewFansTv;
    AppCompatTextView mShareTips;

    AppCompatImageView mFacebookIv;

    AppCompatImageView mMvpAvatarIv;

    AppCompatTextView mMvpNameTv;
    AppCompatTextView mMvpBeanTv;

    AppCompatImageView mFollowIv;

    View mStatusBarView;


    LinearLayoutCompat mMvpRootLl;

    private LiveComplete complete;
    private ShareInfo shareInfo;
    private GiftViewModel giftViewModel;
    private RelationViewModel relationViewModel;
    private Unbinder unbinder;
    /**
     * Uid of the top gift sender, set by loadMvp; it stays 0 until a user comes back, and both the
     * avatar click and the follow button read it.
     */
    private long mvpUid;

    public HostLiveFinishFragment() {
    }

    /**
     * The key 'live_complete' must match the one initData reads back.
     */
    public static HostLiveFinishFragment newInstance(LiveComplete complete) {
        Bundle args = new Bundle();
        args.putParcelable("live_complete", complete);
        HostLiveFinishFragment fragment = new HostLiveFinishFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_host_live_finish;
    }

    /**
     * Passes the raw difference stopTime minus startTime to TimeUtils; for example, start 1000 and
     * stop 4600 give 3600, in whatever unit LiveComplete stores.
     */
    private String formatDuration() {
        long single = complete.getStopTime() - complete.getStartTime();
        return TimeUtils.formatDuration(single);
    }


    /**
     * 加载mvp
     */
    private void loadMvp() {
        // Needs the host activity to be a LivePushActivity; asks for the list with 0 and 1 and
        // uses only its first entry. The observer is tied to this fragment's lifecycle.
        giftViewModel.fetchLiveFinishUsers(((LivePushActivity) getActivity()).isDialogAttached(), 0, 1).observe(this, result -> {
            if (result.isSuccess()) {
                List<LiveFinishUser> data = result.getData();
                // Returns early, leaving the panel hidden as initLogic set it.
                if (data.isEmpty()) {
                    return;
                }

                LiveFinishUser mvp = data.get(0);
                MangoImageLoader.ImageLoaderBuilder requestParams = new MangoImageLoader.ImageLoaderBuilder(context);
                //加载头像
                requestParams.setPlaceholderId(R.drawable.ic_live_finish_head_bg);
                requestParams.setErrorId(R.drawable.public_default_head);
                requestParams.setCircleCrop(true);

                requestParams.build().display(mvp.getUserBase().getAvatar(), mMvpAvatarIv);
                mMvpNameTv.setText(mvp.getUserBase().getName());
                mMvpBeanTv.setText(String.valueOf(mvp.getCount()));
                // The follow button shows only when the current user does not yet follow the MVP.
                if (mvp.getRelation().follow()) {
                    mFollowIv.setVisibility(View.GONE);
                } else {
                    mFollowIv.setVisibility(View.VISIBLE);
                }
                mvpUid = mvp.getUserBase().getUid();
                // Revealed last, after every field and mvpUid have been set.
                mMvpRootLl.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Called for each FollowEvent posted to the default EventBus, for example by
     * UserLiveFinishFragment.followUser after a follow succeeds; it hides the button when the
     * event says followed and shows it when not.
     */
    @Subscribe
    public void notifyFollowState(FollowEvent event){
        mFollowIv.setVisibility(event.isFollowed()?View.GONE:View.VISIBLE);
    }

    /**
     * Reads complete and context from initData and writes to views bound in initViews, so both
     * must have run first.
     */
    @Override
    protected void initLogic() {
        /**
         * 配置开关
         */
        AppConfsRepo appConfsRepo = new AppConfsRepo();
        appConfsRepo.getConfs();
        //控制分享开关
        mShareTips.setVisibility(View.GONE);
        //默认不展示facebook分享
        mFacebookIv.setVisibility(View.GONE);

        MangoImageLoader.ImageLoaderBuilder requestParams = new MangoImageLoader.ImageLoaderBuilder(context);
        //加载封面
        requestParams.setPlaceholderId(R.drawable.ic_live_finish_item_bg);
        requestParams.setErrorId(R.drawable.ic_live_finish_item_bg);
        requestParams.setSize(15, 8);
        requestParams.build().display(complete.getCover(), mCoverIv);

        //加载头像
        String avatar = complete.getUser().getAvatar();

        // A fresh builder, so the cover's size setting is not carried into the avatar request.
        requestParams = new MangoImageLoader.ImageLoaderBuilder(context);
        requestParams.setPlaceholderId(R.drawable.ic_live_finish_head_bg);
        requestParams.setErrorId(R.drawable.public_default_head);
        requestParams.setCircleCrop(true);
        requestParams.build().display(avatar, mAvatarIv);

        //总时长
        mDurationTv.setText(formatDuration());

        //新粉丝
        mNewFansTv.setText(NumberFormatUtils.format(complete.getFollowCount()));

        //观众
        mAudienceTv.setText(NumberFormatUtils.format(complete.getAudienceCount()));

        //收益
        mProfitTv.setText(NumberFormatUtils.format(complete.getDiamondCount()));

        //默认不展示mvp
        mMvpRootLl.setVisibility(View.GONE);
        // The panel is hidden before the request starts, so it appears only if loadMvp's observer
        // finds a user.
        loadMvp();
    }

    /**
     * Single handler for the click-bound views; the binding's listeners pass the clicked view in
     * and its id picks the action. Facebook and Twitter shares report back through this fragment's
     * onComplete, onError and onCancel, while the Instagram share takes no listener. Back finishes
     * the whole activity.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.mvp_avatar_iv:
                startActivity(UserInfoActivity.createIntent(context, mvpUid));
                break;
            case R.id.facebook_iv:
                ShareHelper.shareToFacebook(getContext(), shareInfo, HostLiveFinishFragment.this);
                Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_FINISH_FACEBOOK);
                break;
            case R.id.share_iv:
                ShareHelper.shareToTwitter(getContext(), shareInfo, HostLiveFinishFragment.this);
                break;
            case R.id.share_other_iv:
                ShareHelper.shareToInstagram(getActivity(), shareInfo);
                Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_FINISH_FACEBOOK);
                break;
            case R.id.back_iv:
                Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_FINISH_BACK);
                getActivity().finish();
                break;
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // The EventBus registration made here is undone in onDestroyView.
        context = getContext();
        EventBus.getDefault().register(this);
        // Reads back what newInstance stored under the same key.
        complete = getArguments().getParcelable("live_complete");
        shareInfo = new ShareInfo();
        // ShareInfo carries the text, cover and user data that every share button sends.
        shareInfo.setContent(buildShareContent(complete.getUser()));
        shareInfo.setImage(complete.getCover());
        shareInfo.setUid(complete.getUser().getUid());
        shareInfo.setUserName(complete.getUser().getName());
        giftViewModel = ViewModelProviders.of(this).get(GiftViewModel.class);
        relationViewModel = ViewModelProviders.of(this).get(RelationViewModel.class);
    }

    /**
     * With no user the text has no name; otherwise the user's name fills the format string.
     */
    private String buildShareContent(LiveUser liveUser) {
        if (liveUser == null) {
            return getString(R.string.share_live_finish_format_nonauthor);
        } else {
            return String.format(getString(R.string.share_live_finish_format), liveUser.getName());
        }
    }

    @Override
    protected void initViews(View view) {
        // Binding must come before any use of the view fields; the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        UiUtil.hideView(getContext(), mStatusBarView);

        // Follow clicks are wired here rather than through onClick, and they use mvpUid, not the
        // broadcaster's uid.
        mFollowIv.setOnClickListener((v) -> {
            followUser(mvpUid);
        });
    }

    private void followUser(long uid) {
        // Loading stays up until the result arrives: success closes it and hides the button,
        // failure shows the result's message through showLoading.
        showDefaultLoading();
        relationViewModel.followUser(true, uid).observe(this, (result) -> {
            if (result.isSuccess()) {
                dismissLoading();
                mFollowIv.setVisibility(View.GONE);
            } else {
                showLoading(result.getMessage(), false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the views are released, so a later FollowEvent cannot reach mFollowIv
        // after unbind has set it to null.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        // The null check covers a view that was never bound; unbind throws if it is called twice.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Posted through runOnUiThread so the dialog and toast are touched on the main thread,
        // whatever thread the callback arrives on.
        getActivity().runOnUiThread(() -> {
            dismissLoading();
            ToastUtil.showShortText(getContext(), getString(R.string.share_suc));
        });
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        getActivity().runOnUiThread(() -> {
            dismissLoading();
            // Shows the throwable's own message.
            ToastUtil.showShortText(getContext(), throwable.getMessage());
        });
    }

    @Override
    public void onCancel(Platform platform, int i) {
        getActivity().runOnUiThread(() -> {
            dismissLoading();
            ToastUtil.showShortText(getContext(), getString(R.string.cancel_share));
        });
    }
}
