/*
 * Followed-anchors tab, showing pages of anchors fetched by offset and page size in a two-column
 * grid. When a refresh returns no anchors, it falls back to up to 10 anchors from loadNewAnchors,
 * shown under a header view. The empty view appears only if that fallback is empty too. Load-more
 * pages are de-duplicated against the current data before being appended, and failures go to the
 * base class handler.
 */
package com.lorbevia.mangoshow.ui.home.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.im.ImClient;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.data.model.Anchor;
import com.lorbevia.mangoshow.ui.home.adapter.LiveAdapter;
import com.lorbevia.mangoshow.util.ClickUtils;

import java.util.List;

/**
 * 关注的直播列表
 */

public class FollowLiveFragment extends BaseLiveFragment {
    private View headerView;

    public static FollowLiveFragment newInstance() {
        return new FollowLiveFragment();
    }

    @Override
    protected void requestAnchors(boolean isRefresh) {
        // Each call observes a new LiveData tied to this fragment's lifecycle; offset and pageSize
        // come from the base class, set by refresh or loadNextPage.
        anchorViewModel.loadPopularAnchors(offset, pageSize).observe(this, apiResponse -> handleAnchorsLoaded(isRefresh, apiResponse));
    }

    private void handleAnchorsLoaded(boolean isRefresh, ApiResponse<List<Anchor>> apiResponse) {
        // The spinner is stopped before any branch, failures included.
        mRefreshSl.setRefreshing(false);
        if (apiResponse.isSuccess()) {
            List<Anchor> anchors = apiResponse.getData();
            if (isRefresh) {
                if (anchors == null || anchors.isEmpty()) {
                    loadRecommendAnchors();
                } else {
                    // Real results replace any fallback list, so its header is removed.
                    adapter.removeHeaderView(headerView);
                    adapter.setNewData(anchors);
                    // Turns load-more off when the first page does not fill the screen.
                    adapter.disableLoadMoreIfNotFullPage();
                }
            } else {
                if (anchors == null || anchors.isEmpty()) {
                    // An empty next page marks the end of the list, so no more pages are
                    // requested.
                    adapter.loadMoreEnd();
                } else {
                    // Must run before addData, while the adapter data still holds only the earlier
                    // pages.
                    removeDuplicateAnchors(adapter.getData(), anchors);
                    adapter.addData(anchors);
                    adapter.loadMoreComplete();
                }
            }
        } else {
            handleLoadFailure(isRefresh);
        }
    }


    private void loadRecommendAnchors() {
        anchorViewModel.loadNewAnchors(0, 10).observe(this, apiResponse -> {
            if (apiResponse.isSuccess()) {
                List<Anchor> anchors = apiResponse.getData();
                if (anchors == null || anchors.isEmpty()) {
                    adapter.removeHeaderView(headerView);
                    adapter.setEmptyView(emptyView);
                    adapter.setNewData(null);
                } else {
                    // Adds the header only once, since this fallback can run on every empty
                    // refresh.
                    if (adapter.getHeaderLayoutCount() == 0) {
                        adapter.addHeaderView(headerView);
                    }
                    adapter.setNewData(anchors);
                    adapter.disableLoadMoreIfNotFullPage();
                }
            } else {
                // A failed fallback counts as a failed refresh and shows the network-error view.
                handleLoadFailure(true);
            }
        });
    }

    private View inflateHeaderView() {
       // Assigns the field and returns the same view; with a null root the view is inflated
       // without parent layout params.
       return headerView = LayoutInflater.from(context).inflate(R.layout.follow_anchor_header_view, null);
    }

    @Override
    protected void onItemClick(View view, int position) {
        // Ignores rapid repeat taps on the same view.
        if (ClickUtils.isFastClick(view)) return;
        Anchor anchor = (Anchor) adapter.getItem(position);
        if (anchor == null) return;
        ImClient.subscribeLive(anchor.getUserBase().getUid());
        openLivePlay(position);
        Analytics.getInstance().trackEvent(AnalyticsEvent.ENTRY_ROOM_FOLLOW);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new LiveAdapter();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(context, 2);
    }

    @Override
    protected List<Anchor> getAnchors() {
        return adapter.getData();
    }

    @Override
    protected void initViews(View root) {
        super.initViews(root);
        headerView = inflateHeaderView();
    }
}
