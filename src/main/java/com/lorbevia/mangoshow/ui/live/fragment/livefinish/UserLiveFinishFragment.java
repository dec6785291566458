/*
 * Shows viewers the end of a live they were watching: the room cover and the broadcaster's avatar
 * from the LiveComplete given to newInstance, a follow button driven by the Anchor held by
 * LivePlayActivity, and a two-column grid of online anchors loaded through AnchorViewModel.
 * initData unpacks the arguments and creates the ShareInfo, the view models and the adapter;
 * initViews binds the views and wires the grid; initLogic fills the views and starts the load.
 * Clicks come back through onClick. A successful follow posts a FollowEvent, and back posts an
 * ExitLiveEvent, leaving the exit to whoever handles that event.
 */
package com.lorbevia.mangoshow.ui.live.fragment.livefinish;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.event.ExitLiveEvent;
import com.lorbevia.mangoshow.event.FollowEvent;
import com.lorbevia.mangoshow.data.im.payload.live.LiveComplete;
import com.lorbevia.mangoshow.data.im.payload.live.LiveUser;
import com.lorbevia.mangoshow.data.model.Anchor;
import com.lorbevia.mangoshow.data.model.ShareInfo;
import com.lorbevia.mangoshow.data.repository.AppConfsRepo;
import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.util.ShareHelper;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.util.UiUtil;
import com.lorbevia.mangoshow.ui.PageRouter;
import com.lorbevia.mangoshow.ui.base.BaseFragment;
import com.lorbevia.mangoshow.ui.live.activity.LivePlayActivity;
import com.lorbevia.mangoshow.ui.live.adapter.LiveFinishRecommendHostAdapter;
import com.lorbevia.mangoshow.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mangoshow.vm.AnchorViewModel;
import com.lorbevia.mangoshow.vm.RelationViewModel;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class UserLiveFinishFragment extends BaseFragment implements PlatformActionListener {
    private Context context;

    AppCompatImageView mCoverIv;
    AppCompatImageView mAvatarIv;
    AppCompatTextView mShareTips;

    AppCompatImageView mFacebookIv;

    AppCompatImageView mFollowStateIv;

    RecyclerView mRecRv;

    View mStatusBarView;

    private LiveComplete complete;
    private ShareInfo shareInfo;
    private RelationViewModel relationViewModel;
    private Unbinder unbinder;
    private AnchorViewModel anchorViewModel;
    /**
     * Created in initData and attached to mRecRv in initViews, so it exists before loadRecommend
     * fills it.
     */
    private LiveFinishRecommendHostAdapter recommendAdapter;

    public UserLiveFinishFragment() {
    }

    /**
     * Stores the data under 'live_complete', the key initData reads.
     */
    public static UserLiveFinishFragment newInstance(LiveComplete complete) {
        Bundle args = new Bundle();
        args.putParcelable("live_complete", complete);
        UserLiveFinishFragment fragment = new UserLiveFinishFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_live_finish;
    }


    private void loadRecommend() {
        // Asks with 0 and 4; on success the list replaces the adapter's data, and on failure the
        // result's message shows as a toast while the grid keeps what it had.
        anchorViewModel.loadOnlineAnchors(0, 4).observe(this, (result) -> {
            if (result.isSuccess()) {
                recommendAdapter.setNewData(result.getData());
            } else {
                ToastUtil.showShortText(getContext(), result.getMessage());
            }
        });
    }

    /**
     * Needs initData and initViews to have run; the cast below requires the host activity to be a
     * LivePlayActivity.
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

        // A fresh builder so the cover's size setting is not carried over; here the default head
        // drawable serves as both the placeholder and the error image.
        requestParams = new MangoImageLoader.ImageLoaderBuilder(context);
        requestParams.setPlaceholderId(R.drawable.public_default_head);
        requestParams.setErrorId(R.drawable.public_default_head);
        requestParams.setCircleCrop(true);
        requestParams.build().display(avatar, mAvatarIv);

        loadRecommend();

        Anchor anchor = ((LivePlayActivity) getActivity()).getAnchor();
        // The follow button shows only when the viewer does not yet follow the anchor.
        if (!anchor.getRelation().follow()) {
            mFollowStateIv.setVisibility(View.VISIBLE);
        } else {
            mFollowStateIv.setVisibility(View.GONE);
        }
    }

    /**
     * Single handler for the click-bound views, with the id choosing the action. Back does not
     * finish the activity itself; it posts ExitLiveEvent(true) on the default EventBus.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.facebook_iv:
                ShareHelper.shareToFacebook(getContext(), shareInfo, UserLiveFinishFragment.this);
                Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_FINISH_FACEBOOK);
                break;
            case R.id.share_iv:
                ShareHelper.shareToTwitter(getContext(), shareInfo, UserLiveFinishFragment.this);
                break;
            case R.id.share_other_iv:
                ShareHelper.shareToInstagram(getActivity(), shareInfo);
                Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_FINISH_FACEBOOK);
                break;
            case R.id.back_iv:
                Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_FINISH_BACK);
                EventBus.getDefault().post(new ExitLiveEvent(true));
                break;
            case R.id.follow_iv:
                // Follows the broadcaster taken from complete, not the Anchor used to set the
                // button's visibility.
                followUser(complete.getUser().getUid());
                break;
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        context = getContext();
        // Uses the same key that newInstance stored under.
        complete = getArguments().getParcelable("live_complete");
        shareInfo = new ShareInfo();
        shareInfo.setContent(buildShareContent(complete.getUser()));
        shareInfo.setImage(complete.getCover());
        shareInfo.setUid(complete.getUser().getUid());
        shareInfo.setUserName(complete.getUser().getName());
        relationViewModel = ViewModelProviders.of(this).get(RelationViewModel.class);
        anchorViewModel = ViewModelProviders.of(this).get(AnchorViewModel.class);
        recommendAdapter = new LiveFinishRecommendHostAdapter();
    }

    /**
     * A null user gives the text without a name; otherwise the user's name is put into the format
     * string.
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
        unbinder = ButterKnife.bind(this, view);
        UiUtil.hideView(getContext(), mStatusBarView);
        // Two columns, so four returned anchors fill two rows.
        mRecRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recommendAdapter.bindToRecyclerView(mRecRv);
        // position indexes the adapter's data; a null item is ignored.
        recommendAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Anchor anchor = recommendAdapter.getItem(position);
            if (anchor == null) {
                return;
            }
            long uid = anchor.getUserBase().getUid();
            // 未开播时打开个人主页, 否则进入直播间
            if (anchor.getLive() == null) {
                startActivity(UserInfoActivity.createIntent(getContext(), uid));
            } else {
                PageRouter.openLive(getContext(), UserLiveFinishFragment.this, uid);
            }

        });

    }

    private void followUser(long uid) {
        // Success closes loading, hides the button and posts FollowEvent(true), so subscribers
        // such as HostLiveFinishFragment.notifyFollowState can update; failure shows the result's
        // message through showLoading.
        showDefaultLoading();
        relationViewModel.followUser(true, uid).observe(this, (result) -> {
            if (result.isSuccess()) {
                dismissLoading();
                mFollowStateIv.setVisibility(View.GONE);
                EventBus.getDefault().post(new FollowEvent(true));
            } else {
                showLoading(result.getMessage(), false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // No EventBus unregister is needed here, because this fragment only posts and never
        // registers.
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // runOnUiThread keeps the dialog and toast on the main thread, whatever thread the share
        // callback uses.
        getActivity().runOnUiThread(() -> {
            dismissLoading();
            ToastUtil.showShortText(getContext(), getString(R.string.share_suc));
        });
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        getActivity().runOnUiThread(() -> {
            dismissLoading();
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
