/*
 * Shows a live room's administrators in a pull-to-refresh list and lets the user revoke an admin
 * or open a profile. initData reads the arguments, builds the adapter with its click handling and
 * gets both view models. initViews binds the views, attaches the adapter and builds the empty and
 * error placeholders. initLogic then starts the first load. Because initViews uses the adapter
 * created in initData, initData has to run first. Each successful load posts an AdminChangeEvent
 * with the number of admins received. A revoke removes the row only after the server confirms it.
 */
package com.lorbevia.mangoshow.ui.live.fragment;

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
import com.lorbevia.mangoshow.event.AdminChangeEvent;
import com.lorbevia.mangoshow.data.model.UserRelation;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.ui.base.BaseFragment;
import com.lorbevia.mangoshow.ui.live.adapter.AdminAdapter;
import com.lorbevia.mangoshow.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mangoshow.ui.widget.EmptyView;
import com.lorbevia.mangoshow.ui.widget.LinearItemDecoration;
import com.lorbevia.mangoshow.ui.widget.NetErrorView;
import com.lorbevia.mangoshow.vm.LiveUserViewModel;
import com.lorbevia.mangoshow.vm.LiveViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AdminFragment extends BaseFragment {

    /**
     * Package-private so AdminFragment_ViewBinding can assign them during ButterKnife.bind in
     * initViews. They are null before that call and again after onDestroyView unbinds.
     */
    RecyclerView mAdminRv;
    SwipeRefreshLayout mRefreshSl;

    private Context context;
    private Unbinder unbinder;

    private long liveId;
    /**
     * Used as the limit of the single fetch from offset 0, so the list shows at most this many
     * admins and never pages further.
     */
    private int adminLimit;

    private AdminAdapter adapter;

    private LiveViewModel liveViewModel;
    private LiveUserViewModel liveUserViewModel;

    private NetErrorView netErrorView;
    private EmptyView emptyView;

    /**
     * The values travel in the arguments Bundle, so Android restores them when it recreates the
     * fragment. The keys must match the ones read in initData.
     */
    public static AdminFragment newInstance(boolean isAnchor, long liveId, int adminLimit) {
        Bundle args = new Bundle();
        args.putBoolean("is_anchor", isAnchor);
        args.putLong("live_id", liveId);
        args.putInt("admin_limit", adminLimit);
        AdminFragment fragment = new AdminFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_admin;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        context = getContext();
        Bundle arguments = getArguments();
        boolean isAnchor = arguments.getBoolean("is_anchor");
        liveId = arguments.getLong("live_id");
        adminLimit = arguments.getInt("admin_limit");
        adapter = new AdminAdapter(isAnchor);
        // The position is the adapter position at click time. The uid is read from that row before
        // the switch, so both the revoke and the profile branches act on the same user.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            UserRelation node = this.adapter.getItem(position);
            long uid = node.getUser().getUid();
            switch (view.getId()) {
                case R.id.tv_admin:
                    removeAdmin(uid, position);
                    break;
                case R.id.admin_iv_avatar:
                    startUserInfo(uid);
                    break;
            }
        });

        // Scoped to this fragment through ViewModelProviders.of(this), so these instances live
        // only as long as the fragment does.
        liveViewModel = ViewModelProviders.of(this).get(LiveViewModel.class);
        liveUserViewModel = ViewModelProviders.of(this).get(LiveUserViewModel.class);
    }

    private void startUserInfo(long uid) {
        startActivity(UserInfoActivity.createIntent(context, uid));
    }

    /**
     * The row is removed only after the server accepts the change. On failure the list stays as it
     * is and the server message is shown. The row is looked up by uid when the response arrives.
     */
    private void removeAdmin(long uid, int position) {
        liveUserViewModel.setAdmin(liveId, uid, false)
                .observe(this, response -> {
                    if (response.isSuccess()) {
                        // If no row with this uid is left when the response arrives, the search
                        // returns -1 and nothing is removed.
                        int index = indexOfUid(uid);
                        if (index >= 0) {
                            adapter.remove(index);
                        }
                        // Removing the last admin switches the list to the empty placeholder, just
                        // as an empty load does.
                        if (adapter.getData().isEmpty()) {
                            adapter.setEmptyView(emptyView);
                            adapter.setNewData(null);
                        }
                    } else {
                        ToastUtil.showShortText(context, response.getMessage());
                    }
                });
    }

    /**
     * Linear scan that returns the first matching index, or -1 when there is no match. For
     * example, with row uids [5, 9, 12], uid 9 gives 1 and uid 7 gives -1.
     */
    private int indexOfUid(long uid) {
        List<UserRelation> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getUser().getUid() == uid) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void initViews(View view) {
        unbinder = ButterKnife.bind(this, view);

        mAdminRv.setLayoutManager(new LinearLayoutManager(context));
        mAdminRv.addItemDecoration(createItemDecoration());
        adapter.bindToRecyclerView(mAdminRv);

        // A swipe shows its own spinner. The placeholder buttons below turn the spinner on
        // themselves before calling reload, because no gesture did it for them.
        mRefreshSl.setOnRefreshListener(this::reload);

        netErrorView = new NetErrorView(context);
        setupEmptyLayout(netErrorView);
        netErrorView.setOnRefreshListener(v -> {
            mRefreshSl.setRefreshing(true);
            reload();
        });

        emptyView = new EmptyView(context);
        setupEmptyLayout(emptyView);
        emptyView.setOnRefreshListener(v -> {
            mRefreshSl.setRefreshing(true);
            reload();
        });
    }

    /**
     * Fills the list area and centres its content, so a placeholder set as the adapter's empty
     * view sits in the middle of the screen.
     */
    private void setupEmptyLayout(LinearLayoutCompat layout) {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(lp);
        layout.setGravity(Gravity.CENTER);
    }

    private LinearItemDecoration createItemDecoration() {
        // Converts 30 dp to pixels; this is passed as itemHeight together with the divider colour.
        int itemHeight = DensityUtils.dpToPx(30);
        int color = context.getResources().getColor(R.color.white_20);
        return new LinearItemDecoration(context, LinearLayoutManager.VERTICAL, itemHeight, color);
    }

    @Override
    protected void initLogic() {
        // The spinner is turned on before the first request, and onAdminsLoaded turns it off
        // whatever the result.
        mRefreshSl.setRefreshing(true);
        loadAdmin();
    }

    private void loadAdmin() {
        // One request from offset 0 with limit adminLimit. Its result is delivered to
        // onAdminsLoaded while this fragment's lifecycle is active.
        liveViewModel.fetchUserRelationsList(liveId, 0, adminLimit)
                .observe(this, this::onAdminsLoaded);
    }

    private void reload() {
        loadAdmin();
    }

    /**
     * A successful response with null or empty data shows the empty view and posts a count of 0. A
     * non-empty response replaces the rows and posts their count, so 3 admins post 3. A failed
     * response shows the network error view and posts nothing.
     */
    private void onAdminsLoaded(ApiResponse<List<UserRelation>> response) {
        mRefreshSl.setRefreshing(false);
        if (response.isSuccess()) {
            List<UserRelation> data = response.getData();
            int adminCount = 0;
            if (data == null || data.isEmpty()) {
                adapter.setEmptyView(emptyView);
                adapter.setNewData(null);
            } else {
                adapter.setNewData(data);
                adminCount = data.size();
            }
            AdminChangeEvent event = new AdminChangeEvent(adminCount);
            EventBus.getDefault().post(event);
        } else {
            adapter.setEmptyView(netErrorView);
            adapter.setNewData(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where the view was destroyed before initViews bound it.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
