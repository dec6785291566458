/*
 * Shows earlier feedback records in a paged list, 30 per request, with pull-to-refresh. Tapping a
 * record's feedback image or reply image opens a photo preview. loadData, refresh and loadMore all
 * go through loadRecords, sharing offset and pageIndex, and every result reaches
 * handleRecordsResult. That method renders the page, or on error shows the network error view or
 * fails the load-more footer. The empty and error placeholders retry by reloading the first page.
 */
package com.lorbevia.mangoshow.ui.me.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.FeedbackRecord;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.ui.base.BaseActivity;
import com.lorbevia.mangoshow.ui.me.setting.adapter.FeedbackRecordAdapter;
import com.lorbevia.mangoshow.ui.msg.activity.PhotoPreviewActivity;
import com.lorbevia.mangoshow.ui.widget.EmptyView;
import com.lorbevia.mangoshow.ui.widget.LinearItemDecoration;
import com.lorbevia.mangoshow.ui.widget.NetErrorView;
import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.vm.MiscViewModel;

import java.util.List;

public class FeedbackRecordActivity extends BaseActivity {

    SwipeRefreshLayout mRefreshSl;
    RecyclerView mRecordRv;

    private MiscViewModel miscViewModel;

    private FeedbackRecordAdapter adapter;

    /**
     * offset is set to pageIndex * pageSize before each later-page load; page 3 gives 90. refresh
     * resets both to 0.
     */
    private int pageSize = 30;
    private int offset;
    private int pageIndex;

    private EmptyView emptyView;
    private NetErrorView netErrorView;

    public static Intent createIntent(Context context) {
        return new Intent(context, FeedbackRecordActivity.class);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        adapter = new FeedbackRecordAdapter();
        adapter.setOnLoadMoreListener(this::loadMore, mRecordRv);
        // A null item is ignored. Otherwise the tapped image id decides whether the feedback image
        // or the reply image is previewed.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            FeedbackRecord record = this.adapter.getItem(position);
            if (record == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.iv_feedback_user:
                    startActivity(PhotoPreviewActivity.newIntent(this, record.getFeedbackImg()));
                    break;
                case R.id.iv_feedback_staff:
                    startActivity(PhotoPreviewActivity.newIntent(this, record.getReplyImg()));
                    break;
                default: break;
            }
        });

        miscViewModel = ViewModelProviders.of(this).get(MiscViewModel.class);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // This local offset is the divider spacing, 15 dp converted to pixels, and is unrelated to
        // the paging field of the same name.
        int offset = DensityUtils.dp2px(15);
        int color = getResources().getColor(R.color.black_f2f2f2);
        mRecordRv.addItemDecoration(new LinearItemDecoration(this, LinearLayout.VERTICAL, offset, color));
        mRecordRv.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(mRecordRv);
        mRefreshSl.setOnRefreshListener(this::refresh);
        this.netErrorView = new NetErrorView(this);
        centerEmptyView(netErrorView);
        // Retrying from either placeholder shows the spinner and reloads from the first page. The
        // placeholder is not hidden here.
        netErrorView.setOnRefreshListener(v -> {
            mRefreshSl.setRefreshing(true);
            refresh();
        });

        emptyView = new EmptyView(this);
        centerEmptyView(emptyView);
        emptyView.setOnRefreshListener(view -> {
            mRefreshSl.setRefreshing(true);
            refresh();
        });
    }

    @Override
    protected void loadData() {
        // The first load skips refresh's reset and relies on pageIndex and offset still holding
        // their starting value of 0.
        mRefreshSl.setRefreshing(true);
        loadRecords(true);
    }

    /**
     * If this load fails, showLoadError steps pageIndex back so the next attempt repeats the same
     * offset.
     */
    private void loadMore() {
        pageIndex++;
        offset = pageIndex * pageSize;
        loadRecords(false);
    }

    private void refresh() {
        pageIndex = 0;
        offset = 0;
        loadRecords(true);
    }

    private void loadRecords(boolean refresh) {
        miscViewModel.getFeedbackRecords(offset, pageSize).observe(this, data -> handleRecordsResult(refresh, data));
    }

    public void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_record;
    }

    private void centerEmptyView(LinearLayoutCompat emptyView) {
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.setGravity(Gravity.CENTER);
    }

    private void handleRecordsResult(boolean refresh, ApiResponse<List<FeedbackRecord>> apiResponse) {
        // The spinner stops before either branch runs.
        mRefreshSl.setRefreshing(false);
        if (apiResponse.isSuccess()) {
            List<FeedbackRecord> records = apiResponse.getData();
            renderRecords(refresh, records);
        } else {
            showLoadError(refresh);
        }
    }

    /**
     * On refresh, no records clears the list and shows the empty view. Otherwise the page replaces
     * the list, and load-more is disabled if it does not fill the screen. A later page ends paging
     * only when it comes back empty: a short page of 12 still completes load-more, and the
     * following empty page ends it.
     */
    private void renderRecords(boolean refresh, List<FeedbackRecord> records) {
        if (refresh) {
            if (records == null || records.isEmpty()) {
                adapter.setEmptyView(emptyView);
                adapter.setNewData(null);
            } else {
                adapter.setNewData(records);
                adapter.disableLoadMoreIfNotFullPage();
            }
        } else {
            if (records != null && !records.isEmpty()) {
                adapter.addData(records);
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * A failed refresh clears the list behind the error view. A failed later page steps pageIndex
     * back so a retry asks for the same offset.
     */
    private void showLoadError(boolean refresh) {
        if (refresh) {
            adapter.setEmptyView(netErrorView);
            adapter.setNewData(null);
        } else {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }
}
