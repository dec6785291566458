/*
 * Shows newcomer anchors in a three-column grid, paging through loadRankedAnchors with the base
 * class's offset and pageSize. handleNewResult sends failures to the base failure handler. On
 * success, a refresh replaces the list, and a later page is passed through removeDuplicateAnchors
 * and then appended.
 */
package com.lorbevia.mangoshow.ui.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.data.model.Anchor;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.im.ImClient;
import com.lorbevia.mangoshow.ui.home.adapter.LiveNewAdapter;
import com.lorbevia.mangoshow.util.ClickUtils;
import com.lorbevia.mangoshow.util.DensityUtils;

import java.util.List;

/**
 * 新人
 */
public class NewLiveFragment extends BaseLiveFragment {

    public static NewLiveFragment newInstance() {
        return new NewLiveFragment();
    }

    @Override
    protected void requestAnchors(boolean refresh) {
        anchorViewModel.loadRankedAnchors(offset, pageSize).observe(this, result -> handleNewResult(refresh, result));
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new LiveNewAdapter();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Three columns, where the hot and nearby tabs use two.
        return new GridLayoutManager(context, 3);
    }

    @Override
    protected List<Anchor> getAnchors() {
        // There is no header list, so adapter positions index this list directly for openLivePlay.
        return adapter.getData();
    }

    @Override
    protected void initViews(View root) {
        super.initViews(root);
        // Adds 5dp of side padding to the list, while top and bottom keep the padding set earlier.
        int gap = DensityUtils.dp2px(5);
        mAnchorRv.setPadding(gap, mAnchorRv.getPaddingTop(), gap,
                mAnchorRv.getPaddingBottom());
    }

    @Override
    protected void onItemClick(View view, int position) {
        // A rapid repeat tap is dropped, and a missing item ends the click without subscribing or
        // opening playback.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        Anchor anchor = (Anchor) adapter.getItem(position);
        if (anchor == null) {
            return;
        }
        ImClient.subscribeLive(anchor.getUserBase().getUid());
        openLivePlay(position);
        Analytics.getInstance().trackEvent(AnalyticsEvent.ENTRY_ROOM_NEW);
    }

    private void handleNewResult(boolean refresh, ApiResponse<List<Anchor>> result) {
        // The refresh spinner stops on every response, whether it succeeded or failed.
        mRefreshSl.setRefreshing(false);
        if (result.isSuccess()) {
            updateNewAnchors(refresh, result.getData());
        } else {
            handleLoadFailure(refresh);
        }
    }

    private void updateNewAnchors(boolean refresh, List<Anchor> anchors) {
        if (refresh) {
            // An empty refresh shows the base empty view and clears the old anchors.
            if (anchors == null || anchors.isEmpty()) {
                adapter.setEmptyView(this.emptyView);
                adapter.setNewData(null);
            } else {
                adapter.setNewData(anchors);
                adapter.disableLoadMoreIfNotFullPage();
            }
        } else {
            // An empty later page ends load-more; a non-empty one is passed with the shown anchors
            // to removeDuplicateAnchors before it is appended.
            if (anchors == null || anchors.isEmpty()) {
                adapter.loadMoreEnd();
            } else {
                removeDuplicateAnchors(adapter.getData(), anchors);
                adapter.addData(anchors);
                adapter.loadMoreComplete();
            }
        }
    }

}
