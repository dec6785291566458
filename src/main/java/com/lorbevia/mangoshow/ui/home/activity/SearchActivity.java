/*
 * Searches anchors by keyword with debounced input and paged results, and shows a horizontal strip
 * of recommended anchors as the list header. Each text change restarts a 600 ms timer. When it
 * fires, the latest search observer is detached and refreshData resets paging and requests the
 * first page. Load-more then asks for later pages at growing offsets. handleSearchResult turns
 * each response into new or appended rows, a no-results view or a retry view. Taps on either list
 * open the live room when the anchor is live, otherwise the profile, and a row's follow button
 * follows that anchor.
 */
package com.lorbevia.mangoshow.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.data.model.Anchor;
import com.lorbevia.mangoshow.data.model.Relation;
import com.lorbevia.mangoshow.data.model.UserBase;
import com.lorbevia.mangoshow.ui.PageRouter;
import com.lorbevia.mangoshow.ui.base.BaseActivity;
import com.lorbevia.mangoshow.ui.home.adapter.SearchAdapter;
import com.lorbevia.mangoshow.ui.home.adapter.SearchHeaderAdapter;
import com.lorbevia.mangoshow.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mangoshow.ui.widget.LinearItemDecoration;
import com.lorbevia.mangoshow.ui.widget.NetErrorView;
import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.vm.RelationViewModel;
import com.lorbevia.mangoshow.vm.SearchViewModel;

import java.util.List;

public class SearchActivity extends BaseActivity {

    /**
     * Bound in initView by ButterKnife.bind and released by unbind in onDestroy.
     */
    AppCompatEditText mKeywordEdt;
    RecyclerView mSearchRv;
    SwipeRefreshLayout mRefreshSl;

    private SearchViewModel searchViewModel;
    private RelationViewModel relationViewModel;

    private Unbinder unbinder;
    private SearchAdapter searchAdapter;
    private NetErrorView netErrorView;
    private View headerView;

    private Handler handler;
    private String keyword;
    private Runnable searchRunnable;
    private SearchHeaderAdapter headerAdapter;
    /**
     * Milliseconds between the last keystroke and the search. Each new keystroke restarts the
     * wait.
     */
    public final int debounceDelay = 600;
    /**
     * Items per page. loadNextPage sets offset to pageIndex times pageSize, so index 2 gives
     * offset 60.
     */
    private int pageSize = 30;
    private int pageIndex;
    /**
     * Also read by loadHeaderAnchors, which runs from loadData while offset is still 0.
     */
    private int offset;
    /**
     * Observer and LiveData of the most recent search request, kept so searchRunnable can detach
     * them.
     */
    private Observer<ApiResponse<List<Anchor>>> resultObserver;
    private LiveData<ApiResponse<List<Anchor>>> resultLiveData;

    private void loadHeaderAnchors() {
        // The header request runs once per launch and does not use the keyword.
        LiveData<ApiResponse<List<Anchor>>> liveData = searchViewModel.getRecommendedAnchors(offset, pageSize);
        liveData.observe(this, result -> handleHeaderResult(result));
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        searchAdapter = new SearchAdapter();
        // Lets the header show together with the empty view, so the recommendation strip stays
        // above the no-results or retry view.
        searchAdapter.setHeaderAndEmpty(true);
        searchAdapter.setOnLoadMoreListener(this::loadNextPage, mSearchRv);
        searchAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Anchor anchor = searchAdapter.getItem(position);
            UserBase userBase = anchor.getUserBase();
            Relation relation = anchor.getRelation();
            long uid = userBase.getUid();
            switch (view.getId()) {
                case R.id.layout_search_user:
                    if (anchor.getLive() == null) {
                        openUserInfo(uid);
                    } else {
                        PageRouter.openLive(this, this, uid);
                    }
                    break;
                case R.id.tv_follow:
                    // The Relation is passed along so a successful follow can update it in place.
                    followAnchor(relation, uid);
                    break;
            }
        });
        headerAdapter = new SearchHeaderAdapter();
        headerAdapter.setOnItemClickListener((adapter, view, position) -> {
            Anchor anchor = headerAdapter.getItem(position);
            if (anchor == null) return;
            long uid = anchor.getUserBase().getUid();
            if (anchor.getLive() == null) {
                openUserInfo(uid);
            } else {
                PageRouter.openLive(this, this, uid);
            }
        });
        searchViewModel = ViewModelProviders.of(this).get(SearchViewModel.class);
        relationViewModel = ViewModelProviders.of(this).get(RelationViewModel.class);
        // Created on the UI thread in initData, so the debounced search runs on the main thread.
        handler = new Handler();
        // The observer of an earlier search or page load is removed so its late result cannot
        // overwrite or extend the newer search.
        searchRunnable = () -> {
            if (resultLiveData != null && resultObserver != null) {
                resultLiveData.removeObserver(resultObserver);
                // Refreshing is stopped only when an older request is detached, and refreshData
                // turns it back on right away.
                mRefreshSl.setRefreshing(false);
            }
            refreshData();
        };
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this);
        headerView = createHeaderView();
        mSearchRv.setLayoutManager(new LinearLayoutManager(this));
        mSearchRv.addItemDecoration(createLargeDecoration());
        // Runs after ButterKnife.bind so mSearchRv is already set.
        searchAdapter.bindToRecyclerView(mSearchRv);
        // Pull-to-refresh reuses the last keyword. Before anything is typed, the request carries a
        // null keyword.
        mRefreshSl.setOnRefreshListener(this::refreshData);
        netErrorView = new NetErrorView(this);
        setupEmptyView(netErrorView);
        // Retrying from the error view starts again at the first page.
        netErrorView.setOnRefreshListener(view -> {
            mRefreshSl.setRefreshing(true);
            refreshData();
        });
    }

    @Override
    protected void loadData() {
        loadHeaderAnchors();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    void onCancel(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        // Removes a pending debounced search so it cannot run after the activity is destroyed.
        handler.removeCallbacks(searchRunnable);
        handler = null;
        super.onDestroy();
    }

    /**
     * 输入变化
     *
     * @param s      当前的编辑文本
     * @param _start 变化的起始位置
     * @param _before 替换的文本所替换的原文本长度
     * @param _count  替换的文本长度
     */
    void onWordChanged(CharSequence s, int _start, int _before, int _count) {
        // Clearing the field starts no search and leaves the last results and keyword in place.
        if (s.length() == 0) return;
        keyword = s.toString();
        handler.removeCallbacks(searchRunnable);
        // Example: typing three characters 200 ms apart cancels each earlier post, so one search
        // for the full text runs 600 ms after the last key.
        handler.postDelayed(searchRunnable, debounceDelay);
    }

    private void loadNextPage() {
        // The first load-more moves from index 0 to 1, giving offset 30.
        ++pageIndex;
        offset = pageIndex * pageSize;
        requestSearch(false);
    }

    private void handleSearchResult(boolean isRefresh, ApiResponse<List<Anchor>> response) {
        // Stopped for every outcome, including load-more responses.
        mRefreshSl.setRefreshing(false);
        if (response.isSuccess()) {
            List<Anchor> anchors = response.getData();
            if (isRefresh) {
                if (anchors == null || anchors.isEmpty()) {
                    // A successful but empty first page shows the no-results layout, and
                    // setNewData(null) clears older rows.
                    searchAdapter.setEmptyView(R.layout.layout_search_result_none, mSearchRv);
                    searchAdapter.setNewData(null);
                } else {
                    searchAdapter.setNewData(anchors);
                    // Turns off load-more when the first page does not fill the list, so a short
                    // result set triggers no extra request.
                    searchAdapter.disableLoadMoreIfNotFullPage();
                }
            } else {
                if (anchors == null || anchors.isEmpty()) {
                    // An empty later page marks the end, so no further pages are requested.
                    searchAdapter.loadMoreEnd();
                } else {
                    searchAdapter.addData(anchors);
                    searchAdapter.loadMoreComplete();
                }
            }
        } else {
            if (isRefresh) {
                // A failed first page replaces the list with the retry view.
                searchAdapter.setEmptyView(netErrorView);
                searchAdapter.setNewData(null);
            } else {
                // A failed later page keeps the items already loaded, and its retry asks for the
                // same page again.
                --pageIndex;
                // Example: a failed page at index 2 drops back to 1, and the retry's loadNextPage
                // moves it to 2 again with offset 60.
                searchAdapter.loadMoreFail();
            }
        }
    }

    private RecyclerView.ItemDecoration createSmallDecoration() {
        // A 20 dp gap between header items, converted to pixels for this screen.
        int space = DensityUtils.dpToPx(20);
        int color = getResources().getColor(R.color.divider_line);
        return new LinearItemDecoration(this, RecyclerView.HORIZONTAL, space, color);
    }

    private RecyclerView.ItemDecoration createLargeDecoration() {
        int space = DensityUtils.dpToPx(30);
        int color = getResources().getColor(R.color.divider_line);
        return new LinearItemDecoration(this, RecyclerView.VERTICAL, space, color);
    }

    private View createHeaderView() {
        // Inflated without a parent. handleHeaderResult adds it to the list only once
        // recommendations arrive.
        View header = LayoutInflater.from(this).inflate(R.layout.header_search_star, null);
        RecyclerView rv = header.findViewById(R.id.rv_home_star);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rv.addItemDecoration(createSmallDecoration());
        rv.setAdapter(headerAdapter);
        return header;
    }

    private void openUserInfo(long uid) {
        Intent intent = UserInfoActivity.createIntent(this, uid);
        startActivity(intent);
    }

    private void followAnchor(Relation relation, long uid) {
        relationViewModel.followUser(true, uid).observe(this, result -> {
            if (result.isSuccess()) {
                // Updates the Relation held by the anchor, then redraws all rows because the row
                // position is not kept.
                relation.setFollow(true);
                searchAdapter.notifyDataSetChanged();
            }
            // The message is shown on success and failure alike.
            ToastUtil.showShortText(this, result.getMessage());
        });
    }

    private void refreshData() {
        pageIndex = 0;
        offset = 0;
        pageSize = 30;
        mRefreshSl.setRefreshing(true);
        requestSearch(true);
    }

    private void requestSearch(boolean isRefresh) {
        resultLiveData = searchViewModel.searchAnchors(offset, pageSize, keyword);
        // isRefresh is captured so this response is handled as a first page or a later one.
        resultObserver = result -> handleSearchResult(isRefresh, result);
        resultLiveData.observe(this, resultObserver);
    }

    private void setupEmptyView(LinearLayoutCompat emptyView) {
        // The empty view fills the list area and centers its content.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.setGravity(Gravity.CENTER);
    }

    private void handleHeaderResult(ApiResponse<List<Anchor>> result) {
        // Failure or empty data leaves the list without a header, and nothing is retried.
        if (!result.isSuccess()) return;
        List<Anchor> data = result.getData();
        if (data == null || data.isEmpty()) return;
        // This check keeps the header from being added twice when recommendations arrive more than
        // once.
        if (searchAdapter.getHeaderLayoutCount() == 0) {
            searchAdapter.addHeaderView(headerView);
        }
        headerAdapter.setNewData(data);
    }
}
