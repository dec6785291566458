/*
 * Shows a user's profile page: a header with avatar, name, gender, country, level, VIP badge,
 * headwear, bio, photo banner and live-state animation, above a four-column grid of the gifts the
 * user has received. initData reads the profile's uid and gets the view models. initView then
 * binds the views, builds the header holder that the gift adapter shares, and decides through
 * bindCurrentUser whether the page shows the logged-in user's own profile. The profile reloads on
 * every onResume and gifts load through loadData and pull-to-refresh. Follow, blacklist, report,
 * chat and live actions act on the last loaded userInfo, and their results update its relation and
 * the bottom bar.
 */
package com.lorbevia.mangoshow.ui.me.info.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

import com.opensource.svgaplayer.SVGAParser;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.event.FollowEvent;
import com.lorbevia.mangoshow.data.model.ChatUser;
import com.lorbevia.mangoshow.data.model.Gender;
import com.lorbevia.mangoshow.data.model.GiftReceive;
import com.lorbevia.mangoshow.data.model.Relation;
import com.lorbevia.mangoshow.data.model.User;
import com.lorbevia.mangoshow.data.model.UserBase;
import com.lorbevia.mangoshow.data.model.UserDetail;
import com.lorbevia.mangoshow.data.model.UserInfo;
import com.lorbevia.mangoshow.data.model.Vip;
import com.lorbevia.mangoshow.data.model.manager.UserManager;
import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.util.UiUtil;
import com.lorbevia.mangoshow.loader.BannerImageLoader;
import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.ui.PageRouter;
import com.lorbevia.mangoshow.ui.base.BaseActivity;
import com.lorbevia.mangoshow.ui.live.activity.LivePushActivity;
import com.lorbevia.mangoshow.ui.live.dialog.ReportDialog;
import com.lorbevia.mangoshow.ui.me.info.adapter.HeadViewHolder;
import com.lorbevia.mangoshow.ui.me.info.adapter.UserReceiveGiftAdapter;
import com.lorbevia.mangoshow.ui.msg.activity.ChatActivity;
import com.lorbevia.mangoshow.ui.msg.activity.PhotoPreviewActivity;
import com.lorbevia.mangoshow.ui.widget.CommListDialog;
import com.lorbevia.mangoshow.ui.widget.MySwipeRefreshLayout;
import com.lorbevia.mangoshow.vm.GiftViewModel;
import com.lorbevia.mangoshow.vm.RelationViewModel;
import com.lorbevia.mangoshow.vm.UserViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserInfoActivity extends BaseActivity {
    /**
     * Fields without a modifier are assigned by UserInfoActivity_ViewBinding when ButterKnife.bind
     * runs in initView, and that class sets them back to null on unbind.
     */
    AppCompatImageView moreImg;
    RecyclerView rv;
    MySwipeRefreshLayout infoRefresh;

    RelativeLayout titleRl;
    View statusBar;
    AppCompatImageView backImg;
    LinearLayoutCompat bottomOperationLl;

    FrameLayout followFl;

    /**
     * Created lazily, the first time a loaded profile reports a live session.
     */
    private SVGAParser svgaParser;

    /**
     * Comes from the "uid" intent extra and is 0 when the extra is absent.
     */
    private long userId;
    /**
     * Holds the last successful profile response and stays null until the first load succeeds, so
     * the follow, chat, menu and live actions do nothing before then.
     */
    private UserInfo userInfo;
    private LayoutInflater inflater;
    /**
     * Header views, shared with the gift adapter so the header scrolls as part of the grid.
     */
    HeadViewHolder headHolder;
    private CommListDialog commDialog;

    private UserViewModel userViewModel;
    private GiftViewModel giftViewModel;
    private RelationViewModel relationViewModel;
    /**
     * Stays null until the first non-null cover list arrives, which lets bindCovers tell the first
     * banner start apart from later updates.
     */
    private List<String> photos;
    /**
     * Set only when a user is logged in, so it stays false otherwise and the page behaves as
     * another user's profile.
     */
    private boolean isSelf;

    /**
     * Paging state: offset is sent as the request offset, and page 0 makes onGiftsLoaded replace
     * the list instead of appending to it.
     */
    int page;
    private int pageSize = 30;
    int offset;
    /**
     * True when the last page came back full, for example 30 items for a pageSize of 30.
     */
    boolean hasMore;

    UserReceiveGiftAdapter giftAdapter;
    GridLayoutManager layoutManager;
    List<GiftReceive> gifts = new ArrayList<>();
    /**
     * True from the moment a gift request is sent until its response arrives.
     */
    boolean loading;

    @Override
    protected void loadData() {
        loadGifts();
    }

    private Unbinder unbinder;

    @Override
    protected void onDestroy() {
        // Unbinding runs before super so the bound views and click listeners are released while
        // the activity is still intact.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume keeps the header current after another screen, such as the edit
        // screen, was on top.
        loadUserInfo();
    }

    /**
     * Receives the clicks wired up by the binding class. chat_fl has no field and reaches this
     * method only through its listener.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                Analytics.getInstance().trackEvent(AnalyticsEvent.PERSONAL_INFO_RETURN);
                finish();
                break;
            case R.id.more_img:
                showMoreMenu();
                break;
            case R.id.follow_fl:
                followUser();
                break;
            case R.id.chat_fl:
                openChat();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        // Must come first, because every bound view field used below stays null until binding
        // runs.
        unbinder = ButterKnife.bind(this);
        UiUtil.hideView(this, statusBar);
        // Pull-to-refresh reloads only the gift list.
        infoRefresh.setOnRefreshListener(this::refreshGifts);

        inflater = LayoutInflater.from(this);
        // The header must exist before the adapter, which takes headHolder.
        initHeadView();
        giftAdapter = new UserReceiveGiftAdapter(this, headHolder);
        layoutManager = new GridLayoutManager(this, 4);
        // Span sizes for each position in the four-column grid come from UserInfoSpanSizeLookup.
        layoutManager.setSpanSizeLookup(new UserInfoSpanSizeLookup(this));
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(giftAdapter);
        rv.addOnScrollListener(new UserInfoScrollListener(this));
        // Runs after the RecyclerView is set up because it can change the list's layout params. It
        // compares against userId, so initData must already have set it.
        bindCurrentUser();
    }

    @Override
    protected void initPreContent() {
        UiUtil.resetActivityUi(this);
    }

    /**
     * The "uid" key must match the one initData reads.
     */
    public static Intent createIntent(Context context, long userId) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("uid", userId);
        return intent;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        userId = getIntent().getLongExtra("uid", 0);
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        giftViewModel = ViewModelProviders.of(this).get(GiftViewModel.class);
        relationViewModel = ViewModelProviders.of(this).get(RelationViewModel.class);
    }

    private void initHeadView() {
        // The header view is inflated without a parent. The cast below requires the album's parent
        // in head_user_info to be a LinearLayout.
        View headView = inflater.inflate(R.layout.head_user_info, null);
        headHolder = new HeadViewHolder(headView);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        headHolder.photoAlbum.setIndicatorGravity(6);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headHolder.photoAlbum.getLayoutParams();
        // The photo album becomes a square as wide as the screen, for example 1080×1080 px on a
        // 1080 px-wide display.
        layoutParams.width = layoutParams.height = dm.widthPixels;
        headHolder.photoAlbum.setLayoutParams(layoutParams);
        headHolder.photoAlbum.setImageLoader(new BannerImageLoader());
        // Tapping the name area tries to open the user's live room.
        headHolder.nameFl.setOnClickListener(view -> openLiveRoom());
    }

    private void bindCurrentUser() {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            // A logged-out viewer skips this whole block, so the more icon keeps its layout
            // default until bindCovers sets it.
            isSelf = user.getUid() == userId;
            // edit icon for the own profile, more icon otherwise
            if (isSelf) {
                moreImg.setImageResource(R.drawable.selector_user_info_edit);
            } else {
                moreImg.setImageResource(R.drawable.selector_user_info_more);
            }
            if (isSelf) {
                // The own profile's header is filled at once from the cached user, before the
                // network response rebinds it.
                bindUserHeader(user.getShortId(), user.getName(), user.getAvatar(), user.getGender(),
                        user.getLevelIcon(), user.getCountry());
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rv.getLayoutParams();
                // Other users' profiles leave 90dp below the list, where updateBottomBar shows the
                // bottom operation bar.
                layoutParams.bottomMargin = DensityUtils.dp(90);
                rv.requestLayout();
            }
        }
    }

    final void loadGifts() {
        loading = true;
        // Requests pageSize gifts starting at offset. The result is observed with this activity as
        // the lifecycle owner.
        giftViewModel.fetchGiftReceived(userId, pageSize, offset).observe(this, this::onGiftsLoaded);
    }

    private void loadUserInfo() {
        userViewModel.getUserInfo(userId).observe(this, this::onUserInfoLoaded);
    }

    private void refreshGifts() {
        // Resetting page and offset makes the next response replace the list instead of appending
        // to it.
        page = 0;
        offset = 0;
        loadGifts();
    }

    private void onGiftsLoaded(ApiResponse<List<GiftReceive>> result) {
        // The loading flag and the refresh spinner are cleared whether the request succeeded or
        // failed.
        loading = false;
        infoRefresh.setRefreshing(false);
        if (result.isSuccess()) {
            List<GiftReceive> data = result.getData();
            // A short page ends paging: 12 results for a pageSize of 30 sets hasMore to false.
            hasMore = data.size() >= pageSize;
            if (page == 0) {
                // The first page adopts the response list itself, and later pages append into that
                // same list.
                gifts = data;
            } else {
                gifts.addAll(data);
            }
            giftAdapter.setGifts(gifts);
            // The "no gifts" text shows only while the accumulated list is empty.
            headHolder.emptyGiftTv.setVisibility(gifts.size() > 0 ? View.GONE : View.VISIBLE);
        } else {
            ToastUtil.showShortText(this, result.getMessage());
        }
    }

    private void onUserInfoLoaded(ApiResponse<UserInfo> result) {
        // A pull-to-refresh spinner still showing when the profile arrives is stopped here too.
        infoRefresh.setRefreshing(false);
        if (result.isSuccess()) {
            userInfo = result.getData();
            UserDetail userDetail = userInfo.getUserDetail();
            bindUserBase();
            updateLiveState();
            bindBio(userDetail);
            // Without a user detail, bindCovers receives null and treats it as having no photos.
            bindCovers(userDetail == null ? null : userDetail.getCovers());
            updateBottomBar();
        } else {
            ToastUtil.showShortText(this, result.getMessage());
        }
    }

    private void bindUserBase() {
        // When the response has no base info, the header keeps whatever it showed before.
        UserBase userBase = userInfo.getUserBase();
        if (userBase != null) {
            bindUserHeader(userBase.getShortId(), userBase.getName(), userBase.getAvatar(), userBase.getGender(),
                    userBase.getLevelIcon(), userBase.getCountry());
            bindVip(userBase);
            bindHeadwear(userBase);
        }
    }

    private void updateBottomBar() {
        // The bottom bar never shows on the own profile. The follow button hides once the user is
        // followed, and an unknown relation leaves its visibility as it was.
        if (!isSelf) {
            bottomOperationLl.setVisibility(View.VISIBLE);
            if (userInfo.getRelation() != null) {
                followFl.setVisibility(userInfo.getRelation().follow() ? View.GONE : View.VISIBLE);
            }
        }
    }

    private void updateLiveState() {
        // Not live: the indicator is hidden and its animation stopped.
        if (userInfo.getLive() == null) {
            headHolder.liveStateIv.setVisibility(View.GONE);
            headHolder.liveStateIv.stopAnimation();
        } else {
            if (svgaParser == null) {
                svgaParser = new SVGAParser(this);
            }
            // A drawable from an earlier decode is reused and restarted. Otherwise the asset is
            // decoded asynchronously and LiveStateCallback receives the result.
            if (headHolder.liveStateIv.getDrawable() != null) {
                headHolder.liveStateIv.setVisibility(View.VISIBLE);
                headHolder.liveStateIv.startAnimation();
            } else {
                svgaParser.decodeFromAssets("svga/living.svga", new LiveStateCallback(this));
            }
        }
    }

    private void bindHeadwear(UserBase userBase) {
        Vip.Level vipLevel = userBase.getVipLevel();
        // The headwear shows for any VIP level, but only vip1 sets an image here. Other levels
        // keep whatever drawable the view already holds.
        if (vipLevel == null) {
            headHolder.headwearIv.setVisibility(View.GONE);
        } else {
            headHolder.headwearIv.setVisibility(View.VISIBLE);
            if (vipLevel == Vip.Level.vip1) {
                headHolder.headwearIv.setImageResource(R.drawable.bg_user_headwear);
            }
        }
    }

    private void openLiveRoom() {
        // Opening the room is ignored on the own profile, while LivePushActivity.liveStarted is
        // set, or when the loaded profile has no live session.
        if (UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().getUid() == userId) {
            return;
        }
        if (LivePushActivity.liveStarted) {
            return;
        }
        if (userInfo != null && userInfo.getLive() != null) {
            PageRouter.openLive(this, this, userId);
        }
    }

    private void openChat() {
        // Builds the chat target from the loaded base info. The level icon becomes its single
        // label.
        if (userInfo != null && userInfo.getUserBase() != null) {
            UserBase base = userInfo.getUserBase();
            ChatUser target = new ChatUser();
            target.setId(base.getUid());
            target.setName(base.getName());
            target.setAvatar(base.getAvatar());
            target.setGender(base.getGender());
            target.setLabels(Arrays.asList(base.getLevelIcon()));
            startActivity(ChatActivity.createIntent(this, target));
        }
    }

    private void followUser() {
        // The follow button always sends a follow request, never an unfollow, because
        // updateBottomBar hides the button once the user is followed.
        if (userInfo != null) {
            doFollow();
        }
    }

    /**
     * more menu action: edit own info, or report, follow, black...
     */
    private void showMoreMenu() {
        // Until the first profile load succeeds, the button does nothing.
        if (userInfo == null) {
            return;
        }
        if (isSelf) {
            Analytics.getInstance().trackEvent(AnalyticsEvent.PERSONAL_INFO_EDIT);
            if (userInfo != null) {
                Intent intent = new Intent(this, UserInfoEditActivity.class);
                // The edit screen receives the whole loaded UserInfo as an extra.
                intent.putExtra("userInfo", userInfo);
                this.startActivity(intent);
            }
        } else {
            if (commDialog == null) {
                // The dialog is created once and reused, and each tapped label is routed to
                // onMenuItemClick.
                commDialog = new CommListDialog(this, (view, s) -> onMenuItemClick(s));
            }
            List<String> items = new ArrayList<>();
            items.add(getString(R.string.report));
            Relation relation = userInfo.getRelation();
            if (relation != null && relation.follow()) {
                // The follow toggle goes to index 0, so the order is toggle, report, blacklist
                // toggle. For example: [cancel follow, report, add to blacklist].
                items.add(0, getString(R.string.cancel_follow));
            } else {
                items.add(0, getString(R.string.follow));
            }
            if (relation != null && relation.black()) {
                items.add(getString(R.string.remove_from_blacklist));
            } else {
                items.add(getString(R.string.add_to_blacklist));
            }
            commDialog.showItems(items);
        }
    }

    /**
     * bind user header
     */
    private void bindUserHeader(long uid, String name, String avatar, String gender,
                                String levelIcon, String country) {
        // bind uidTv
        headHolder.uidTv.setText(String.format(getString(R.string.live_room_id), uid));
        // bind name
        headHolder.nameTv.setText(name == null ? "" : name);
        // bind head img
        MangoImageLoader.ImageLoaderBuilder headBuilder = new MangoImageLoader.ImageLoaderBuilder(this);
        // The avatar is circle-cropped, with placeholder and error drawables shown while loading
        // or on failure.
        headBuilder.setCircleCrop(true);
        headBuilder.setPlaceholderId(R.drawable.default_head);
        headBuilder.setErrorId(R.drawable.default_error);
        headBuilder.build().display(avatar, headHolder.headImg);
        // Tapping the avatar opens a preview of the same avatar URL.
        headHolder.headImg.setOnClickListener(v -> startActivity(PhotoPreviewActivity.newIntent(this, avatar)));

        // bind gender
        if (Gender.male.name().equals(gender)) {
            headHolder.genderImg.setVisibility(View.VISIBLE);
            headHolder.genderImg.setImageResource(R.drawable.male_white_svg);
        } else if (Gender.female.name().equals(gender)) {
            headHolder.genderImg.setVisibility(View.VISIBLE);
            headHolder.genderImg.setImageResource(R.drawable.female_white_svg);
        } else {
            // Gender is matched against the enum names, so any other string, null included, hides
            // the icon.
            headHolder.genderImg.setVisibility(View.GONE);
        }

        // bind location
        if (TextUtils.isEmpty(country)) {
            // A null or empty country hides the location text.
            headHolder.locationTv.setVisibility(View.GONE);
        } else {
            headHolder.locationTv.setVisibility(View.VISIBLE);
            headHolder.locationTv.setText(country);
        }

        // bind level
        new MangoImageLoader.ImageLoaderBuilder(this)
                .build()
                .display(levelIcon, headHolder.levelImg);
    }

    private void bindBio(UserDetail userDetail) {
        // A missing detail or an empty bio shows the example text instead.
        if (userDetail == null || TextUtils.isEmpty(userDetail.getBio())) {
            headHolder.bioTv.setText(getString(R.string.user_info_bio_example));
        } else {
            headHolder.bioTv.setText(userDetail.getBio());
        }
    }

    private void bindVip(UserBase userBase) {
        // An empty or null VIP icon URL hides the badge.
        if (TextUtils.isEmpty(userBase.getVipLevelIcon())) {
            headHolder.vipLevelImg.setVisibility(View.GONE);
        } else {
            headHolder.vipLevelImg.setVisibility(View.VISIBLE);
            new MangoImageLoader.ImageLoaderBuilder(this)
                    .build()
                    .display(userBase.getVipLevelIcon(), headHolder.vipLevelImg);
        }
    }

    private void doFollow() {
        // doFollow and unfollow send the same request with the flag set to true or false, and both
        // report through onFollowResult.
        relationViewModel.followUser(true, userId).observe(this, (result) -> onFollowResult(result, true));
    }

    private void unfollow() {
        relationViewModel.followUser(false, userId).observe(this, (result) -> onFollowResult(result, false));
    }

    private void onFollowResult(ApiResponse result, boolean followed) {
        if (result.isSuccess()) {
            // On success the server message is shown only when non-empty. The local relation is
            // updated, a FollowEvent is posted on the default EventBus, and the bottom bar is
            // refreshed so the follow button shows or hides.
            if (!TextUtils.isEmpty(result.getMessage())) {
                ToastUtil.showShortText(this, result.getMessage());
            }
            if (userInfo != null && userInfo.getRelation() != null) {
                userInfo.getRelation().setFollow(followed);
            }
            EventBus.getDefault().post(new FollowEvent(followed));
            updateBottomBar();
        } else {
            ToastUtil.showShortText(this, result.getMessage());
        }
    }

    private void onBlackResult(boolean black, ApiResponse<UserInfo> result) {
        if (result.isSuccess() && userInfo.getRelation() != null) {
            userInfo.getRelation().setBlack(black);
        }
        // The server message is shown as a toast after success and after failure.
        ToastUtil.showShortText(this, result.getMessage());
    }

    private void bindCovers(List<String> covers) {
        // The first non-null cover list starts the banner. After that, each load calls update, and
        // a null list counts as empty.
        if (this.photos == null) {
            if (covers != null) {
                this.photos = covers;
                headHolder.photoAlbum.setImages(this.photos);
                headHolder.photoAlbum.start();
            }
        } else {
            this.photos = covers == null ? new ArrayList<>() : covers;
            headHolder.photoAlbum.update(this.photos);
        }
        // With no photos the title bar gets a solid main color and dark icons. With photos it
        // turns translucent over the banner and uses light icons. The more icon chosen here
        // replaces the one set in bindCurrentUser.
        if (this.photos == null || this.photos.size() == 0) {
            headHolder.photoAlbum.setVisibility(View.GONE);
            headHolder.emptyView.setVisibility(View.VISIBLE);
            titleRl.setBackgroundColor(getResources().getColor(R.color.mainColor));
            backImg.setImageResource(R.drawable.user_info_return);
            moreImg.setImageResource(isSelf ? R.drawable.selector_user_info_edit : R.drawable.selector_user_info_more);
        } else {
            headHolder.photoAlbum.setVisibility(View.VISIBLE);
            headHolder.emptyView.setVisibility(View.GONE);
            titleRl.setBackgroundResource(R.drawable.shape_title_bg_trans);
            backImg.setImageResource(R.drawable.selector_user_info_back);
            moreImg.setImageResource(isSelf ? R.drawable.selector_user_info_light_edit : R.drawable.selector_user_info_light_more);
        }
    }

    private void showReportDialog() {
        ReportDialog reportDialog = ReportDialog.newInstance(userId);
        reportDialog.show(getSupportFragmentManager(), "reportDialog");
    }

    private void onMenuItemClick(String menuItem) {
        commDialog.dismiss();
        // Menu actions are matched by their displayed text, so these strings must be the same
        // resources showMoreMenu adds.
        if (menuItem.equals(getString(R.string.report))) {
            showReportDialog();
        } else if (menuItem.equals(getString(R.string.add_to_blacklist))) {
            // Adding to and removing from the blacklist both go through
            // relationViewModel.setFollow, with true and false, and report through onBlackResult.
            relationViewModel.setFollow(true, userId).observe(this, (result) -> onBlackResult(true, result));
        } else if (menuItem.equals(getString(R.string.remove_from_blacklist))) {
            relationViewModel.setFollow(false, userId).observe(this, (result) -> onBlackResult(false, result));
        } else if (menuItem.equals(getString(R.string.cancel_follow))) {
            unfollow();
        } else if (menuItem.equals(getString(R.string.follow))) {
            doFollow();
        }
    }

    public boolean isScrolledToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        // Here offset is the RecyclerView scroll offset, which shadows the paging field. For
        // example, range 2000, extent 800 and offset 1200 give 2000 ≥ 2000, so the list counts as
        // scrolled to the bottom.
        int range = recyclerView.computeVerticalScrollRange();
        int extent = recyclerView.computeVerticalScrollExtent();
        int offset = recyclerView.computeVerticalScrollOffset();
        return (offset + extent >= range);
    }
}
