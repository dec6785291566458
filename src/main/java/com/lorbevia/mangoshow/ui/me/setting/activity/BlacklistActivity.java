/*
 * Lists the users returned by RelationViewModel in pages of 30 and lets each row be taken off the
 * blacklist. A pull refresh, or a tap on the empty or error view, resets paging and reloads the
 * first page. The adapter's load-more callback asks for the next page. Both paths share offset and
 * pageIndex and end in handleBlacklistResult, which renders the page or shows the network error
 * view. Removing a row calls setFollow(false, uid) and deletes the row only when that call
 * succeeds.
 */
package com.lorbevia.mangoshow.ui.me.setting.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.data.model.LiveUser;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.ui.base.BaseActivity;
import com.lorbevia.mangoshow.ui.me.setting.adapter.BlackListAdapter;
import com.lorbevia.mangoshow.ui.widget.EmptyView;
import com.lorbevia.mangoshow.ui.widget.NetErrorView;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.vm.RelationViewModel;

import java.util.ArrayList;
import java.util.List;

public class BlacklistActivity extends BaseActivity {

    /**
     * Filled in by BlacklistActivity_ViewBinding and null until ButterKnife.bind runs in initView.
     */
    AppCompatTextView titleTv;
    RecyclerView contactRv;
    SwipeRefreshLayout contactRefresh;

    private RelationViewModel relationViewModel;
    private BlackListAdapter adapter;
    private EmptyView emptyView;
    private NetErrorView netErrorView;

    /**
     * Each caller of loadBlacklist sets offset to pageIndex * pageSize first; for example, page 2
     * gives offset 60.
     */
    private int offset;
    private int pageSize = 30;
    private int pageIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blacklist;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        relationViewModel = ViewModelProviders.of(this).get(RelationViewModel.class);
        adapter = new BlackListAdapter();
        adapter.setOnLoadMoreListener(this::loadMore, contactRv);
        // The uid is read before the switch so the removal request targets the user of the tapped
        // row. Only the remove button id is handled.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            long uid = this.adapter.getItem(position).getUser().getUid();
            switch (view.getId()) {
                case R.id.tv_remove_blacklist:
                    Analytics.getInstance().trackEvent(AnalyticsEvent.BLACKLIST_CANCEL);
                    removeFromBlacklist(position, uid);
                    break;
            }
        });
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        titleTv.setText(getString(R.string.setting_blacklist));
        contactRv.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(contactRv);
        contactRefresh.setOnRefreshListener(this::refresh);

        // The empty and error views share the same retry steps: re-enable the refresh layout and
        // show its spinner, hide the placeholder, then reload from the first page.
        emptyView = new EmptyView(this);
        centerEmptyView(emptyView);
        emptyView.setOnRefreshListener((v) -> {
            contactRefresh.setEnabled(true);
            contactRefresh.setRefreshing(true);
            emptyView.setVisibility(View.GONE);
            refresh();
        });

        netErrorView = new NetErrorView(this);
        centerEmptyView(netErrorView);
        netErrorView.setOnRefreshListener((v) -> {
            contactRefresh.setEnabled(true);
            contactRefresh.setRefreshing(true);
            netErrorView.setVisibility(View.GONE);
            refresh();
        });
    }

    @Override
    protected void loadData() {
        refresh();
    }

    public void onViewClicked() {
        Analytics.getInstance().trackEvent(AnalyticsEvent.BLACKLIST_RETURN);
        finish();
    }

    /**
     * Advances to the next page before loading. If that load fails, handleBlacklistResult steps
     * pageIndex back, so the next attempt asks for the same offset again.
     */
    private void loadMore() {
        pageIndex++;
        offset = pageIndex * pageSize;
        loadBlacklist(false);
    }

    private void refresh() {
        pageIndex = 0;
        offset = 0;
        loadBlacklist(true);
    }

    /**
     * Observes the LiveData returned for this offset and page size, tied to the activity's
     * lifecycle. The captured refresh flag decides whether the result replaces the list or is
     * appended to it.
     */
    private void loadBlacklist(boolean refresh) {
        relationViewModel.getFans(offset, pageSize).observe(this, data -> handleBlacklistResult(refresh, data));
    }

    private void handleBlacklistResult(boolean refresh, ApiResponse<List<LiveUser>> data) {
        // The spinner stops for every outcome, success or failure.
        contactRefresh.setRefreshing(false);
        if (data.isSuccess()) {
            renderList(refresh, data);
        } else {
            // On failure the error view becomes the adapter's empty view and the server message is
            // toasted. A failed load-more also rolls back pageIndex and marks the footer failed so
            // it can be retried.
            netErrorView.setVisibility(View.VISIBLE);
            adapter.setEmptyView(netErrorView);
            ToastUtil.showShortText(this, data.getMessage());
            if (!refresh) {
                pageIndex--;
                adapter.loadMoreFail();
            }
        }
    }

    private void renderList(boolean refresh, ApiResponse<List<LiveUser>> listApiResponse) {
        List<LiveUser> data = listApiResponse.getData();
        // A missing list is treated as empty so the size check below still works; null becomes
        // size 0 and ends load-more.
        if (data == null) {
            data = new ArrayList<>();
        }
        // A refresh replaces all rows. disableLoadMoreIfNotFullPage stops load-more when the first
        // page does not fill the screen, and the empty view is shown only when there are no rows.
        if (refresh) {
            adapter.setNewData(data);
            adapter.disableLoadMoreIfNotFullPage();
            if (data.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                adapter.setEmptyView(emptyView);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        } else {
            // An empty later page adds nothing, and the size check below then ends paging.
            if (!data.isEmpty()) {
                adapter.addData(data);
                adapter.notifyDataSetChanged();
            }
        }

        // A full page of 30 or more rows means more may follow, so load-more stays enabled. A
        // short page, such as 12 rows, marks the end.
        if (data.size() >= pageSize) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    private void removeFromBlacklist(int pos, long uid) {
        // The row is removed only on success, at the current position of the item that was tapped.
        LiveUser item = adapter.getItem(pos);
        relationViewModel.setFollow(false, uid).observe(this, followResult -> {
            if (followResult.isSuccess()) {
                // If the item has left the list, indexOf gives -1 and nothing is removed.
                int current = adapter.getData().indexOf(item);
                if (current >= 0) {
                    adapter.remove(current);
                }
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showShortText(BlacklistActivity.this, followResult.getMessage());
            }
        });
    }

    /**
     * Makes the placeholder fill the list area with its content centred, because it is used as the
     * adapter's empty view.
     */
    private void centerEmptyView(LinearLayoutCompat emptyView) {
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.setGravity(Gravity.CENTER);
    }
}
