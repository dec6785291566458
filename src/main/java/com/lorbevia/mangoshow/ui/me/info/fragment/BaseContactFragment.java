/*
 * Shows a paged, pull-to-refresh list of LiveUser entries in a RecyclerView, fetched through
 * RelationViewModel in pages of 30. initData builds the view model and adapter. initViews then
 * binds the views, wires the refresh and error/empty views and requests the first page, and later
 * pages come from the adapter's load-more callback. pageIndex and offset are shared by
 * reloadFirstPage, loadNextPage and loadContacts, and every response passes through
 * handleContactsResult into applyContacts. Subclasses choose the query through isDialogAttached
 * and supply its first argument through canLoadLazyData.
 */
package com.lorbevia.mangoshow.ui.me.info.fragment;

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
import com.lorbevia.mangoshow.data.model.LiveUser;
import com.lorbevia.mangoshow.data.model.Relation;
import com.lorbevia.mangoshow.data.model.UserBase;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.ui.base.LazyFragment;
import com.lorbevia.mangoshow.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mangoshow.ui.me.info.adapter.ContactInfoAdapter;
import com.lorbevia.mangoshow.ui.PageRouter;
import com.lorbevia.mangoshow.ui.widget.EmptyView;
import com.lorbevia.mangoshow.ui.widget.NetErrorView;
import com.lorbevia.mangoshow.vm.RelationViewModel;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseContactFragment extends LazyFragment {

    protected Context context;

    private Unbinder unbinder;
    private RelationViewModel relationViewModel;
    private ContactInfoAdapter adapter;
    private NetErrorView netErrorView;
    private EmptyView emptyView;

    /**
     * Zero-based page counter; reloadFirstPage and loadNextPage set offset to pageIndex *
     * pageSize, so page 2 with size 30 starts at offset 60.
     */
    private int pageIndex;
    private int pageSize = 30;
    private int offset;

    /**
     * Chooses the query in loadContacts: 0 runs getContacts, 1 runs getFollowing, and any other
     * value makes loads do nothing.
     */
    private int contactType;

    RecyclerView contactRv;
    SwipeRefreshLayout contactRefresh;

    /**
     * context可用,vm初始化
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        context = getContext();
        contactType = isDialogAttached();
        relationViewModel = ViewModelProviders.of(this).get(RelationViewModel.class);

        adapter = new ContactInfoAdapter();
        // The adapter calls loadNextPage when the user scrolls past the loaded items.
        adapter.setOnLoadMoreListener(this::loadNextPage, contactRv);
        // Child clicks on an item: unfollow_tv runs followUser, and head_container opens the live
        // page when the entry has a live value and the user info screen otherwise; other ids are
        // ignored.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            LiveUser liveUser = this.adapter.getItem(position);
            UserBase user = liveUser.getUser();
            Relation relation = liveUser.getRelation();
            long uid = user.getUid();
            switch (view.getId()) {
                case R.id.unfollow_tv:
                    followUser(relation, uid);
                    break;
                case R.id.head_container:
                    if (liveUser.getLive() == null) {
                        openUserInfo(uid);
                    } else {
                        PageRouter.openLive(context, this, uid);
                    }
                    break;
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initViews(View root) {
        // Needs initData to have run first, since adapter is used below; ButterKnife fills
        // contactRv and contactRefresh here.
        unbinder = ButterKnife.bind(this, root);

        contactRv.setLayoutManager(new LinearLayoutManager(context));
        adapter.bindToRecyclerView(contactRv);

        contactRefresh.setOnRefreshListener(this::reloadFirstPage);

        netErrorView = new NetErrorView(context);
        centerEmptyLayout(netErrorView);
        // Retry from the error view re-enables the swipe layout, shows its spinner and hides the
        // error view before reloading page 0; the empty view below does the same.
        netErrorView.setOnRefreshListener(it -> {
            contactRefresh.setEnabled(true);
            contactRefresh.setRefreshing(true);
            netErrorView.setVisibility(View.GONE);
            reloadFirstPage();
        });

        emptyView = new EmptyView(context);
        centerEmptyLayout(emptyView);
        emptyView.setOnRefreshListener(it -> {
            contactRefresh.setEnabled(true);
            contactRefresh.setRefreshing(true);
            emptyView.setVisibility(View.GONE);
            reloadFirstPage();
        });

        reloadFirstPage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if initViews never ran.
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    private void centerEmptyLayout(LinearLayoutCompat layout) {
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setGravity(Gravity.CENTER);
    }

    private void handleContactsResult(boolean isRefresh, ApiResponse<List<LiveUser>> response) {
        // The spinner stops on both success and failure.
        contactRefresh.setRefreshing(false);
        if (response.isSuccess()) {
            applyContacts(isRefresh, response);
        } else {
            // A failed next page undoes loadNextPage's increment, so the next load-more retries
            // the same offset: page 1 fails, pageIndex returns to 0, and the retry again requests
            // offset 30.
            if (!isRefresh) {
                pageIndex--;
                adapter.loadMoreFail();
            }
            // Any failure sets the network error view as the adapter's empty view and toasts the
            // server message.
            netErrorView.setVisibility(View.VISIBLE);
            adapter.setEmptyView(netErrorView);
            ToastUtil.showShortText(context, response.getMessage());
        }
    }

    private void applyContacts(boolean isRefresh, ApiResponse<List<LiveUser>> response) {
        List<LiveUser> contactList = response.getData();
        // Missing data is treated as an empty page.
        if (null == contactList) {
            contactList = new ArrayList<>();
        }
        if (isRefresh) {
            // A refresh replaces all items; disableLoadMoreIfNotFullPage stops load-more when the
            // first page doesn't fill the list.
            adapter.setNewData(contactList);
            adapter.disableLoadMoreIfNotFullPage();
            if (contactList.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                adapter.setEmptyView(emptyView);
            }
        } else {
            // An empty later page marks the end of the list; otherwise the items are appended and
            // load-more is re-armed.
            if (contactList.isEmpty()) {
                adapter.loadMoreEnd();
            } else {
                adapter.addData(contactList);
                adapter.loadMoreComplete();
            }
        }
    }

    private void reloadFirstPage() {
        pageIndex = 0;
        offset = pageIndex * pageSize;
        loadContacts(true);
    }

    private void loadNextPage() {
        pageIndex++;
        offset = pageIndex * pageSize;
        loadContacts(false);
    }

    private void loadContacts(boolean isRefresh) {
        switch (contactType) {
            case 0:
                // Each call observes a newly returned LiveData with the fragment as lifecycle
                // owner, passing canLoadLazyData's result as the first argument.
                relationViewModel.getContacts(canLoadLazyData(), offset, pageSize)
                        .observe(this, response -> handleContactsResult(isRefresh, response));
                break;
            case 1:
                relationViewModel.getFollowing(canLoadLazyData(), offset, pageSize)
                        .observe(this, response -> handleContactsResult(isRefresh, response));
                break;
        }
    }

    private void openUserInfo(long uid) {
        startActivity(UserInfoActivity.createIntent(context, uid));
    }

    private void followUser(Relation relation, long toUid) {
        // On success only the local relation flag is set and the whole list is redrawn; on failure
        // the server message is toasted.
        relationViewModel.followUser(true, toUid)
                .observe(this, response -> {
                    if (response.isSuccess()) {
                        relation.setFollow(true);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showShortText(context, response.getMessage());
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_contact;
    }

    /**
     * Subclass value that selects the query stored in contactType.
     */
    protected abstract int isDialogAttached();

    /**
     * Subclass value passed as the first argument of both relation queries.
     */
    protected abstract long canLoadLazyData();
}
