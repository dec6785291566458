/*
 * Bottom dialog of fixed 320dp height that lists the PK records of one live room, with
 * pull-to-refresh and paged loading. Requests go through PkViewModel with an offset and a page
 * size. onRecordsLoaded either replaces the list (first page) or appends to it (later pages).
 * mPage and mOffset are shared by loadNextPage, reloadFirstPage and the failure rollback, and
 * together they keep offset = page × page size. A failed first page shows a NetErrorView whose
 * retry restarts from page zero.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.PkRecord;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.ui.base.BaseDialog;
import com.lorbevia.mangoshow.ui.live.adapter.PkRecordAdapter;
import com.lorbevia.mangoshow.ui.widget.LinearItemDecoration;
import com.lorbevia.mangoshow.ui.widget.NetErrorView;
import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.vm.PkViewModel;

import java.util.List;

public class PkRecordDialog extends BaseDialog {

    SwipeRefreshLayout mRefreshSl;
    RecyclerView mRecordRv;

    private PkViewModel mViewModel;
    private Context mContext;
    private Unbinder mUnbinder;
    private NetErrorView mErrorView;
    private PkRecordAdapter mAdapter;
    /**
     * Pages hold 30 rows. mOffset is always derived from mPage, never advanced by the number of
     * rows received.
     */
    private int mOffset, mPageSize = 30;
    private int mPage;
    private long mLiveId;

    public static PkRecordDialog newInstance(long liveId) {
        Bundle args = new Bundle();
        args.putLong("live_id", liveId);
        PkRecordDialog fragment = new PkRecordDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs here so that mContext, mViewModel and mAdapter exist before onCreateDialog uses
        // them.
        initData();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View content = View.inflate(mContext, R.layout.dialog_pk_record, null);
        // Views must be bound before initViews, which configures mRecordRv and mRefreshSl.
        mUnbinder = ButterKnife.bind(this, content);
        Dialog dialog = new Dialog(mContext, R.style.MangoBottomDialog);
        dialog.setContentView(content);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(320));
        window.setGravity(Gravity.BOTTOM);
        initViews();
        // The first load shows the refresh spinner until the first response arrives.
        refreshFirstPage();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }


    private void initData() {
        mContext = getContext();
        mLiveId = getArguments().getLong("live_id");
        mViewModel = ViewModelProviders.of(this).get(PkViewModel.class);
        mAdapter = new PkRecordAdapter();
        mAdapter.setOnLoadMoreListener(() -> loadNextPage(), mRecordRv);
    }

    private void initViews() {
        int left = DensityUtils.dpToPx(20);
        int color = getResources().getColor(R.color.list_gap);
        // Item dividers are inset 20dp from the left and use the list_gap colour.
        LinearItemDecoration decoration = new LinearItemDecoration(mContext, RecyclerView.VERTICAL, left, color);
        mRecordRv.addItemDecoration(decoration);
        mRecordRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter.bindToRecyclerView(mRecordRv);
        mRefreshSl.setOnRefreshListener(() -> reloadFirstPage());
        // The error view is built once and reused as the adapter's empty view whenever a
        // first-page request fails. Its retry turns the spinner on by hand because that path
        // bypasses refreshFirstPage.
        mErrorView = new NetErrorView(mContext);
        centerView(mErrorView);
        mErrorView.setOnRefreshListener(view -> {
            mRefreshSl.setRefreshing(true);
            reloadFirstPage();
        });
    }

    /**
     * Makes the error view fill the list area, with its children centred.
     */
    private void centerView(LinearLayoutCompat viewGroup) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        viewGroup.setLayoutParams(params);
        viewGroup.setGravity(Gravity.CENTER);
    }

    private void refreshFirstPage() {
        mRefreshSl.setRefreshing(true);
        reloadFirstPage();
    }

    private void loadNextPage() {
        // Example: from page 1 the next page is 2, so the offset becomes 2 × 30 = 60.
        mPage++;
        mOffset = mPage * mPageSize;
        requestRecords(false);
    }

    /**
     * Resets paging to offset 0 and passes refresh=true, so the result replaces the list rather
     * than appending to it.
     */
    private void reloadFirstPage() {
        mPage = 0;
        mOffset = 0;
        mPageSize = 30;
        requestRecords(true);
    }

    private void requestRecords(boolean refresh) {
        // Each call observes a new LiveData from the view model with this dialog as lifecycle
        // owner, and the refresh flag is captured per request.
        mViewModel.getPkRecords(mLiveId, mOffset, mPageSize)
                .observe(this, response -> onRecordsLoaded(refresh, response));

    }

    private void onRecordsLoaded(boolean refresh, ApiResponse<List<PkRecord>> response) {
        // The spinner stops for every outcome. On success, a non-empty first page replaces the
        // data and disables load-more if the page is not full, an empty first page switches to the
        // pk_record_empty layout, and an empty later page ends load-more. On failure, a first page
        // shows the error view. A later page is rolled back so the retry asks for the same offset:
        // page 2 drops back to page 1 with offset 30, and the next load returns to 60.
        mRefreshSl.setRefreshing(false);
        if (response.isSuccess()) {
            List<PkRecord> data = response.getData();
            if (refresh) {
                if (data != null && !data.isEmpty()) {
                    mAdapter.setNewData(data);
                    mAdapter.disableLoadMoreIfNotFullPage();
                } else {
                    mAdapter.setEmptyView(R.layout.pk_record_empty, mRecordRv);
                    mAdapter.setNewData(null);
                }
            } else {
                if (data != null && !data.isEmpty()) {
                    mAdapter.addData(data);
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        } else {
            if (refresh) {
                mAdapter.setEmptyView(mErrorView);
                mAdapter.setNewData(null);
            } else {
                mPage--;
                mOffset = mPage * mPageSize;
                mAdapter.loadMoreFail();
            }
        }
    }


    /**
     * Dismisses while allowing state loss, so closing does not fail if the host state was already
     * saved.
     */
    public void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }
}
