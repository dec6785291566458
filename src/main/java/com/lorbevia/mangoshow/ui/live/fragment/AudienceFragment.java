/*
 * Shows a paged list of a live room's audience, with a follow button and an avatar link on each
 * row. loadPage fetches pageSize rows starting at offset and passes isRefresh on to
 * onRelationsLoaded, which either replaces the list or appends to it. reload resets paging to the
 * first page, and the adapter's load-more callback advances one page. Follow requests and profile
 * openings start from the row click handler set up in initData.
 */
package com.lorbevia.mangoshow.ui.live.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.data.model.Relation;
import com.lorbevia.mangoshow.data.model.UserBase;
import com.lorbevia.mangoshow.data.model.UserRelation;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.ui.base.BaseFragment;
import com.lorbevia.mangoshow.ui.live.adapter.AudienceAdapter;
import com.lorbevia.mangoshow.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mangoshow.ui.widget.EmptyView;
import com.lorbevia.mangoshow.ui.widget.LinearItemDecoration;
import com.lorbevia.mangoshow.ui.widget.NetErrorView;
import com.lorbevia.mangoshow.vm.LiveViewModel;
import com.lorbevia.mangoshow.vm.RelationViewModel;

import java.util.List;

public class AudienceFragment extends BaseFragment {

    RecyclerView mAudienceRv;
    SwipeRefreshLayout mRefreshSl;

    private Context context;
    private Unbinder unbinder;

    private long liveId;

    /**
     * offset is always pageIndex * pageSize. For example, pageIndex 2 with pageSize 30 gives
     * offset 60.
     */
    private int pageIndex;
    private int offset;
    private int pageSize = 30;

    private AudienceAdapter adapter;
    private LiveViewModel liveViewModel;
    private RelationViewModel relationViewModel;

    private NetErrorView netErrorView;
    private EmptyView emptyView;

    public static AudienceFragment newInstance(long liveId) {
        Bundle args = new Bundle();
        args.putLong("live_id", liveId);
        AudienceFragment fragment = new AudienceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audience;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        context = getContext();
        Bundle arguments = getArguments();
        liveId = arguments.getLong("live_id");
        adapter = new AudienceAdapter();
        // Scrolling to the end calls loadNextPage, which appends the next page.
        adapter.setOnLoadMoreListener(this::loadNextPage, mAudienceRv);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            UserRelation node = this.adapter.getItem(position);
            UserBase user = node.getUser();
            Relation relation = node.getRelation();
            long uid = user.getUid();
            switch (view.getId()) {
                case R.id.tv_follow:
                    toggleFollow(relation, uid);
                    break;
                case R.id.iv_avatar:
                    startUserInfo(uid);
                    break;
            }
        });

        liveViewModel = ViewModelProviders.of(this).get(LiveViewModel.class);
        relationViewModel = ViewModelProviders.of(this).get(RelationViewModel.class);
    }

    /**
     * Always sends true, so a tap only follows. On success it sets the follow flag on the Relation
     * held by the row and redraws the list. The server message is shown whether or not the request
     * succeeded.
     */
    private void toggleFollow(Relation relation, long uid) {
        relationViewModel.followUser(true, uid)
                .observe(this, response -> {
                    if (response.isSuccess()) {
                        relation.setFollow(true);
                        adapter.notifyDataSetChanged();
                    }
                    ToastUtil.showShortText(context, response.getMessage());
                });
    }

    private void startUserInfo(long uid) {
        startActivity(UserInfoActivity.createIntent(context, uid));
    }

    @Override
    protected void initViews(View view) {
        unbinder = ButterKnife.bind(this, view);

        mAudienceRv.setLayoutManager(new LinearLayoutManager(context));
        mAudienceRv.addItemDecoration(createItemDecoration());
        adapter.bindToRecyclerView(mAudienceRv);

        mRefreshSl.setOnRefreshListener(this::reload);

        netErrorView = new NetErrorView(context);
        setupEmptyLayout(netErrorView);
        netErrorView.setOnRefreshListener(v -> {
            mRefreshSl.setRefreshing(true);
            reload();
        });

        emptyView = new EmptyView(context);
        setupEmptyLayout(emptyView);
        emptyView.setOnRefreshListener(v -> {
            mRefreshSl.setRefreshing(true);
            reload();
        });
    }

    private void setupEmptyLayout(LinearLayoutCompat layout) {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(lp);
        layout.setGravity(Gravity.CENTER);
    }

    private LinearItemDecoration createItemDecoration() {
        int itemHeight = DensityUtils.dpToPx(30);
        int color = context.getResources().getColor(R.color.white_20);
        return new LinearItemDecoration(context, LinearLayoutManager.VERTICAL, itemHeight, color);
    }

    @Override
    protected void initLogic() {
        mRefreshSl.setRefreshing(true);
        loadPage(true);
    }

    /**
     * isRefresh is captured in the callback so the response knows whether to replace the rows or
     * append to them.
     */
    private void loadPage(boolean isRefresh) {
        liveViewModel.fetchUserRelations(liveId, offset, pageSize)
                .observe(this, response -> onRelationsLoaded(isRefresh, response));
    }

    /**
     * Returns to the first page: pageIndex 0 and offset 0, with pageSize set back to 30.
     */
    private void reload() {
        pageIndex = 0;
        offset = 0;
        pageSize = 30;
        loadPage(true);
    }

    /**
     * For example, pageIndex 0 becomes 1 and offset becomes 30, so the request asks for rows 30 to
     * 59.
     */
    private void loadNextPage() {
        pageIndex++;
        offset = pageIndex * pageSize;
        loadPage(false);
    }

    private void onRelationsLoaded(boolean isRefresh, ApiResponse<List<UserRelation>> response) {
        mRefreshSl.setRefreshing(false);
        if (response.isSuccess()) {
            List<UserRelation> data = response.getData();
            if (isRefresh) {
                if (data == null || data.isEmpty()) {
                    adapter.setEmptyView(emptyView);
                    adapter.setNewData(null);
                } else {
                    adapter.setNewData(data);
                    // Turns off load-more when the first page does not fill the screen.
                    adapter.disableLoadMoreIfNotFullPage();
                }
            } else {
                if (data == null || data.isEmpty()) {
                    // An empty page tells the adapter there is nothing more to load.
                    adapter.loadMoreEnd();
                } else {
                    adapter.addData(data);
                    adapter.loadMoreComplete();
                }
            }
        } else {
            if (isRefresh) {
                // A failed first page replaces the list with the network error view, whose button
                // retries through reload.
                adapter.setEmptyView(netErrorView);
                adapter.setNewData(null);
            } else {
                // Step back so the next load-more asks for the same page again.
                pageIndex--;
                // For example, if the request for page 2 (offset 60) fails, this goes back to
                // pageIndex 1 and offset 30, and the next load-more asks for offset 60 again.
                offset = pageIndex * pageSize;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where the view was destroyed before initViews bound it.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
