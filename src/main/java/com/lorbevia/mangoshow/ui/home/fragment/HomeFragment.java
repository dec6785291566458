/*
 * Home screen with four anchor-list tabs in a ViewPager and a horizontal strip of followed anchors
 * whose panel fades in and out. It also has a check-in button, shown when the Checkin argument
 * allows it, a search button and a location prompt. The followed strip reloads through
 * AnchorViewModel when the fragment resumes or becomes visible, if at least two minutes have
 * passed since the last non-empty load. Panel fades are guarded by likePanelVisible, by whether
 * the animator is already running and by likeEmpty, so an empty strip is never faded in. Once
 * location permission is held or granted under request code 200, it is announced with a
 * LocationPermissionEvent on EventBus.
 */
package com.lorbevia.mangoshow.ui.home.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.im.ImClient;
import com.lorbevia.mangoshow.data.model.Anchor;
import com.lorbevia.mangoshow.data.model.Checkin;
import com.lorbevia.mangoshow.data.repository.LocationRepo;
import com.lorbevia.mangoshow.event.LocationPermissionEvent;
import com.lorbevia.mangoshow.ui.PageRouter;
import com.lorbevia.mangoshow.ui.base.BaseFragment;
import com.lorbevia.mangoshow.ui.home.activity.SearchActivity;
import com.lorbevia.mangoshow.ui.home.adapter.HomeLikeHostAdapter;
import com.lorbevia.mangoshow.ui.home.adapter.HomeTabAdapter;
import com.lorbevia.mangoshow.ui.home.dialog.LocationTipDialog;
import com.lorbevia.mangoshow.ui.live.activity.LivePlayActivity;
import com.lorbevia.mangoshow.ui.widget.LinearItemDecoration;
import com.lorbevia.mangoshow.util.ClickUtils;
import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.util.PermissionUtil;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.util.UiUtil;
import com.lorbevia.mangoshow.vm.AnchorViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment {

    private Context context;
    private Unbinder unbinder;

    /**
     * These view fields are set by HomeFragment_ViewBinding and set back to null on unbind.
     */
    AppCompatImageView mCheckinIv;
    AppCompatImageView mSearchIv;
    SlidingTabLayout mTabSl;
    ViewPager mPagerVpr;
    LinearLayoutCompat mLikeRootLl;
    View mStatusBarView;
    RecyclerView mLikeRv;

    private Checkin checkin;
    private String [] tabTitles;
    private HomeTabAdapter tabAdapter;
    private HomeLikeHostAdapter likeAdapter;

    private ObjectAnimator hideAnimator;
    private ObjectAnimator showAnimator;

    /**
     * Time of the last non-empty load of the followed strip; zero at first, so the first check
     * always loads.
     */
    private long lastLoadTime;
    /**
     * 120000 ms, that is two minutes between reloads of the followed strip.
     */
    private final long refreshIntervalMs = 120000L;
    private AnchorViewModel anchorViewModel;
    /**
     * Checked by hideLikePanel and showLikePanel before they start a fade.
     */
    boolean likePanelVisible;
    /**
     * Starts true, so the panel cannot be faded in before the first non-empty load.
     */
    private boolean likeEmpty = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        context = getContext();
        Bundle bundle = getArguments();
        if (bundle != null) {
            checkin = bundle.getParcelable("checkin");
        }
        // Four titles and four fragments, listed in the same order: follow, popular, new, nearby.
        tabTitles = new String[]{getString(R.string.follow_tab), getString(R.string.popular_tab), getString(R.string.new_tab), getString(R.string.nearby_tab)};
        List<BaseLiveFragment> fragments = new ArrayList<>();
        fragments.add(FollowLiveFragment.newInstance());
        fragments.add(HotLiveFragment.newInstance());
        fragments.add(NewLiveFragment.newInstance());
        fragments.add(NearbyLiveFragment.newInstance());
        tabAdapter = new HomeTabAdapter(getChildFragmentManager(), tabTitles, fragments);
        likeAdapter = new HomeLikeHostAdapter(context);
        anchorViewModel = ViewModelProviders.of(this). get(AnchorViewModel.class);
    }

    private void loadLikeAnchors() {
        // Fetches up to 10 followed anchors from offset 0; each call observes a new LiveData tied
        // to this fragment.
        anchorViewModel.loadFollowingAnchors(0, 10).observe(this, apiResponse -> {
            if (apiResponse.isSuccess()) {
                List<Anchor> anchors = apiResponse.getData();
                if (anchors == null || anchors.isEmpty()) {
                    // hideLikePanel runs before likeEmpty is set to true, because it refuses to
                    // start while likeEmpty is true.
                    hideLikePanel();
                    likeEmpty = true;
                    likeAdapter.setNewData(null);
                } else {
                    likeEmpty = false;
                    likeAdapter.setNewData(anchors);
                    // Only a non-empty result resets the reload timer, so an empty or failed load
                    // is tried again on the next resume or visibility change.
                    lastLoadTime = System.currentTimeMillis();
                }
            } else {
                // On failure the server message is shown as a short toast and the timer is left as
                // it was.
                ToastUtil.showShortText(context, apiResponse.getMessage());
            }
        });
    }

    /**
     * Created on first use and then reused; fades mLikeRootLl from opaque to transparent over 400
     * ms, speeding up toward the end.
     */
    private ObjectAnimator getHideAnimator() {
        if (hideAnimator == null) {
            hideAnimator = ObjectAnimator.ofFloat(mLikeRootLl, "alpha", 1.0f, 0.0f);
            hideAnimator.setDuration(400L);
            hideAnimator.addListener(new HideLikeAnimationListener(this));
            hideAnimator.setInterpolator(new AccelerateInterpolator());
        }
        return hideAnimator;
    }

    /**
     * Mirror of the hide animator: alpha goes from 0 to 1 over 400 ms.
     */
    private ObjectAnimator getShowAnimator() {
        if (showAnimator == null) {
            showAnimator = ObjectAnimator.ofFloat(mLikeRootLl, "alpha", 0.0f, 1.0f);
            showAnimator.setDuration(400L);
            showAnimator.addListener(new ShowAnimationListener(this));
            showAnimator.setInterpolator(new AccelerateInterpolator());
        }
        return showAnimator;
    }

    @Override
    protected void initViews(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
        UiUtil.hideView(context, mStatusBarView);
        // The check-in icon shows only when a Checkin was passed in and its showCheckin() returns
        // true.
        boolean checkinVisible = checkin!= null && checkin.showCheckin();
        mCheckinIv.setVisibility(checkinVisible? View.VISIBLE: View.GONE);
        mPagerVpr.setAdapter(tabAdapter);
        // With a limit equal to the tab count, 4, every tab fragment stays alive once created.
        mPagerVpr.setOffscreenPageLimit(tabTitles.length);
        mPagerVpr.addOnPageChangeListener(new TabPageChangeListener(this));
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Futura-LT-Condensed-Extra-Bold-Oblique.ttf");
        mTabSl.setViewPager(mPagerVpr);
        // Runs after setViewPager, which creates the tab title views that get the typeface.
        for (int i = 0; i < mTabSl.getTabCount(); i++) {
            mTabSl.getTitleView(i).setTypeface(typeface);
        }
        // Opens on the second tab, index 1, without a scroll animation.
        mTabSl.setCurrentTab(1, false);
        // 10 dp in pixels, passed with the divider colour to the strip's item decoration.
        int paddingLeft = DensityUtils.dpToPx(10);
        int color = getResources().getColor(R.color.like_host_bg_divider);
        LinearItemDecoration linearItemDecoration = new LinearItemDecoration(context, LinearLayout.HORIZONTAL, paddingLeft, color);
        mLikeRv.addItemDecoration(linearItemDecoration);
        mLikeRv.setLayoutManager(new LinearLayoutManager(context, LinearLayout.HORIZONTAL, false));
        likeAdapter.bindToRecyclerView(mLikeRv);
        likeAdapter.setOnItemClickListener((adapter, view, position) -> onLikeItemClick(view, position));
    }

    /**
     * Calls ImClient.subscribeLive with the anchor's uid, posts the strip's list as a sticky
     * event, then opens the player at the tapped position.
     */
    private void onLikeItemClick(View view, int position) {
        if (ClickUtils.isFastClick(view)) return;
        Anchor anchor = likeAdapter.getItem(position);
        if (anchor == null) return;
        ImClient.subscribeLive(anchor.getUserBase().getUid());
        EventBus.getDefault().postSticky((ArrayList<Anchor>) likeAdapter.getData());
        startActivity(LivePlayActivity.createIntent(context, position, anchor));
    }

    private void openCheckinPage() {
        // checkin is non-null here, since the icon is hidden when no Checkin was passed in.
        PageRouter.open(this, checkin.getCheckinUrl());
    }

    final void showLocationTip() {
        // Below Android 6.0 permissions are granted at install, so no prompt is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        LocationRepo locationRepo = new LocationRepo();
        // The dialog appears only when LocationRepo allows it, and hideLocationDialog is called
        // right after it is shown.
        if (locationRepo.showLocationDialog()) {
            LocationTipDialog locationTipDialog = LocationTipDialog.newInstance();
            locationTipDialog.setListener(allow -> {
                // Dismissing while allowing state loss keeps a tap after the state is saved from
                // throwing.
                locationTipDialog.dismissAllowingStateLoss();
                if (allow) {
                    requestLocationPermission();
                }
            });
            locationTipDialog.show(getChildFragmentManager(), "locationTipDialog");
            locationRepo.hideLocationDialog();
        }
    }

    private void requestLocationPermission() {
        String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // If both location permissions are already held, the event is posted at once without
        // asking.
        if (PermissionUtil.hasPermissions(context, permissions)) {
            EventBus.getDefault().post(new LocationPermissionEvent(true));
        } else {
            PermissionUtil.requestPermissions(this, permissions, 200);
        }
    }

    public void hideLikePanel() {
        // Starts a fade-out only when the panel counts as visible, no fade-out is running and the
        // strip has anchors.
        if (likePanelVisible && !getHideAnimator().isRunning() && !likeEmpty) {
            getHideAnimator().start();
        }
    }

    public void showLikePanel() {
        if (!likePanelVisible && !getShowAnimator().isRunning() && !likeEmpty) {
            // Made visible before the fade-in, which starts from alpha 0.
            mLikeRootLl.setVisibility(View.VISIBLE);
            getShowAnimator().start();
        }
    }

    /**
     * Handles clicks on the check-in and search icons; other ids are ignored.
     */
    void onClick(View view) {
        switch(view.getId()){
            case R.id.checkin_iv:
                openCheckinPage();
                break;
            case R.id.search_iv:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                Analytics.getInstance().trackEvent(AnalyticsEvent.HOME_SEARCH);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are removed before cancel so cancelling does not call them for a destroyed
        // view; the animators are cleared so the next view builds new ones on its own panel.
        if (showAnimator != null) {
            showAnimator.removeAllListeners();
            showAnimator.cancel();
            showAnimator = null;
        }
        if (hideAnimator != null) {
            hideAnimator.removeAllListeners();
            hideAnimator.cancel();
            hideAnimator = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 200 matches the request code in requestLocationPermission; nothing is posted unless
        // PermissionUtil.allGranted returns true.
        if (requestCode == 200 && PermissionUtil.allGranted(grantResults)) {
            EventBus.getDefault().post(new LocationPermissionEvent(true));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // getView() is null before the view is created and after it is destroyed, so no load
        // starts without a view.
        if (getUserVisibleHint() && getView() != null) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastLoadTime >= refreshIntervalMs) {
                loadLikeAnchors();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Same two-minute check as in onResume, run when the fragment becomes visible.
        if (isVisibleToUser && getView() != null) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastLoadTime >= refreshIntervalMs) {
                loadLikeAnchors();
            }
        }
    }

    /**
     * Stores the Checkin under the key "checkin", which initData reads back; a null checkin hides
     * the check-in icon.
     */
    public static HomeFragment newInstance(Checkin checkin) {
        Bundle args = new Bundle();
        args.putParcelable("checkin", checkin);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
