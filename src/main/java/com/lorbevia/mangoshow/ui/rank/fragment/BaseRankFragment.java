/*
 * Shows one paged gift ranking list for a country, an optional target user, a
 * contribution-or-wealth flag and a time period, with pull-to-refresh and load-more. Its settings
 * come from fragment arguments, else from saved state, else from setters called before initData.
 * initData builds the adapter and view models, initViews binds the views and the error view, and
 * lazyLoad starts the first fetch. fetchRank sends the result to onRankLoaded, which passes it to
 * applyRankResult or onRankLoadFailed; page, offset and pageSize are shared by refresh, loadMore
 * and fetchRank. Country changes arrive over EventBus, registered in initData and unregistered in
 * onDestroyView, and trigger a refresh.
 */
package com.lorbevia.mangoshow.ui.rank.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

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
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.data.model.GiftRank;
import com.lorbevia.mangoshow.data.model.RankCountryChangedEvent;
import com.lorbevia.mangoshow.data.model.RankPeriod;
import com.lorbevia.mangoshow.data.model.Relation;
import com.lorbevia.mangoshow.data.model.UserBase;
import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.ui.base.LazyFragment;
import com.lorbevia.mangoshow.ui.live.activity.LivePushActivity;
import com.lorbevia.mangoshow.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mangoshow.ui.rank.adapter.RankAdapter;
import com.lorbevia.mangoshow.ui.rank.dialog.RankDialog;
import com.lorbevia.mangoshow.ui.rank.widget.RankTopHeaderView;
import com.lorbevia.mangoshow.ui.PageRouter;
import com.lorbevia.mangoshow.ui.widget.NetErrorView;
import com.lorbevia.mangoshow.vm.GiftViewModel;
import com.lorbevia.mangoshow.vm.RelationViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
* 排行榜页面
*/
public class BaseRankFragment extends LazyFragment {

  /**
   * Host activity, captured in initData and used as the Context for the layout manager, intents,
   * toasts, the error view and the header view.
   */
  private Context mHost;

  /**
   * Returned by ButterKnife.bind in initViews and released in onDestroyView; it stays null until
   * the view is bound.
   */
  private Unbinder unbinder;

  /**
   * Package-private so the generated view binding can assign it from the layout; it is null again
   * after unbind.
   */
  SwipeRefreshLayout mRefreshSl;
  RecyclerView mRankRv;
  private NetErrorView netErrorView;
  private GiftViewModel giftViewModel;
  private RelationViewModel relationViewModel;
  private RankAdapter adapter;
  private RankTopHeaderView topHeaderView;

  /**
   * True when the parent fragment is a RankDialog; then no top-three header is added and every
   * returned row goes straight into the list.
   */
  private boolean inRankDialog;
  private int pageSize = 30;     // 每页的大小；
  /**
   * A value of 0 means no target, and fetchRank then sends null instead of an id.
   */
  private long targetId;         // 目标用户，展示特定用户的排行
  private int page;              // 当前页码
  /**
   * Always page * pageSize after a load-more; for example page 2 with a size of 30 gives 60.
   */
  private int offset;            // 页面的起始坐标
  private boolean contribution;  // true 贡献榜；false 财富榜；
  /**
   * Stored in a Bundle by its enum name and read back with valueOf, so it must be non-null when
   * state is saved.
   */
  private RankPeriod period;     // 统计时间段
  private String country;        // 国家

  /**
   * Has no arguments, so initData keeps whatever values the setters gave country, contribution and
   * period unless saved state overrides them.
   */
  public static BaseRankFragment newInstance() {
    return new BaseRankFragment();
  }

  /**
   * Builds an instance with arguments and a null country, which then take priority over any setter
   * values.
   */
  public static BaseRankFragment newInstanceFor(long tid, boolean contribution, RankPeriod period) {
    return newInstanceWithCountry(null, tid, contribution, period);
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_base_rank;
  }

  @Override protected void initData(@Nullable Bundle savedInstanceState) {
    // EventBus 监听国家切换事件
    EventBus.getDefault().register(this);
    mHost = getActivity();
    inRankDialog = getParentFragment() instanceof RankDialog;

    // Arguments win over saved state; when arguments exist, a saved state is ignored, and when
    // neither exists the fields keep their setter values.
    Bundle bundle = getArguments();
    if (bundle != null) {
      country = bundle.getString("country");
      targetId = bundle.getLong("tid");
      contribution = bundle.getBoolean("rank_contribution");
      // valueOf throws if the stored name is missing or matches no RankPeriod constant.
      period = RankPeriod.valueOf(bundle.getString("rank_period"));
    } else if (savedInstanceState != null) {
      country = savedInstanceState.getString("country");
      targetId = savedInstanceState.getLong("tid");
      contribution = savedInstanceState.getBoolean("rank_contribution");
      period = RankPeriod.valueOf(savedInstanceState.getString("rank_period"));
    }

    // The adapter takes contribution and inRankDialog as they are now, so both must be settled
    // before this line.
    adapter = new RankAdapter(contribution, inRankDialog);
    adapter.setHeaderAndEmpty(true);
    adapter.setOnLoadMoreListener(this::loadMore, mRankRv);
    adapter.setOnItemChildClickListener((adapter, view, position) -> {
      // Looks up the row by position and ignores clicks on rows that have no item.
      GiftRank rank = this.adapter.getItem(position);
      if (rank == null) return;
      switch (view.getId()) {
        case R.id.item_rank_root_view:
          // 打开直播间；
          if (!LivePushActivity.liveStarted && rank.getLive() != null) {
            // Opens the user's live room only while this app is not itself broadcasting and the
            // ranked user has a live; otherwise the profile opens.
            showUserCard(rank);
          } else {
            openUserInfo(rank);
          }
          break;
        case R.id.follow:
          followUser(rank);
          trackRankFollowClick();
          break;
      }
    });

    // Both view models are scoped to this fragment, so their LiveData observers follow its
    // lifecycle.
    giftViewModel = ViewModelProviders.of(this).get(GiftViewModel.class);
    relationViewModel = ViewModelProviders.of(this).get(RelationViewModel.class);
  }

  private void showUserCard(GiftRank rank) {
    UserBase user = rank.getUser();
    if (user != null) {
      PageRouter.openLive(mHost, this, user.getUid());
    }
  }

  /**
   * Starts the profile screen for the ranked user's uid; the rank is expected to carry a user.
   */
  private void openUserInfo(GiftRank rank) {
    UserBase user = rank.getUser();
    startActivity(UserInfoActivity.createIntent(mHost, user.getUid()));
  }

  /**
   * 关注榜单中的用户
   */
  private void followUser(GiftRank rank) {
    UserBase user = rank.getUser();
    // On success, marks the row's relation as followed and redraws the whole list; the server
    // message is shown as a toast whether or not the call succeeded.
    relationViewModel.followUser(true, user.getUid()).observe(this, response -> {
      if (response.isSuccess()) {
        Relation relation = rank.getRelation();
        if (relation != null) {
          relation.setFollow(true);
          adapter.notifyDataSetChanged();
        }
      }
      ToastUtil.showShortText(mHost, response.getMessage());
    });
  }

  @Override protected void initViews(View rootView) {
    unbinder = ButterKnife.bind(this, rootView);
    LinearLayoutManager layoutManager = new LinearLayoutManager(mHost);
    mRankRv.setLayoutManager(layoutManager);
    adapter.bindToRecyclerView(mRankRv);
    mRefreshSl.setOnRefreshListener(this::refresh);
    // 网络异常时展示的视图
    netErrorView = new NetErrorView(mHost);
    netErrorView.setImage(0);
    // Gives the error view full width, a 60dp top margin and centred content before it is used as
    // the empty view.
    centerEmptyView(netErrorView);
    // Retrying from the error view shows the spinner by hand, because refresh does not, and then
    // reloads from page 0.
    netErrorView.setOnRefreshListener((view) -> {
      mRefreshSl.setRefreshing(true);
      refresh();
    });
  }

  /**
   * 向下平移一定距离并居中
   */
  private void centerEmptyView(LinearLayoutCompat errorView) {
    // Full width and wrapped height; the dp value is converted to pixels for the current screen
    // density.
    LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    params.topMargin = DensityUtils.dpToPx(60);
    errorView.setLayoutParams(params);
    errorView.setGravity(Gravity.CENTER);
  }

  /**
   * First load: page and offset are still 0, so this requests the first page as a refresh.
   */
  @Override protected void lazyLoad() {
    mRefreshSl.setRefreshing(true);
    fetchRank(true);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Pairs with the register call in initData so events stop reaching this fragment once its view
    // is gone.
    EventBus.getDefault().unregister(this);
    if (unbinder != null) unbinder.unbind();
  }

  /**
   * 国家发生切换
   */
  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED) public void onRankCountryChanged(RankCountryChangedEvent event) {
    // 更改国家
    country = event.getCountry();
    // 重新读取数据
    refresh();
  }

  /**
   * Resets the paging so the next fetch replaces the list from offset 0 with 30 rows.
   */
  private void refresh() {
    page = 0;
    offset = 0;
    pageSize = 30;
    fetchRank(true);
  }

  /**
   * From a refresh, the first call gives page 1 and offset 30, and the next gives page 2 and
   * offset 60.
   */
  private void loadMore() {
    page++;
    offset = page * pageSize;
    fetchRank(false);
  }

  @Override public void onSaveInstanceState(@NonNull Bundle state) {
    super.onSaveInstanceState(state);
    state.putString("country", country);
    state.putLong("tid", targetId);
    state.putBoolean("rank_contribution", contribution);
    // The keys match those read in initData, so a fragment without arguments restores these
    // values.
    state.putString("rank_period", period.name());
  }

  /**
   * country is read on every fetch, so a later change takes effect on the next refresh or
   * load-more.
   */
  public void setCountry(String country) {
    this.country = country;
  }

  public void setPeriod(RankPeriod period) {
    this.period = period;
  }

  public void setContribution(boolean contribution) {
    this.contribution = contribution;
  }

  /* 创建一个指定了国家的榜单页面 */
  private static BaseRankFragment newInstanceWithCountry(String country, long tid, boolean contribution, RankPeriod period) {
    // Uses the same keys that initData and onSaveInstanceState use.
    Bundle bundle = new Bundle();
    bundle.putString("country", country);
    bundle.putLong("tid", tid);
    bundle.putBoolean("rank_contribution", contribution);
    bundle.putString("rank_period", period.name());
    BaseRankFragment fragment = new BaseRankFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * @param refresh 刷新还是加载更多
   */
  private void fetchRank(boolean refresh) {
    // A target id of 0 becomes null, so the request is not tied to one user.
    Long tid = targetId != 0 ? Long.valueOf(targetId) : null;
    // The contribution board uses fetchGiftRank and the wealth board uses fetchGiftRankPage, both
    // with the same offset and size; each call adds a new observer tied to this fragment.
    if (contribution) {
      giftViewModel.fetchGiftRank(country, tid, period, offset, pageSize).observe(this, result -> onRankLoaded(refresh, result));
    } else {
      giftViewModel.fetchGiftRankPage(country, tid, period, offset, pageSize).observe(this, result -> onRankLoaded(refresh, result));
    }
  }

  /**
   * 排行榜加载完毕
   *
   * @param refresh  刷新
   * @param response 网络返回的数据
   */
  private void onRankLoaded(boolean refresh, ApiResponse<List<GiftRank>> response) {
    // The spinner is stopped whether the load succeeded or failed.
    mRefreshSl.setRefreshing(false);
    // The header is added only on a refresh and only while the adapter has no header yet, so it is
    // created once and reused.
    if (refresh && adapter.getHeaderLayoutCount() == 0 && !inRankDialog) {  // 前3名为排行榜组件；
      topHeaderView = new RankTopHeaderView(mHost, inRankDialog);
      adapter.addHeaderView(topHeaderView);
    }
    if (response.isSuccess()) {
      applyRankResult(refresh, response);
    } else {
      onRankLoadFailed(refresh);
    }
  }

  /**
   * 应用榜单数据
   *
   * @param refresh  刷新
   * @param response 网络返回的数据
   */
  private void applyRankResult(boolean refresh, ApiResponse<List<GiftRank>> response) {
    List<GiftRank> list = response.getData();
    if (refresh) {
      // An empty or missing refresh result clears the list and shows the empty layout.
      if (list == null || list.isEmpty()) {
        adapter.setEmptyView(R.layout.layout_list_empty, mRankRv);
        adapter.setNewData(null);
      } else {
        if (inRankDialog) {
          adapter.setNewData(list);
          adapter.disableLoadMoreIfNotFullPage();
        } else {
          int listSize = list.size();
          // With 10 rows, rows 0 to 2 go to the header and rows 3 to 9 (seven rows) go to the
          // list; with 3 or fewer rows, all go to the header and the list shows the empty layout.
          if (listSize > 3) {
            topHeaderView.bindRanks(contribution, list.subList(0, 3));
            adapter.setNewData(list.subList(3, listSize));
            adapter.disableLoadMoreIfNotFullPage();
          } else {
            topHeaderView.bindRanks(contribution, list);
            adapter.setEmptyView(R.layout.layout_list_empty, mRankRv);
            adapter.setNewData(null);
          }
        }
      }
    } else {
      // An empty page ends load-more; otherwise the rows are appended and load-more is re-armed.
      if (list == null || list.isEmpty()) {
        adapter.loadMoreEnd();
      } else {
        adapter.addData(list);
        adapter.loadMoreComplete();
      }
    }
  }

  /**
   * 读取排行榜失败
   *
   * @param refresh 刷新 or 加载更多
   */
  private void onRankLoadFailed(boolean refresh) {
    // A failed refresh clears the list and shows the network error view, whose retry calls
    // refresh.
    if (refresh) {
      adapter.setEmptyView(netErrorView);
      adapter.setNewData(null);
    } else {
      // Step back so the next load-more asks for the same page again.
      page--;
      adapter.loadMoreFail();
    }
  }

  /**
   * 关注按钮统计埋点
   */
  private void trackRankFollowClick() {
    // Logs one event per period and board type; a period outside these three cases logs nothing.
    switch (period) {
      case DAILY:
        if (contribution) {
          Analytics.getInstance().trackEvent(AnalyticsEvent.RANK_CTB_DAY_FOLLOW);
        } else {
          Analytics.getInstance().trackEvent(AnalyticsEvent.RANK_PFT_DAY_FOLLOW);
        }
        break;
      case WEEKLY:
        if (contribution) {
          Analytics.getInstance().trackEvent(AnalyticsEvent.RANK_CTB_WEEK_FOLLOW);
        } else {
          Analytics.getInstance().trackEvent(AnalyticsEvent.RANK_PFT_WEEK_FOLLOW);
        }
        break;
      case MONTHLY:
        if (contribution) {
          Analytics.getInstance().trackEvent(AnalyticsEvent.RANK_CTB_MONTH_FOLLOW);
        } else {
          Analytics.getInstance().trackEvent(AnalyticsEvent.RANK_PFT_MONTH_FOLLOW);
        }
        break;
    }
  }
}
