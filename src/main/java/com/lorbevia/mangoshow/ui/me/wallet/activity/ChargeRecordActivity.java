/*
 * Shows the user's charge records as a paged list with pull-to-refresh and load-more. Every fetch
 * goes through loadRecords, which asks WalletViewModel for pageSize records starting at offset and
 * hands the result to onRecordsResult. The refresh flag decides whether that result replaces the
 * list or is appended to it. The page and offset fields are shared by three paths: load-more
 * advances them, the refresh paths reset them to zero, and the failure path steps them back.
 * initView relies on the adapter that initData creates.
 */
package com.lorbevia.mangoshow.ui.me.wallet.activity;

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

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.data.model.ChargeRecord;
import com.lorbevia.mangoshow.ui.base.BaseActivity;
import com.lorbevia.mangoshow.ui.me.wallet.adapter.ChargeRecordAdapter;
import com.lorbevia.mangoshow.ui.widget.EmptyView;
import com.lorbevia.mangoshow.ui.widget.NetErrorView;
import com.lorbevia.mangoshow.vm.WalletViewModel;

import java.util.List;

public class ChargeRecordActivity extends BaseActivity {

    SwipeRefreshLayout mRefreshSl;
    RecyclerView chargeRecordRv;

    /**
     * Records asked for per call, and also the stride for offset, so page n starts at record n *
     * 30.
     */
    private int pageSize = 30;
    /**
     * Index of the first record to fetch, kept equal to page * pageSize by every method that
     * changes page.
     */
    private int offset;
    /**
     * Zero-based page counter, so the first load asks from offset 0.
     */
    private int page;

    /**
     * These are placeholders the adapter shows instead of rows: netErrorView after a failed
     * refresh, and emptyView after a refresh that returns no records.
     */
    private NetErrorView netErrorView;
    private EmptyView emptyView;

    private ChargeRecordAdapter chargeRecordAdapter;
    private WalletViewModel walletViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_record;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        chargeRecordAdapter = new ChargeRecordAdapter();
        // The adapter calls loadNextPage when the list is scrolled to its end.
        chargeRecordAdapter.setOnLoadMoreListener(this::loadNextPage, chargeRecordRv);

        walletViewModel = ViewModelProviders.of(this).get(WalletViewModel.class);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        chargeRecordRv.setLayoutManager(new LinearLayoutManager(this));
        chargeRecordAdapter.bindToRecyclerView(chargeRecordRv);

        // A pull-down restarts from page 0. The layout starts its own spinner on a pull, so no
        // setRefreshing call is needed here.
        mRefreshSl.setOnRefreshListener(this::reloadFirstPage);

        netErrorView = new NetErrorView(this);
        styleEmptyView(netErrorView);
        // A retry tap on either placeholder turns the spinner on by hand, since no pull started
        // it, and then reloads page 0.
        netErrorView.setOnRefreshListener(v -> {
            mRefreshSl.setRefreshing(true);
            reloadFirstPage();
        });
        emptyView = new EmptyView(this);
        styleEmptyView(emptyView);
        emptyView.setOnRefreshListener(v -> {
            mRefreshSl.setRefreshing(true);
            reloadFirstPage();
        });
    }

    @Override
    protected void loadData() {
        mRefreshSl.setRefreshing(true);
        loadRecords(true);
    }

    public void onBackClick(View view) {
        // Records the return tap before the screen closes.
        Analytics.getInstance().trackEvent(AnalyticsEvent.WALLET_RECORD_RETURN);
        finish();
    }

    private void loadRecords(boolean refresh) {
        // Each call observes the LiveData returned for the current offset and pageSize. The
        // captured refresh flag tells the result whether it is a first page or a next page.
        walletViewModel.getChargeRecords(offset, pageSize).observe(this, resp -> {
            onRecordsResult(refresh, resp);
        });
    }

    private void loadNextPage() {
        // Example: from page 0 this moves to page 1 and offset 30, then to page 2 and offset 60.
        page++;
        offset = page * pageSize;
        loadRecords(false);
    }

    private void reloadFirstPage() {
        page = 0;
        offset = 0;
        loadRecords(true);
    }

    /**
     * Makes a placeholder fill the list area and center its content. Both placeholders are passed
     * in as LinearLayoutCompat.
     */
    private void styleEmptyView(LinearLayoutCompat view) {
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setGravity(Gravity.CENTER);
    }

    private void onRecordsResult(boolean refresh, ApiResponse<List<ChargeRecord>> resp) {
        // The spinner is stopped for both outcomes before the list changes.
        mRefreshSl.setRefreshing(false);
        if (resp.isSuccess()) {
            applyRecords(refresh, resp.getData());
        } else {
            showEmptyOrLoadFailure(refresh);
        }
    }

    private void applyRecords(boolean refresh, List<ChargeRecord> records) {
        if (refresh) {
            // An empty or null first page shows emptyView, and setNewData(null) clears the old
            // rows so the placeholder appears.
            if (records == null || records.isEmpty()) {
                chargeRecordAdapter.setEmptyView(emptyView);
                chargeRecordAdapter.setNewData(null);
            } else {
                chargeRecordAdapter.setNewData(records);
                // Lets the adapter switch load-more off when the first page does not fill the
                // list.
                chargeRecordAdapter.disableLoadMoreIfNotFullPage();
            }
        } else {
            if (null != records && !records.isEmpty()) {
                // A non-empty next page is appended, and the load-more footer is reset for the
                // next scroll.
                chargeRecordAdapter.addData(records);
                chargeRecordAdapter.loadMoreComplete();
            } else {
                // An empty next page means there is nothing more to fetch, so the adapter is told
                // the list has ended.
                chargeRecordAdapter.loadMoreEnd();
            }
        }
    }

    private void showEmptyOrLoadFailure(boolean refresh) {
        if (refresh) {
            // A failed refresh shows netErrorView and clears the rows. page and offset keep the
            // values the caller set.
            chargeRecordAdapter.setEmptyView(netErrorView);
            chargeRecordAdapter.setNewData(null);
        } else {
            // Step back so the adapter's retry asks for the same page again.
            page--;
            // Example: if page 2 fails, page drops to 1 and offset to 30, so the next loadNextPage
            // computes page 2 and offset 60 again.
            offset = page * pageSize;
            chargeRecordAdapter.loadMoreFail();
        }
    }

}
