/*
 * Shows the current hour's gift ranking for a live room in a full-width bottom dialog 480dp tall,
 * with pull-to-refresh and placeholder pages for empty and failed loads. onCreate runs initData,
 * which reads the arguments and builds the adapter and view model. onCreateDialog then binds the
 * layout, wires the list and placeholders in initViews, and starts the first load, so the views
 * must be bound before either step. Each load goes through loadRanks, which fills the adapter in
 * updateRanks and then calls updateSelfRank; that method reads the adapter data back to show the
 * anchor's own place and the gap to the entry above.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.GiftRank;
import com.lorbevia.mangoshow.data.model.User;
import com.lorbevia.mangoshow.data.model.UserBase;
import com.lorbevia.mangoshow.data.model.manager.UserManager;
import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.ui.PageRouter;
import com.lorbevia.mangoshow.ui.base.BaseDialog;
import com.lorbevia.mangoshow.ui.live.activity.LivePushActivity;
import com.lorbevia.mangoshow.ui.live.adapter.HourRankAdapter;
import com.lorbevia.mangoshow.ui.widget.EmptyView;
import com.lorbevia.mangoshow.ui.widget.LinearItemDecoration;
import com.lorbevia.mangoshow.ui.widget.NetErrorView;
import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.util.NumberFormatUtils;
import com.lorbevia.mangoshow.vm.GiftViewModel;

import java.util.List;

/**
 * 本小时排行榜
 */
public class HourRankDialog extends BaseDialog {
    /**
     * Holds the bindings made in onCreateDialog; onDestroyView releases them, and that sets every
     * view field below back to null.
     */
    private Unbinder unbinder;
    /**
     * Captured in initData during onCreate and used later by onCreateDialog and the views, so
     * onCreate has to run first.
     */
    private Context context;

    /**
     * These view fields are package-visible so HourRankDialog_ViewBinding can assign them, and its
     * unbind clears them again.
     */
    AppCompatTextView mTitleTv;
    AppCompatImageView mHelpIv;
    RelativeLayout mSelfRl;
    AppCompatTextView mRankTv;
    AppCompatImageView mAvatarIv;
    AppCompatTextView mUsernameTv;
    AppCompatTextView mTipsTv;
    AppCompatTextView mBeanTv;
    SwipeRefreshLayout mRefreshSl;
    RecyclerView mRankRv;

    private GiftViewModel giftViewModel;
    /**
     * Only when true does the own-rank bar appear; see updateSelfRank.
     */
    private boolean isAnchor;
    /**
     * Passed to ProfileDialog when a ranked row opens a profile.
     */
    private long liveId;
    private HourRankAdapter adapter;

    //网络加载失败空白页
    private NetErrorView netErrorView;
    //无数据空白页
    private EmptyView emptyView;

    /**
     * @param liveId   直播间id
     * @param isAnchor 是否主播
     * @return 本小时排行榜
     */
    public static HourRankDialog newInstance(long liveId, boolean isAnchor) {
        // Both values travel in the arguments Bundle so they survive recreation; the keys must
        // match the ones initData reads.
        Bundle bundle = new Bundle();
        bundle.putLong("live_id", liveId);
        bundle.putBoolean("is_anchor", isAnchor);
        HourRankDialog dialog = new HourRankDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateDialog, which uses the adapter, the context and the view model
        // created here.
        initData();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with no parent because setContentView below attaches it to the Dialog.
        View dialogView = inflater.inflate(R.layout.dialog_hour_rank, null);
        // Binding must come before initViews and startRefresh, which dereference mRankRv and
        // mRefreshSl.
        unbinder = ButterKnife.bind(this, dialogView);

        Dialog dialog = new Dialog(context, R.style.Live_Dialog_Fullscreen);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // The width fills the screen and the height is fixed at 480dp converted to pixels, with
        // the window pinned to the bottom.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(480));
        window.setGravity(Gravity.BOTTOM);

        initViews();
        startRefresh();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder exists only if onCreateDialog ran, hence the null check.
        if (this.unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Reached through the help icon's click listener set in the binding; showing the help on the
     * child fragment manager ties it to this dialog.
     */
    void onHelpClick(View view) {
        HourRankHelpDialog helpDialog = HourRankHelpDialog.newInstance();
        helpDialog.show(getChildFragmentManager(), "hourRankHelpDialog");
    }

    /**
     * 初始化数据
     */
    private void initData() {
        context = getContext();
        Bundle bundle = getArguments();
        if (bundle != null) {
            liveId = bundle.getLong("live_id");
            isAnchor = bundle.getBoolean("is_anchor");
        }

        adapter = new HourRankAdapter();
        // The lambda's own adapter parameter shadows the field, so the field is reached through
        // HourRankDialog.this; only clicks on the hour_rank_item child are handled.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.hour_rank_item) {
                GiftRank info = HourRankDialog.this.adapter.getItem(position);
                // Returns early when the adapter has no item for the clicked position.
                if (info == null) {
                    return;
                }
                long uid = info.getUser().getUid();
                // The room is opened only when this screen is not pushing a stream and the ranked
                // user has a live; while liveStarted is true, or the user has no live, a
                // ProfileDialog opens in place.
                if (!LivePushActivity.liveStarted && info.getLive() != null) {
                    PageRouter.openLive(context, HourRankDialog.this, uid);
                } else {
                    ProfileDialog dialog = ProfileDialog.newInstance(liveId, uid);
                    dialog.show(getChildFragmentManager(), "profileDialog");
                }
            }
        });

        // Scoped to this fragment, so the view model lives as long as this dialog.
        giftViewModel = ViewModelProviders.of(this).get(GiftViewModel.class);
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        // Builds a vertical list with dividers, using the adapter built in initData.
        mRankRv.setLayoutManager(new LinearLayoutManager(context));
        mRankRv.addItemDecoration(createItemDecoration());
        mRankRv.setAdapter(adapter);

        //下拉刷新
        mRefreshSl.setOnRefreshListener(() -> loadRanks());

        //网络没有连接的空白页
        netErrorView = new NetErrorView(context);
        adjustLayout(netErrorView);
        // A retry from the error page shows the spinner first, exactly as a pull gesture would,
        // then reloads.
        netErrorView.setOnRefreshListener(view -> {
            mRefreshSl.setRefreshing(true);
            loadRanks();
        });

        //空数据空白页
        emptyView = new EmptyView(context);
        adjustLayout(emptyView);
        // The empty page offers the same retry path as the error page.
        emptyView.setOnRefreshListener(view -> {
            mRefreshSl.setRefreshing(true);
            loadRanks();
        });
    }

    /**
     * 开始刷新
     */
    private void startRefresh() {
        mRefreshSl.setRefreshing(true);
        loadRanks();
    }

    /**
     * 生成列表分割线
     */
    private RecyclerView.ItemDecoration createItemDecoration() {
        // The 30dp size and the gray line colour are passed to LinearItemDecoration for the
        // vertical list.
        int size = DensityUtils.dp2px(30);
        int color = context.getResources().getColor(R.color.common_gray_line);
        return new LinearItemDecoration(context, LinearLayoutManager.VERTICAL, size, color);
    }

    /**
     * 加载排行榜
     */
    private void loadRanks() {
        // Each call gets a new LiveData for the arguments 0 and 30 and observes it with this
        // fragment as owner; the spinner stops on every response, whether it succeeds or fails.
        giftViewModel.fetchHourlyGiftRank(0, 30).observe(this, response -> {
            mRefreshSl.setRefreshing(false);
            if (response.isSuccess()) {
                // Ranks go into the adapter before updateSelfRank runs, because that method reads
                // adapter.getData().
                updateRanks(response.getData().getRanks());
                updateSelfRank();
            } else {
                // A failed response shows the network error page, not the empty page.
                showEmptyState();
            }
        });
    }

    /**
     * 更新排行榜数据
     * @param ranks 礼物排行榜
     */
    private void updateRanks(List<GiftRank> ranks) {
        // A null list and an empty list are handled alike: the empty page is set as the adapter's
        // empty view and the data is cleared.
        if (ranks == null || ranks.isEmpty()) {
            adapter.setEmptyView(emptyView);
            adapter.setNewData(null);
        } else {
            adapter.setNewData(ranks);
        }
    }

    /**
     * 更新个人的排名
     */
    private void updateSelfRank() {
        // Only an anchor with a non-empty list sees the own-rank bar; viewers and empty lists hide
        // it.
        if (isAnchor) {
            List<GiftRank> data = adapter.getData();
            if (data.isEmpty()) {
                hideSelfRank();
            } else {
                showSelfRank(data);
            }
        } else {
            hideSelfRank();
        }
    }

    /**
     * 显示个人的排名
     */
    private void showSelfRank(List<GiftRank> data) {
        mSelfRl.setVisibility(View.VISIBLE);
        // The selected state of the title and help icon follows the bar: set here, cleared in
        // hideSelfRank.
        mTitleTv.setSelected(true);
        mHelpIv.setSelected(true);

        // A linear scan finds the first entry whose uid matches the logged-in user. For example,
        // with uids [7, 3, 9] and a current uid of 3, position becomes 1 and the rank shows "2";
        // with no match, baseUser stays null.
        int position = 0;
        UserBase baseUser = null;
        final User currentUser = UserManager.getInstance().getUser();
        mUsernameTv.setText(currentUser.getName());
        final int count = data.size();
        for (int i = 0; i < count; i++) {
            GiftRank giftRank = data.get(i);
            UserBase user = giftRank.getUser();
            if (user.getUid() == currentUser.getUid()) {
                baseUser = user;
                position = i;
                break;
            }
        }

        MangoImageLoader.ImageLoaderBuilder avatarLoader = new MangoImageLoader.ImageLoaderBuilder(context);
        avatarLoader.setPlaceholderId(R.drawable.ic_default_avatar);
        avatarLoader.setErrorId(R.drawable.ic_avatar_error);
        avatarLoader.setCircleCrop(true);
        // The name and avatar come from the current user, not from a ranked entry, so they appear
        // even when the user is unranked.
        avatarLoader.build().display(currentUser.getAvatar(), mAvatarIv);

        // A null baseUser means the user is not in the list, so the placeholder rank is shown.
        if (baseUser == null) {
            showPlaceholderRank();
        } else {
            showRankGap(data, position);
        }
    }

    /**
     * 隐藏个人的排名
     */
    private void hideSelfRank() {
        mSelfRl.setVisibility(View.GONE);
        mTitleTv.setSelected(false);
        mHelpIv.setSelected(false);
    }

    /**
     * 显示个人的排名和与前一名的差值
     * @param position 个人在列表中的位置
     */
    private void showRankGap(List<GiftRank> data, int position) {
        // The position is zero-based, so one is added for display.
        mRankTv.setText(String.valueOf(position + 1));
        if (position == 0) {
            mTipsTv.setText(R.string.hour_rank_first);
            mBeanTv.setVisibility(View.GONE);
        } else {
            mTipsTv.setText(R.string.hour_rank_gap);
            GiftRank beforeRank = data.get(position - 1);
            GiftRank selfRank = data.get(position);
            // The gap is the count of the entry above minus the user's own count. For example,
            // counts of 1200 at position 0 and 950 at position 1 give a gap of 250, formatted by
            // NumberFormatUtils.
            long gap = beforeRank.getCount() - selfRank.getCount();
            mBeanTv.setVisibility(View.VISIBLE);
            mBeanTv.setText(NumberFormatUtils.formatNumber(gap));
        }
    }

    /**
     * 显示无排名的情况
     */
    private void showPlaceholderRank() {
        // An unranked user gets "-" as the rank, the no-rank text, and no bean count.
        mRankTv.setText("-");
        mTipsTv.setText(R.string.hour_no_rank);
        mBeanTv.setVisibility(View.GONE);
    }

    /**
     * 显示网络错误页
     */
    private void showEmptyState() {
        // The error page becomes the adapter's empty view, and the data is cleared so that page
        // shows.
        adapter.setEmptyView(netErrorView);
        adapter.setNewData(null);
    }

    /**
     * 调整布局
     * @param layout 空白页布局
     */
    private void adjustLayout(LinearLayoutCompat layout) {
        // Both placeholder pages fill the list area and centre their content.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(params);
        layout.setGravity(Gravity.CENTER);
    }
}
