/*
 * Shows live streaming time records in a list that switches between a by-day and a by-month view,
 * using the same layout as the revenue screen. initData finds an optional TimeCallback and creates
 * the adapter and view model, and initViews binds the views and wires pull-to-refresh and the two
 * retry views. Each fetch goes through loadTime; onTimeLoaded passes success to the adapter and
 * the callback, and failure to the network-error view. period keeps the chosen tab, so every
 * reload repeats it.
 */
package com.lorbevia.mangoshow.ui.me.account.fragment;

import android.content.Context;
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
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.LiveTime;
import com.lorbevia.mangoshow.data.model.LiveTimeRecord;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.ui.base.LazyFragment;
import com.lorbevia.mangoshow.ui.me.account.adapter.LiveTimeAdapter;
import com.lorbevia.mangoshow.ui.widget.EmptyView;
import com.lorbevia.mangoshow.ui.widget.NetErrorView;
import com.lorbevia.mangoshow.vm.UserViewModel;

import java.util.List;

public class LiveTimeFragment extends LazyFragment {

    private Unbinder unbinder;
    /**
     * Package-private so LiveTimeFragment_ViewBinding can assign them; they are null before
     * initViews and after onDestroyView.
     */
    SwipeRefreshLayout refreshView;
    View dayIndicator;
    View monthIndicator;
    AppCompatTextView byDayTv;
    AppCompatTextView byMonthTv;
    RecyclerView recordRv;

    private Context context;
    private UserViewModel userViewModel;
    private LiveTimeAdapter adapter;
    /**
     * Optional; with the no-arg constructor it is taken from a parent fragment or host that
     * implements TimeCallback, else it stays null and the time callback is skipped.
     */
    private TimeCallback listener;
    private NetErrorView netErrorView;
    private EmptyView emptyView;
    /**
     * 0 is by day, which is the default and matches byDayTv starting selected, and 1 is by month;
     * any non-zero value loads monthly data.
     */
    private int period;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_record;
    }

    @Override
    protected void initData(@Nullable Bundle bundle) {
        context = getContext();
        // The callback is looked up here rather than in onAttach, and only when the constructor
        // gave none. A parent fragment that implements TimeCallback is preferred over the hosting
        // context.
        if (listener == null) {
            if (getParentFragment() instanceof TimeCallback) {
                listener = (TimeCallback) getParentFragment();
            } else if (context instanceof TimeCallback) {
                listener = (TimeCallback) context;
            }
        }
        adapter = new LiveTimeAdapter();
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
    }

    @Override
    protected void initViews(View parent) {
        // Fills the view fields and routes the tab clicks to onViewClicked; onDestroyView releases
        // the Unbinder.
        unbinder = ButterKnife.bind(this, parent);
        byDayTv.setSelected(true);
        recordRv.setLayoutManager(new LinearLayoutManager(context));
        adapter.bindToRecyclerView(recordRv);
        // Refreshes reload the tab recorded in period.
        refreshView.setOnRefreshListener(this::canLoadLazyData);
        netErrorView = new NetErrorView(context);
        centerLayout(netErrorView);
        netErrorView.setOnRefreshListener(view -> canLoadLazyData());
        // 初始化空数据视图,设置刷新事件
        emptyView = new EmptyView(context);
        centerLayout(emptyView);
        emptyView.setOnRefreshListener(view -> canLoadLazyData());
    }

    @Override
    protected void lazyLoad() {
        canLoadLazyData();
    }

    /*
     * 布局居中显示
     */
    private void centerLayout(LinearLayoutCompat view) {
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setGravity(Gravity.CENTER);
    }

    private void canLoadLazyData() {
        // Worked case: period 1 calls loadTime(true), and period 0 calls loadTime(false).
        loadTime(period != 0);
    }

    private void loadTime(boolean month) {
        // The spinner is shown before the request and cleared in onTimeLoaded on either outcome.
        // Each call observes a new LiveData tied to this fragment's lifecycle.
        refreshView.setRefreshing(true);
        userViewModel.getLiveTime(month).observe(this, this::onTimeLoaded);
    }

    private void onTimeLoaded(ApiResponse<LiveTime> response) {
        refreshView.setRefreshing(false);
        if (response.isSuccess()) {
            onTimeReceived(response.getData());
        } else {
            setStateView();
        }
    }

    private void setStateView() {
        // Clearing the data with null also removes rows from an earlier success, so the error view
        // stands alone.
        adapter.setEmptyView(netErrorView);
        adapter.setNewData(null);
    }

    private void onTimeReceived(LiveTime data) {
        // The callback receives the whole LiveTime even when it holds no records. data must be
        // non-null on success, because it is used without a check.
        if (listener != null) {
            listener.onTime(data);
        }
        List<LiveTimeRecord> records = data.getLiveTimeRecordList();
        // A null list and an empty list both show the empty view and its retry action.
        if (records == null || records.isEmpty()) {
            adapter.setEmptyView(emptyView);
            adapter.setNewData(null);
        } else {
            adapter.setNewData(records);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Each tab branch swaps the indicators and selected states, stores period for later refreshes,
     * and loads immediately. Unknown ids are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // by-day tab
            case R.id.record_day_tab:
                dayIndicator.setVisibility(View.VISIBLE);
                monthIndicator.setVisibility(View.INVISIBLE);
                byDayTv.setSelected(true);
                byMonthTv.setSelected(false);
                period = 0;
                loadTime(false);
                break;
            // by-month tab
            case R.id.record_month_tab:
                dayIndicator.setVisibility(View.INVISIBLE);
                monthIndicator.setVisibility(View.VISIBLE);
                byDayTv.setSelected(false);
                byMonthTv.setSelected(true);
                period = 1;
                loadTime(true);
                break;
        }
    }

    public LiveTimeFragment() {
    }

    /**
     * A listener given here stops initData from searching the parent fragment or context.
     */
    public LiveTimeFragment(TimeCallback listener) {
        this.listener = listener;
    }

    public interface TimeCallback {
        void onTime(LiveTime time);
    }
}
