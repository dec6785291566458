/*
 * Lists anchors (as PkGrade items) that can be invited to a PK, inside a fixed-height bottom sheet
 * with swipe-to-refresh and paged load-more of 30 items. initData in onCreate sets up the context,
 * room id, view model and adapter; onCreateDialog binds the views, attaches the adapter to the
 * RecyclerView and starts the first refresh. refreshAnchors and loadMoreAnchors update the shared
 * pageIndex and offset before loadAnchors, and handleAnchors applies the response according to the
 * refresh flag. Tapping an item dismisses this sheet and opens PkInviteDialog in the parent
 * fragment with a PkUser copied from that item's user.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.data.im.payload.pk.PkUser;
import com.lorbevia.mangoshow.data.model.PkGrade;
import com.lorbevia.mangoshow.data.model.UserBase;
import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.ui.base.BaseDialog;
import com.lorbevia.mangoshow.ui.live.adapter.PkAnchorAdapter;
import com.lorbevia.mangoshow.ui.widget.NetErrorView;
import com.lorbevia.mangoshow.vm.PkViewModel;

import java.util.List;

public class PkChooseDialog extends BaseDialog {

    private Context context;

    private long liveId;
    private PkViewModel viewModel;
    private PkAnchorAdapter anchorAdapter;

    private Unbinder unbinder;

    /**
     * offset is always pageIndex * pageSize: the second load-more after a refresh sets pageIndex 2
     * and asks for offset 60. Refresh resets all three.
     */
    private int pageIndex;
    private int pageSize = 30;
    private int offset;

    /**
     * Used as the adapter's empty view when a refresh fails; its refresh button restarts loading
     * from the first page.
     */
    private NetErrorView netErrorView;

    SwipeRefreshLayout mRefreshSl;
    RecyclerView mAnchorRv;

    public static PkChooseDialog newInstance(long liveId) {
        Bundle arguments = new Bundle();
        arguments.putLong("live_id", liveId);
        PkChooseDialog fragment = new PkChooseDialog();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void initViews() {
        // Runs after binding, using the adapter that initData already made in onCreate.
        mAnchorRv.setLayoutManager(new LinearLayoutManager(context));
        anchorAdapter.bindToRecyclerView(mAnchorRv);
        mRefreshSl.setOnRefreshListener(this::refreshAnchors);
        netErrorView = new NetErrorView(context);
        netErrorView.setImage(0);
        netErrorView.setOnRefreshListener(v -> {
            mRefreshSl.setRefreshing(true);
            refreshAnchors();
        });
    }

    private void initData() {
        context = getContext();
        liveId = getArguments().getLong("live_id");

        viewModel = ViewModelProviders.of(this).get(PkViewModel.class);

        anchorAdapter = new PkAnchorAdapter();
        anchorAdapter.setOnLoadMoreListener(this::loadMoreAnchors, mAnchorRv);
        // The tracked tap closes this sheet, then copies id, short id, name and avatar from the
        // item's user into a PkUser for the invite dialog.
        anchorAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_PK_INVITE_USER);
            dismissAllowingStateLoss();
            PkGrade grade = anchorAdapter.getItem(position);
            UserBase user = grade.getUser();
            // showInviteDialog 会把 PkUser 转发到弹窗界面，并以此呈现。
            PkUser pkUser = new PkUser();
            pkUser.setId(user.getUid());
            pkUser.setShortId(user.getShortId());
            pkUser.setUsername(user.getName());
            pkUser.setAvatar(user.getAvatar());
            showInviteDialog(pkUser);
        });
    }

    private void startRefresh() {
        mRefreshSl.setRefreshing(true);
        refreshAnchors();
    }

    /**
     * For example, from pageIndex 1 this sets pageIndex 2 and offset 2 * 30 = 60.
     */
    private void loadMoreAnchors() {
        pageIndex += 1;
        offset = pageIndex * pageSize;

        loadAnchors(false);
    }

    private void refreshAnchors() {
        pageIndex = 0;
        // pageSize returns to its starting value of 30, so refresh always asks for offset 0 with
        // 30 items.
        pageSize = 30;
        offset = 0;

        loadAnchors(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View contentView = View.inflate(context, R.layout.dialog_pk_choose_anchor_layout, null);
        unbinder = ButterKnife.bind(this, contentView);

        Dialog dialog = new Dialog(context, R.style.BottomSheetDialog);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(280));
        window.setGravity(Gravity.BOTTOM);

        initViews();
        // The spinner is turned on by hand because a refresh started from code does not trigger
        // the swipe layout's own indicator.
        startRefresh();

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Stops the spinner, then on success replaces the list (refresh) or appends to it (load-more).
     * On failure it shows netErrorView (refresh) or marks load-more failed. An empty or null page
     * counts as no data in both modes.
     */
    private void handleAnchors(boolean refresh, ApiResponse<List<PkGrade>> response) {
        // 停止刷新
        mRefreshSl.setRefreshing(false);
        if (response.isSuccess()) {
            // 请求成功
            List<PkGrade> anchors = response.getData();
            if (refresh) {
                // 是否是刷新
                if (anchors == null || anchors.isEmpty()) {
                    // 没有主播
                    anchorAdapter.setEmptyView(R.layout.fans_empty_layout, mAnchorRv);
                    // Clearing the data lets the empty layout set just above become visible.
                    anchorAdapter.setNewData(null);
                } else {
                    // 设置数据
                    anchorAdapter.setNewData(anchors);
                    // Lets the adapter stop load-more when the first page is too short to need it.
                    anchorAdapter.disableLoadMoreIfNotFullPage();
                }
            } else {
                // 不是刷新
                if (anchors == null || anchors.isEmpty()) {
                    // 没有跟多数据
                    anchorAdapter.loadMoreEnd();
                } else {
                    // 添加数据
                    anchorAdapter.addData(anchors);
                    anchorAdapter.loadMoreComplete();
                }
            }
        } else {
            // 请求失败
            if (refresh) {
                // 刷新
                anchorAdapter.setEmptyView(netErrorView);
                anchorAdapter.setNewData(null);
            } else {
                // Step back so the next load-more asks for the same page again.
                pageIndex--;
                // Example: a failed load that asked for pageIndex 2 steps back to 1, and the next
                // load-more recomputes 2 and offset 60.
                anchorAdapter.loadMoreFail();
            }
        }
    }

    private void showInviteDialog(PkUser user) {
        // The invite dialog lives in the parent fragment because this sheet has just been
        // dismissed.
        Fragment parentFragment = getParentFragment();
        if (parentFragment == null) return;
        PkInviteDialog pkInviteDialog = PkInviteDialog.newInstance(liveId, user);
        pkInviteDialog.show(parentFragment.getChildFragmentManager(), "pkInviteDialog");
    }

    private void loadAnchors(boolean refresh) {
        // Every load observes a fresh request with this dialog as owner, and the refresh flag is
        // captured so handleAnchors knows which mode produced the response.
        viewModel.getPkGrades(liveId, offset, pageSize).observe(this,
                r -> handleAnchors(refresh, r));
    }

}
