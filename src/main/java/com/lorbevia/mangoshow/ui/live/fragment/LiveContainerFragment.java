/*
 * Hosts one live room. It holds a two-page ViewPager with the clear overlay and live pages, a
 * slide view to move to the previous or next anchor, cover images animated during a slide, a combo
 * gift view and an overlay for special fragments. initData reads index and anchor and builds the
 * pages, and initViews binds views and wires the pager, guide and slide view. initLogic then loads
 * the anchor list from LivePlayActivity and refreshes slide buttons and covers. A combo
 * GiftSendEvent starts QuicklySendView, whose callback sends gifts via sendGift.
 */
package com.lorbevia.mangoshow.ui.live.fragment;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.data.result.ResultCode;
import com.lorbevia.mangoshow.im.ImClient;
import com.lorbevia.mangoshow.event.GiftSendEvent;
import com.lorbevia.mangoshow.event.InputPanelEvent;
import com.lorbevia.mangoshow.data.model.Anchor;
import com.lorbevia.mangoshow.data.model.Gift;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.ui.base.BaseFragment;
import com.lorbevia.mangoshow.ui.live.activity.LivePlayActivity;
import com.lorbevia.mangoshow.ui.live.adapter.LiveTabAdapter;
import com.lorbevia.mangoshow.ui.live.dialog.DiamondInsufficientDialog;
import com.lorbevia.mangoshow.ui.me.wallet.activity.WalletActivity;
import com.lorbevia.mangoshow.ui.widget.ConfirmDialog;
import com.lorbevia.mangoshow.ui.widget.LiveSlideGuide;
import com.lorbevia.mangoshow.ui.widget.LiveSlideView;
import com.lorbevia.mangoshow.ui.widget.QuicklySendView;
import com.lorbevia.mangoshow.ui.widget.ScrollableViewPager;
import com.lorbevia.mangoshow.vm.GiftViewModel;
import com.lorbevia.mangoshow.vm.GuideViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveContainerFragment extends BaseFragment {
  private LiveClearFragment clearFragment;
  private LiveFragment liveFragment;
  private GiftViewModel giftViewModel;
  private GuideViewModel guideViewModel;
  LiveSlideView mSlideLsv;
  ScrollableViewPager mContainerVp; // 容器ViewPager
  QuicklySendView mSendQsv; // 连击视图
  FrameLayout mSpecialFl;
  AppCompatImageView mPreCoverIv; // 前一个封面展示图
  AppCompatImageView mNextCoverIv; // 后一个封面展示图
  LiveSlideGuide mGuideLsg;
  /**
   * Measured once on the first global layout. Until then the hide animations target 0.
   */
  int slideHeight = 0; // slide view的高度
  private Unbinder unbinder;
  /**
   * Guards the global layout listener so that slideHeight is taken only the first time.
   */
  private boolean layoutReady;
  /**
   * Created on first use and reused afterwards, like diamondDialog.
   */
  private ConfirmDialog confirmDialog;
  private DiamondInsufficientDialog diamondDialog;

  private LiveTabAdapter tabAdapter;
  /**
   * Page 0 is the clear fragment and page 1 the live fragment. The pager opens on page 1.
   */
  List<Fragment> fragments;
  // 前后观看的主播列表
  private List<Anchor> anchors;
  // 外部指定从哪个位置打开的主播
  int index;
  // 当前的主播信息
  Anchor anchor;
  private FragmentActivity mHost;
  // 当前的连击礼物
  Gift gift;
  // 连击的loopId
  Long loopId;
  // 引导已读且已设置上下滑动时为true
  boolean guideActive;

  public static LiveContainerFragment newInstance() {
    return new LiveContainerFragment();
  }

  public static LiveContainerFragment newInstance2(int index, Anchor anchor) {
    Bundle args = new Bundle();
    args.putInt("index", index);
    args.putParcelable("anchor", anchor);

    LiveContainerFragment fragment = new LiveContainerFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_live_container;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Pairs with the register call in initData.
    EventBus.getDefault().unregister(this);
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  public void onPubKeyboardEvent(InputPanelEvent event) {
    if (mContainerVp != null) {
      // Paging is locked while the input panel is showing and unlocked when it hides.
      mContainerVp.setScrollable(!event.isShowing());
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  public void onShowQuicklySendView(GiftSendEvent event) {
    // Only a combo gift is stored in gift, and sendGift uses whatever is stored here.
    Gift sentGift = event.getGift();
    // 判断送出去的礼物是否是连击礼物
    if (sentGift == null || !sentGift.showQuicklySendView()) {
      return;
    }
    gift = sentGift;

    // The loopId is captured when the combo starts, and every sendGift call of that combo reuses
    // it.
    loopId = gift.getLoopId();
    mSendQsv.setActive(true);
    mSendQsv.start(gift.getIconUrl(), new QuicklySendCallback(this));
  }

  @Override
  protected void initViews(View root) {
    unbinder = ButterKnife.bind(this, root);

    // 消耗掉子view的点击事件
    mSpecialFl.setOnTouchListener((v, e) -> true);
    // 设置ViewPager
    setupViewPager();
    // 设置介绍层
    setupGuide();
    // 设置Slide相关元素
    setupSlideView();
  }

  @Override
  protected void initData(@Nullable Bundle savedInstanceState) {
    EventBus.getDefault().register(this);

    mHost = getActivity();
    Bundle args = getArguments();
    if (args != null) {
      index = args.getInt("index");
      anchor = args.getParcelable("anchor");
    }

    // Both pages start with the argument anchor and are later updated through setAnchor and
    // changeAnchor.
    clearFragment = LiveClearFragment.newInstance(anchor);
    liveFragment = LiveFragment.createWithAnchor(anchor);

    fragments = new ArrayList<>();
    fragments.add(clearFragment);
    fragments.add(liveFragment);

    tabAdapter = new LiveTabAdapter(getChildFragmentManager(), fragments);
    giftViewModel = ViewModelProviders.of(this).get(GiftViewModel.class);
    guideViewModel = ViewModelProviders.of(this).get(GuideViewModel.class);
  }

  /**
   * setCurrentAnchor runs this again, so every step must be safe to repeat.
   */
  @Override
  protected void initLogic() {
    // 加载主播列表信息
    loadAnchors();
    // Slide相关元素
    updateSlideButtons();
    // 重置cover的位置
    resetCoverPositions();
    // 图片加载
    loadCovers();
  }

  private void loadAnchors() {
    FragmentActivity activity = getActivity();
    // Any other host leaves anchors as it was. If anchors is null, slide buttons stay disabled and
    // no covers load.
    if (activity instanceof LivePlayActivity) {
      anchors = ((LivePlayActivity) activity).getAnchorList();
    }
  }

  private void setupGuide() {
    mGuideLsg.setOnClickListener(v -> {
      // 滑动引导过一次之后，就再也不加载了
      guideViewModel.readGuideOfLiveSlide();
      mGuideLsg.setVisibility(View.GONE);
      // Recomputing now enables the slide directions that the unread guide kept disabled.
      updateSlideButtons();
    });
  }

  private void setupSlideView() {
    mSlideLsv.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
      // The null check covers layout passes that arrive after unbind.
      if (!layoutReady && mSlideLsv != null) {
        layoutReady = true;
        slideHeight = mSlideLsv.getHeight();
        resetCoverPositions();
      }
    });

    mSlideLsv.setOnSlideListener(new LiveSlideListener(this));
  }

  private void setupViewPager() {
    // A limit equal to the page count keeps both pages alive while swiping.
    mContainerVp.setOffscreenPageLimit(fragments.size());
    mContainerVp.setAdapter(tabAdapter);
    mContainerVp.setCurrentItem(1);
    mContainerVp.addOnPageChangeListener(new PageChangeListener(this));
  }

  final void showSlideDisabledDialog() {
    // Built once, with only an OK button that dismisses it.
    if (confirmDialog == null) {
      confirmDialog = ConfirmDialog.newInstance(true);
      confirmDialog.setCancelVisible(false);
      confirmDialog.setMessage(getString(R.string.slide_live_remind));
      confirmDialog.setOkListener(dialog -> confirmDialog.dismissAllowingStateLoss());
    }

    // Showing is skipped while the earlier instance is still added, so the same dialog is never
    // added twice.
    if (confirmDialog.isAdded()) {
      return;
    }

    confirmDialog.show(getChildFragmentManager(),
        "slideDisabledDialog");
  }

  private void showDiamondDialog() {
    if (diamondDialog == null) {
      diamondDialog = new DiamondInsufficientDialog();
      // Both buttons dismiss and record an analytics event, and recharge also opens
      // WalletActivity.
      diamondDialog.setCancelListener(dialog -> {
        diamondDialog.dismissAllowingStateLoss();
        Analytics.getInstance().trackEvent(AnalyticsEvent.PRIVATE_ROOM_UNBALANCE_CANCEL);
      });

      diamondDialog.setRechargeListener(dialog -> {
        diamondDialog.dismissAllowingStateLoss();
        startActivity(WalletActivity.createIntent(mHost, false));
        Analytics.getInstance().trackEvent(AnalyticsEvent.PRIVATE_ROOM_UNBALANCE_RECHARGE);
      });
    }

    if (diamondDialog.isAdded()) {
      return;
    }

    diamondDialog.show(getChildFragmentManager(),
        "diamondInsufficientDialog");
  }

  private void loadCovers() {
    // With n anchors, index 0 loads only the next cover, index n-1 only the previous cover, and
    // anything between loads both. For example, n=5 with index=2 loads anchors 1 and 3, while an
    // index outside 0..n-1 loads nothing.
    if (anchors != null && anchors.size() > 1) {
      if (index == 0) {
        Anchor nextAnchor = anchors.get(index + 1);
        // 加载下一个主播的截图
        String coverUrl = getCoverUrl(nextAnchor);
        loadCover(coverUrl, mNextCoverIv);
      } else if (index == anchors.size() - 1) {
        Anchor preAnchor = anchors.get(index - 1);
        String coverUrl = getCoverUrl(preAnchor);
        loadCover(coverUrl, mPreCoverIv);
      } else if (index > 0 && index < anchors.size() - 1) {
        Anchor preAnchor = anchors.get(index - 1);
        String preCoverUrl = getCoverUrl(preAnchor);
        Anchor nextAnchor = anchors.get(index + 1);
        String nextCoverUrl = getCoverUrl(nextAnchor);

        loadCover(preCoverUrl, mPreCoverIv);
        loadCover(nextCoverUrl, mNextCoverIv);
      }
    }
  }

  /**
   * Both covers become invisible with zero margin. This runs on every initLogic and once more
   * after the first layout.
   */
  private void resetCoverPositions() {
    mPreCoverIv.setVisibility(View.INVISIBLE);
    setBottomMargin(mPreCoverIv, 0);
    mNextCoverIv.setVisibility(View.INVISIBLE);
    setTopMargin(mNextCoverIv, 0);
  }

  /**
   * Both margin helpers require RelativeLayout.LayoutParams; otherwise the cast throws
   * ClassCastException.
   */
  void setBottomMargin(AppCompatImageView view, int bottomMargin) {
    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
    lp.bottomMargin = bottomMargin;
    view.requestLayout();
  }

  void setTopMargin(AppCompatImageView view, int topMargin) {
    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
    lp.topMargin = topMargin;
    view.requestLayout();
  }

  // 供同包内的监听器类调用私有方法
  static void access$36400(LiveContainerFragment fragment, AppCompatImageView view, int topMargin) {
    fragment.setTopMargin(view, topMargin);
  }

  static void access$37400(LiveContainerFragment fragment, long count) {
    fragment.sendGift(count);
  }

  static void access$39600(LiveContainerFragment fragment, AppCompatImageView view, int bottomMargin) {
    fragment.setBottomMargin(view, bottomMargin);
  }

  /**
   * Requires anchor.getLive() to be non-null.
   */
  private String getCoverUrl(Anchor anchor) {
    return anchor.getLive().getCover();
  }

  private void loadCover(String url, AppCompatImageView view) {
    // A new loader with fit-center scaling is built for each call.
    MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(mHost);
    builder.setFitCenter(true);
    MangoImageLoader imageLoader = builder.build();
    imageLoader.display(url, view);
  }

  /**
   * Animates the previous cover's bottom margin from its current value to 0 over 200 ms, then
   * PreCoverSwitchEndListener receives toIndex. The same lp object is mutated on each frame, and
   * the null check covers frames after unbind.
   */
  final void showPreCover(int toIndex) {
    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mPreCoverIv.getLayoutParams();
    ValueAnimator valueAnimator = ValueAnimator.ofInt(lp.bottomMargin, 0);
    valueAnimator.setDuration(200);
    valueAnimator.addUpdateListener(animation -> {
      lp.bottomMargin = (int) animation.getAnimatedValue();
      if (mPreCoverIv != null) {
        mPreCoverIv.requestLayout();
      }
    });
    valueAnimator.addListener(new PreCoverSwitchEndListener(this, toIndex));
    valueAnimator.start();
  }

  /**
   * Mirrors showPreCover for the next cover, using topMargin and CoverSwitchEndListener.
   */
  final void showNextCover(int toIndex) {
    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mNextCoverIv.getLayoutParams();
    ValueAnimator valueAnimator = ValueAnimator.ofInt(lp.topMargin, 0);
    valueAnimator.setDuration(200);
    valueAnimator.addUpdateListener(animation -> {
      lp.topMargin = (int) animation.getAnimatedValue();
      if (mNextCoverIv != null) {
        mNextCoverIv.requestLayout();
      }
    });
    valueAnimator.addListener(new CoverSwitchEndListener(this, toIndex));
    valueAnimator.start();
  }

  /**
   * Returns the bottom margin to slideHeight in 100 ms with no end listener. For example, with
   * slideHeight 1800 and a margin of 600 it animates from 600 to 1800.
   */
  final void hidePreCover() {
    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mPreCoverIv.getLayoutParams();
    ValueAnimator valueAnimator = ValueAnimator.ofInt(lp.bottomMargin, slideHeight);
    valueAnimator.setDuration(100);
    valueAnimator.addUpdateListener(animation -> {
      lp.bottomMargin = (int) animation.getAnimatedValue();
      if (mPreCoverIv != null) {
        mPreCoverIv.requestLayout();
      }
    });
    valueAnimator.start();
  }

  /**
   * Mirrors hidePreCover for the next cover's top margin.
   */
  final void hideNextCover() {
    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mNextCoverIv.getLayoutParams();
    ValueAnimator valueAnimator = ValueAnimator.ofInt(lp.topMargin, slideHeight);
    valueAnimator.setDuration(100);
    valueAnimator.addUpdateListener(animation -> {
      lp.topMargin = (int) animation.getAnimatedValue();
      if (mNextCoverIv != null) {
        mNextCoverIv.requestLayout();
      }
    });
    valueAnimator.start();
  }

  public void updateSlideButtons() {
    // Fewer than two anchors disables both directions without showing the guide.
    if (anchors == null || anchors.size() <= 1) {
      mSlideLsv.setPositiveSlideEnabled(false);
      mSlideLsv.setNegativeSlideEnabled(false);
      return;
    }

    int anchorSize = anchors.size();
    // For example, with 3 anchors, index 0 enables only negative, index 2 only positive and index
    // 1 both. If the guide is unread or index is past the end, the guide is shown, both directions
    // are disabled and guideActive keeps its value.
    if (guideViewModel.hasReadGuideOfLiveSlide() && index < anchorSize) {
      guideActive = true;

      // 判断是否显示Positive Slide
      boolean enableSlideForward = index - 1 >= 0;
      // 判断是否显示Negative Slide
      boolean enableSlideBackForward = index + 1 <= anchorSize - 1;
      mSlideLsv.setPositiveSlideEnabled(enableSlideForward);
      mSlideLsv.setNegativeSlideEnabled(enableSlideBackForward);
    } else {
      mGuideLsg.setVisibility(View.VISIBLE);
      mSlideLsv.setPositiveSlideEnabled(false);
      mSlideLsv.setNegativeSlideEnabled(false);
    }
  }

  public void isDialogAttached() {
    // Only clears guideActive. The next updateSlideButtons call that passes the guide check sets
    // it again.
    guideActive = false;
  }

  public void showSpecialFragment(Fragment fragment) {
    // The container becomes visible at once, but commit is asynchronous, so the fragment appears
    // on a later frame.
    mSpecialFl.setVisibility(View.VISIBLE);
    FragmentManager fm = getChildFragmentManager();
    FragmentTransaction transaction = fm.beginTransaction();
    transaction.replace(R.id.fl_special, fragment);
    transaction.commit();
  }

  public void hideSpecialContainer() {
    // Only hides the container. The fragment placed by showSpecialFragment stays attached until it
    // is replaced.
    mSpecialFl.setVisibility(View.GONE);
  }

  public void setCurrentAnchor(int index, Anchor anchor) {
    this.index = index;
    this.anchor = anchor;

    // The combo view is hidden, but gift and loopId keep their values until the next combo
    // GiftSendEvent.
    mSendQsv.setVisibility(View.GONE);
    clearFragment.setAnchor(this.anchor);
    liveFragment.changeAnchor(this.anchor);
    // 重载
    initLogic();
  }

  final void openLiveAt(int toIndex) {
    // 越界判断
    if (anchors != null && toIndex >= 0 && toIndex < anchors.size()) {
      // The IM subscription moves from the current uid to the target uid before the activity
      // starts. This happens even when the fragment is no longer added and startActivity is
      // skipped.
      ImClient.unsubscribeLive(anchor.getUserBase().getUid());
      Anchor toAnchor = anchors.get(toIndex);
      ImClient.subscribeLive(toAnchor.getUserBase().getUid());
      Intent intent = LivePlayActivity.createIntent(mHost, toIndex, toAnchor);
      intent.putExtra("jump_form_container", true);
      if (isAdded()) {
        startActivity(intent);
      }
    }
  }

  /**
   * Needs both a combo gift and an anchor, or nothing is sent. Each call observes a new LiveData
   * tied to this fragment's lifecycle.
   */
  void sendGift(long count) {
    if (gift == null) {
      return;
    }

    if (anchor == null) {
      return;
    }

    long showId = anchor.getLive().getLiveId();
    long sendTo = anchor.getUserBase().getUid();
    if (gift.isBag()) {
      // 发送背包投喂
      giftViewModel.sendGiftBatch(gift.getGid(), showId, sendTo, loopId, count)
          .observe(this, result -> {
            // A failed bag send stops the combo and shows the server message, with no balance
            // check.
            if (!result.isSuccess()) {
              mSendQsv.stop();
              ToastUtil.showShortText(mHost, result.getMessage());
            }
          });
    } else {
      // 购买投喂
      giftViewModel.sendGift(gift.getGid(), showId, sendTo, loopId, count)
          .observe(this, result -> {
            if (result.isSuccess()) {
              // Only purchased gifts are tracked, with the count of this send.
              Analytics.getInstance().trackSendGift(count);
            } else {
              mSendQsv.stop();
              // 钻石余额不足需要触发弹框
              if (ResultCode.F_BALANCE == result.getCode()) {
                showDiamondDialog();
              } else {
                ToastUtil.showShortText(mHost, result.getMessage());
              }
            }
          });
    }
  }
}
