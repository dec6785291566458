/*
 * Base for the home tabs that list anchors. It binds a swipe-refresh layout and a RecyclerView,
 * and drives paging through the shared fields pageIndex, offset and pageSize. Subclasses supply
 * fetching, the adapter, the layout manager and item clicks. A refresh resets paging to page 0 and
 * calls requestAnchors(true); it starts on a pull, on a status-view button, or on a lazy load once
 * the last refresh is over five minutes old. The adapter's load-more callback moves to the next
 * page and calls requestAnchors(false). initData must create the adapter before initViews binds it
 * to the list.
 */
package com.lorbevia.mangoshow.ui.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.Anchor;
import com.lorbevia.mangoshow.ui.base.LazyFragment;
import com.lorbevia.mangoshow.ui.live.activity.LivePlayActivity;
import com.lorbevia.mangoshow.ui.widget.EmptyView;
import com.lorbevia.mangoshow.ui.widget.NetErrorView;
import com.lorbevia.mangoshow.vm.AnchorViewModel;
import com.lorbevia.mangoshow.vm.MiscViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播列表基类
 */

public abstract class BaseLiveFragment extends LazyFragment {
    private final String TAG = BaseLiveFragment.class.getName();
    protected Context context;
    private Unbinder unbinder;
    private NetErrorView netErrorView;
    protected EmptyView emptyView;

    protected SwipeRefreshLayout mRefreshSl;
    protected RecyclerView mAnchorRv;

    /**
     * Zero until the first refresh, so the first lazy load always counts as expired.
     */
    private long lastRefreshTime;

    /**
     * Zero-based page counter; offset is derived from it as pageIndex * pageSize.
     */
    private int pageIndex;
    protected int offset;
    protected int pageSize = 30;

    private RecyclerView.OnScrollListener scrollListener;

    protected AnchorViewModel anchorViewModel;
    protected MiscViewModel miscViewModel;
    protected BaseQuickAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_list;
    }

    @Override
    protected boolean shouldReloadOnVisible() {
        return true;
    }

    /**
     * Copies the current anchor list and posts the copy as a sticky EventBus event before opening
     * the player; the tapped position and its anchor go in the intent.
     */
    protected void openLivePlay(int postion) {
        List<Anchor> list = new ArrayList<>(getAnchors());
        EventBus.getDefault().postSticky(list);
        startActivity(LivePlayActivity.createIntent(context, postion, getAnchors().get(postion)));
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        context = getContext();
        adapter = createAdapter();
        // The adapter calls loadNextPage when the list scrolls near its end.
        adapter.setOnLoadMoreListener(this::loadNextPage, mAnchorRv);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onItemClick(view, position));
        anchorViewModel = ViewModelProviders.of(this).get(AnchorViewModel.class);
        miscViewModel = ViewModelProviders.of(this).get(MiscViewModel.class);
    }

    @Override
    protected void lazyLoad() {
        // Views are not bound yet, so there is nothing to show the spinner on and the load is left
        // for a later call.
        if (mRefreshSl == null) {
            return;
        }
        // Refreshes only when stale, so coming back to a tab within five minutes keeps its current
        // list.
        if (isRefreshExpired()) {
            mRefreshSl.setRefreshing(true);
            pageIndex = 0;
            offset = 0;
            pageSize = 30;
            requestAnchors(true);
            recordRefreshTime();
        }
    }

    // 距上次刷新已超过 5 分钟
    protected boolean isRefreshExpired() {
        // Example: a refresh at time t checked at t + 300001 ms gives true; exactly 300000 ms
        // later still gives false.
        return System.currentTimeMillis() - lastRefreshTime > 300000L;
    }

    /**
     * Resets paging to the first page of 30 and stamps the refresh time, so a lazy load within the
     * next five minutes is skipped.
     */
    protected void refresh() {
        mRefreshSl.setRefreshing(true);
        pageIndex = 0;
        offset = 0;
        pageSize = 30;
        requestAnchors(true);
        recordRefreshTime();
    }

    /**
     * Example with pageSize 30: the first call moves pageIndex from 0 to 1 and offset to 30, the
     * second to 2 and 60.
     */
    private void loadNextPage() {
        pageIndex++;
        offset = pageIndex * pageSize;
        requestAnchors(false);
    }

    private void recordRefreshTime() {
        lastRefreshTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroyView() {
        // Removed before unbinding, because unbind sets mAnchorRv to null.
        if (scrollListener != null) {
            mAnchorRv.removeOnScrollListener(scrollListener);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * 处理加载主播列表失败的场景
     *
     * @param isRefresh 是否为下拉刷新
     */
    protected void handleLoadFailure(boolean isRefresh) {
        if (isRefresh) {
            // A failed refresh clears the list and shows the network-error view, whose button
            // triggers refresh again.
            adapter.setEmptyView(netErrorView);
            adapter.setNewData(null);
        } else {
            // Step back so the next load-more asks for the same page again.
            pageIndex--;
            // Puts the adapter's load-more footer into its failed state so the user can retry.
            adapter.loadMoreFail();
        }
    }

    protected abstract BaseQuickAdapter createAdapter();

    /**
     * 请求主播列表数据
     *
     * @param isRefresh 是否为下拉刷新
     */
    protected abstract void requestAnchors(boolean isRefresh);

    /**
     * 处理主播列表item的点击事件
     *
     * @param view
     * @param position
     */
    protected abstract void onItemClick(View view, int position);

    protected abstract List<Anchor> getAnchors();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    @Override
    protected void initViews(View root) {
        unbinder = ButterKnife.bind(this, root);
        mAnchorRv.setLayoutManager(createLayoutManager());
        adapter.bindToRecyclerView(mAnchorRv);
        mRefreshSl.setOnRefreshListener(this::refresh);
        netErrorView = new NetErrorView(context);
        layoutStatusView(netErrorView);
        netErrorView.setTips(R.string.no_data_hint);
        netErrorView.setRefreshTips(R.string.try_again_later);
        netErrorView.setOnRefreshListener(imageView -> {
            mRefreshSl.setRefreshing(true);
            refresh();
        });

        emptyView = new EmptyView(context);
        layoutStatusView(emptyView);
        emptyView.setTips(R.string.no_anchors_yet);
        emptyView.setRefreshTips(R.string.refresh_btn);
        emptyView.setOnRefreshListener(imageView -> refresh());
        addScrollListener();
    }

    private void addScrollListener() {
        scrollListener = new HomeScrollListener(this);
        mAnchorRv.addOnScrollListener(scrollListener);
    }

    /**
     * Makes a status view fill its parent and centre its content; used for both the error view and
     * the empty view.
     */
    private void layoutStatusView(LinearLayoutCompat netErrorView) {
        netErrorView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        netErrorView.setGravity(Gravity.CENTER);
    }

    /**
     * Removes from newAnchors, in place, each anchor equal to one of the last pageSize items of
     * oldAnchors. Returns at once when oldAnchors holds fewer than pageSize items, for example 20
     * of 30. Example: with 60 old items and pageSize 30, the new page is checked against items 30
     * to 59. newAnchors must allow removal through its iterator.
     */
    protected void removeDuplicateAnchors(List<? extends Anchor> oldAnchors, List<? extends Anchor> newAnchors) {
        int size = oldAnchors.size();
        if (size < pageSize) {
            return;
        }
        List<? extends Anchor> remains = oldAnchors.subList(size - pageSize, size);
        // 去除与上一页重复的主播
        Iterator<? extends Anchor> iterator = newAnchors.iterator();
        while (iterator.hasNext()) {
            Anchor anchor = iterator.next();
            if (remains.contains(anchor)) {
                iterator.remove();
            }
        }
    }
}
