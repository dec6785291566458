/*
 * Shows the hot tab of live anchors: a header holding a cover carousel, a bulletin ticker and a
 * grid of up to six anchors, followed by the inherited main grid. initViews builds the header,
 * lazyLoad starts observing bulletins, and requestAnchors loads a hot page that handleHotData
 * passes to the carousel and to updateAnchorLists. On refresh the first six anchors go to the
 * header grid and the rest go to the main adapter. Later pages are checked against both lists for
 * duplicates before they are appended. Main-list clicks are offset so their positions line up with
 * the order getAnchors() returns.
 */
package com.lorbevia.mangoshow.ui.home.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.data.model.Anchor;
import com.lorbevia.mangoshow.data.model.Bulletin;
import com.lorbevia.mangoshow.data.model.LiveHotData;
import com.lorbevia.mangoshow.loader.RoundedBannerImageLoader;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.im.ImClient;
import com.lorbevia.mangoshow.ui.PageRouter;
import com.lorbevia.mangoshow.ui.home.adapter.LiveAdapter;
import com.lorbevia.mangoshow.ui.widget.bulletinview.BulletinView;
import com.lorbevia.mangoshow.util.ClickUtils;
import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.util.ScreenUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class HotLiveFragment extends BaseLiveFragment {
    private Banner banner;
    private BulletinView bulletinView;
    /**
     * Header grid of up to six anchors, fed by liveAdapter and kept apart from the base class's
     * main list.
     */
    private RecyclerView recyclerView;

    /**
     * 封面轮播图片信息
     */
    private List<com.lorbevia.mangoshow.data.model.Banner> banners;
    /**
     * Holds at most the first six anchors of each refreshed page; when it is empty, main-list
     * positions need no offset.
     */
    private LiveAdapter liveAdapter;
    /**
     * Built in initViews and attached to the main adapter on the first successful refresh.
     */
    private View headerView;

    /**
     * 观察公告数据并更新bulletinView
     */
    private void addScrollListener() {
        // 请求走马灯数据
        miscViewModel.getBulletins().observe(this, result -> {
            // A failed result leaves the ticker as it was; only a successful result with no
            // bulletins hides it.
            if (result.isSuccess()) {
                List<Bulletin> bulletins = result.getData();
                if (bulletins == null || bulletins.isEmpty()) {
                    bulletinView.setVisibility(View.GONE);
                } else {
                    bulletinView.setVisibility(View.VISIBLE);
                    // Clearing before adding replaces the ticker's content, so each emission shows
                    // only the latest bulletins.
                    bulletinView.clear();
                    bulletinView.addBulletins(bulletins);
                }
            }
        });
    }

    /**
     * 创建封面轮播、公告和直播推荐的头布局
     */
    private View createHeaderView() {
        // Inflated without a parent because the main adapter, not a container, takes this view as
        // its header.
        View header = LayoutInflater.from(context).inflate(R.layout.header_hot_live, null);

        banner = header.findViewById(R.id.banner_home_headline);
        bulletinView = header.findViewById(R.id.bulletin_view);
        // 顶部直播推荐列表
        recyclerView = header.findViewById(R.id.live_rec_rv);
        recyclerView.setLayoutManager(createLayoutManager());
        liveAdapter = new LiveAdapter();
        liveAdapter.bindToRecyclerView(recyclerView);
        // Passing true makes onAnchorClick read from liveAdapter and use the position without an
        // offset.
        liveAdapter.setOnItemClickListener((adapter, view, position) -> onAnchorClick(view, position, true));

        LinearLayoutCompat.LayoutParams bannerLp = (LinearLayoutCompat.LayoutParams) banner.getLayoutParams();
        // 计算封面轮播的宽高
        bannerLp.width = ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(30);
        // Keeps a 345:80 shape on a width that leaves 30dp of margin; e.g. a 1035px width gives
        // 1035 * 80 / 345 = 240px, and integer division drops any fraction.
        bannerLp.height = bannerLp.width * 80 / 345;
        banner.setLayoutParams(bannerLp);
        banner.setImageLoader(new RoundedBannerImageLoader());
        banner.setOnBannerListener(position -> {
            // Clicks before the first successful refresh, or at a position the current banners
            // list lacks, do nothing.
            if (banners == null || banners.isEmpty()) {
                return;
            }
            if (position >= banners.size()) {
                return;
            }
            PageRouter.open(this, banners.get(position).getMangoUrl());
        });
        // 设置Bulletin的点击事件监听
        bulletinView.setOnBulletinClickListener(bulletin -> {
            // Only types 0 to 3 open the bulletin's link; a click on any other type is ignored.
            int bulletinType = bulletin.getType();
            switch (bulletinType) {
                case 0:
                case 1:
                case 2:
                case 3:
                    PageRouter.open(this, bulletin.getMangoUrl());
                    break;
                default:
                    break;
            }
        });
        return header;
    }

    public static HotLiveFragment newInstance() {
        return new HotLiveFragment();
    }

    @Override
    protected void requestAnchors(boolean refresh) {
        // offset and pageSize come from the base class, and refresh is carried into the result
        // handler to choose replace or append.
        anchorViewModel.loadLiveHot(offset, pageSize).observe(this, result -> handleHotData(refresh, result));
    }

    @Override
    protected void lazyLoad() {
        addScrollListener();
        super.lazyLoad();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The main list gets its own LiveAdapter, separate from liveAdapter in the header.
        return new LiveAdapter();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(context, 2);
    }

    @Override
    protected List<Anchor> getAnchors() {
        // When the header grid has anchors, a new list is built with them first and the main
        // anchors after; otherwise the main adapter's own list is returned.
        if (!liveAdapter.getData().isEmpty()) {
            List<Anchor> anchors = new ArrayList<>();
            anchors.addAll(liveAdapter.getData());
            anchors.addAll(adapter.getData());
            return anchors;
        }
        return adapter.getData();
    }

    @Override
    public void onDestroyView() {
        // The null check covers a teardown that happens before initViews has built the header.
        if (bulletinView != null) {
            bulletinView.stop();
        }
        super.onDestroyView();
    }

    /**
     * 处理热门数据
     */
    private void handleHotData(boolean refresh, ApiResponse<LiveHotData> result) {
        // The refresh spinner stops on every response, whether it succeeded or failed.
        mRefreshSl.setRefreshing(false);
        if (result.isSuccess()) {
            LiveHotData data = result.getData();
            // 头布局
            if (refresh) {
                // 设置轮播图片链接
                banners = data.getBanners();
                // The header also holds the first anchors, so it is attached with or without
                // banners. The count check keeps repeated refreshes from adding it twice.
                // 将头布局添加到adapter
                if (adapter.getHeaderLayoutCount() == 0) {
                    adapter.addHeaderView(headerView);
                }
                if (banners == null || banners.isEmpty()) {
                    banner.setVisibility(View.GONE);
                } else {
                    banner.setVisibility(View.VISIBLE);
                    // The carousel gets only image URLs; a click looks its target up by position
                    // in banners, so both lists keep the same order and length.
                    List<String> images = new ArrayList<>();
                    for (com.lorbevia.mangoshow.data.model.Banner banner : banners) {
                        images.add(banner.getImgUrl());
                    }
                    banner.setImages(images);
                    banner.start();
                }
            }
            // Anchors are applied for both refreshes and later pages, while only a refresh touches
            // the carousel.
            updateAnchorLists(refresh, result.getData().getAnchors());
        } else {
            handleLoadFailure(refresh);
        }
    }

    @Override
    protected void onItemClick(View view, int position) {
        // Passing false makes main-list positions shift past the header anchors.
        onAnchorClick(view, position, false);
    }

    @Override
    protected void initViews(View root) {
        super.initViews(root);
        // The header is built here and reused by every later refresh.
        headerView = createHeaderView();
    }

    /**
     * @param position RecyclerView中的item位置
     */
    private void onAnchorClick(View view, int position, boolean isHeadListItem) {
        // A rapid repeat tap on the same view is dropped before any lookup or subscription.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        Anchor anchor;
        if (isHeadListItem) {
            anchor = liveAdapter.getItem(position);
        } else {
            anchor = (Anchor) adapter.getItem(position);
        }
        // A missing item ends the click without subscribing or opening playback.
        if (anchor == null) {
            return;
        }
        // The anchor's live channel is subscribed before playback is opened.
        ImClient.subscribeLive(anchor.getUserBase().getUid());
        // Main list positions are shifted past the header anchors so they index into
        // getAnchors(). For example, with 6 header anchors, main position 2 maps to 8.
        if (liveAdapter.getData().isEmpty() || isHeadListItem) {
            openLivePlay(position);
        } else {
            openLivePlay(position + liveAdapter.getData().size());
        }
        Analytics.getInstance().trackEvent(AnalyticsEvent.ENTRY_ROOM_HOT);
    }

    /**
     * 更新直播推荐列表和adapter的数据集合
     */
    private void updateAnchorLists(boolean refresh, List<Anchor> anchors) {
        if (refresh) {
            // An empty refresh clears both grids, hides the header grid and shows the base class's
            // empty view in the main list.
            if (anchors == null || anchors.isEmpty()) {
                liveAdapter.setNewData(null);    // 清空旧数据
                recyclerView.setVisibility(View.GONE);
                adapter.setEmptyView(emptyView);
                adapter.setNewData(null);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                // Six or fewer anchors all go to the header grid and the main list is emptied.
                if (anchors.size() <= 6) {
                    liveAdapter.setNewData(anchors);
                    // Children of any empty view set earlier are removed, so it stays blank while
                    // the header grid has content.
                    if (adapter.getEmptyView() != null) {
                        ((ViewGroup) adapter.getEmptyView()).removeAllViews();
                    }
                    adapter.setNewData(null);
                    adapter.disableLoadMoreIfNotFullPage();
                } else {
                    // With 20 anchors, indices 0 to 5 fill the header grid and indices 6 to 19 (14
                    // anchors) fill the main list, each copied into its own list.
                    List<Anchor> anchors1 = new ArrayList<>(6);
                    anchors1.addAll(anchors.subList(0, 6));
                    liveAdapter.setNewData(anchors1);
                    List<Anchor> anchors2 = new ArrayList<>(anchors.size() - 6);
                    anchors2.addAll(anchors.subList(6, anchors.size()));
                    adapter.setNewData(anchors2);
                    adapter.disableLoadMoreIfNotFullPage();
                }
            }
        } else {
            if (anchors == null || anchors.isEmpty()) {
                // An empty later page tells the adapter there is nothing more to load.
                adapter.loadMoreEnd();
            } else {
                // The new page is passed to removeDuplicateAnchors together with every anchor
                // already shown in both grids before it is added.
                appendAnchors(anchors);
                adapter.addData(anchors);
                adapter.loadMoreComplete();
            }
        }
    }

    /**
     * 对照直播推荐列表和adapter中已有的数据，去除新加载数据中的重复项
     */
    private void appendAnchors(List<Anchor> anchors) {
        // liveAdapter's data is copied first, so adding the main list's anchors leaves the header
        // grid's own list untouched.
        List<Anchor> oldAnchors = new ArrayList<>(liveAdapter.getData());
        oldAnchors.addAll(adapter.getData());
        removeDuplicateAnchors(oldAnchors, anchors);
    }
}
