/*
 * Shows nearby live anchors, driven by a location state held in locationState: no permission,
 * locating, succeeded or failed. lazyLoad reuses a stored location less than two hours old;
 * otherwise it checks the permission and starts LocationService, whose outcome comes back as
 * EventBus events handled on the main thread. updateLocationState maps each state either to a
 * nearby request with the stored coordinates or to a status header plus up to ten recommended
 * fallback anchors. The header's action text does something different in each state: ask for
 * permission, refresh, or open system location settings, and onActivityResult checks the result of
 * the settings screen.
 */
package com.lorbevia.mangoshow.ui.home.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.data.model.Anchor;
import com.lorbevia.mangoshow.data.model.NearbyAnchor;
import com.lorbevia.mangoshow.data.repository.LocationRepo;
import com.lorbevia.mangoshow.event.LocationEvent;
import com.lorbevia.mangoshow.event.LocationPermissionEvent;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.im.ImClient;
import com.lorbevia.mangoshow.service.lbs.LocationInfo;
import com.lorbevia.mangoshow.service.lbs.LocationService;
import com.lorbevia.mangoshow.ui.home.adapter.NearbyAdapter;
import com.lorbevia.mangoshow.util.ClickUtils;
import com.lorbevia.mangoshow.util.PermissionUtil;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.vm.LoginViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 附近
 */
public class NearbyLiveFragment extends BaseLiveFragment {

    /**
     * Request code for the location settings screen; onActivityResult restarts locating only for
     * this code.
     */
    private final static int REQUEST_CODE_GPS = 2;

    // 定位状态常量
    private final static int STATE_NO_PERMISSION = 1;
    private final static int STATE_LOCATING = 2;
    private final static int STATE_SUCCEEDED = 3;
    private final static int STATE_FAILED = 4;

    /**
     * Status header shared by the non-success states; the header-count checks keep it from being
     * added twice, and a non-empty nearby refresh removes it.
     */
    private View headerView;
    private ProgressBar loadingBar;
    private AppCompatTextView titleText;
    private AppCompatTextView tipText;
    private AppCompatTextView actionText;

    private LocationRepo locationRepo;
    /**
     * Last known location; when it is null, loadNearby sends 0, 0 as coordinates.
     */
    private LocationInfo locationInfo;
    /**
     * Current step of the location flow, read by the action text and by updateLocationState.
     */
    private int locationState;
    private LoginViewModel loginViewModel;

    private boolean isGpsEnabled() {
        // Only the GPS provider is checked; other location providers do not count as enabled here.
        LocationManager manager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static NearbyLiveFragment newInstance() {
        return new NearbyLiveFragment();
    }

    /**
     * 创建定位状态的头布局
     */
    private void recordRefreshTime() {
        // The header's child views are cached in fields that the state handlers update later.
        headerView = LayoutInflater.from(context).inflate(R.layout.header_nearby_live, null);
        loadingBar = headerView.findViewById(R.id.loading);
        titleText = headerView.findViewById(R.id.title);
        tipText = headerView.findViewById(R.id.tip);
        actionText = headerView.findViewById(R.id.action);
        actionText.setOnClickListener(view -> {
            // A tap while locating does nothing; succeeded reloads, failed opens location
            // settings, and no permission asks the system directly with force set to true.
            switch (locationState) {
                case STATE_NO_PERMISSION:
                    requestLocationPermission(true);
                    break;
                case STATE_LOCATING:
                    break;
                case STATE_SUCCEEDED:
                    refresh();
                    break;
                case STATE_FAILED:
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, REQUEST_CODE_GPS);
                    break;
            }
        });
    }

    private boolean isLocationFresh() {
        // 2 * 60 * 60 * 1000 = 7,200,000 ms, so a fix stamped at time T stays fresh up to and
        // including T plus two hours.
        return locationInfo != null && System.currentTimeMillis() <= locationInfo.getTimestamp() + 2 * 60 * 60 * 1000;
    }

    private void startLocationService() {
        // The header shows the locating spinner while the service runs.
        if (adapter.getHeaderLayoutCount() == 0) {
            adapter.addHeaderView(headerView);
        }
        loadingBar.setVisibility(View.VISIBLE);
        actionText.setVisibility(View.GONE);
        tipText.setText(R.string.locating);
        // The state changes before the service starts; its outcome arrives later through
        // onLocationEvent.
        locationState = STATE_LOCATING;
        context.startService(LocationService.newIntent(context));
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // 注册eventBus
        EventBus.getDefault().register(this);
        locationRepo = new LocationRepo();
        // Before Android M, permissions are granted at install, so those devices start straight in
        // the locating state.
        locationState = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? STATE_NO_PERMISSION : STATE_LOCATING;
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
    }

    @Override
    protected void lazyLoad() {
        // A stored fix under two hours old skips locating and loads nearby anchors at once.
        locationInfo = locationRepo.getLocationInfo();
        if (isLocationFresh()) {
            locationState = STATE_SUCCEEDED;
            updateLocationState(true);
        } else {
            // A stale fix is discarded, so later requests do not send its coordinates.
            locationInfo = null;
            // Only the not-permitted, failed and locating states act here. The first two check the
            // permission without asking the system for it.
            if (locationState == STATE_NO_PERMISSION || locationState == STATE_FAILED) {
                requestLocationPermission(false);
            } else if (locationState == STATE_LOCATING) {
                // 开始定位服务
                startLocationService();
            }
        }
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new NearbyAdapter(null);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(context, 2);
    }

    @Override
    protected List<Anchor> getAnchors() {
        // There is no header list here, so adapter positions index this list directly.
        return adapter.getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Locating restarts only if the user comes back from settings with GPS on; otherwise the
        // failed header stays.
        if (requestCode == REQUEST_CODE_GPS && isGpsEnabled()) {
            // 开始定位服务
            startLocationService();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 取消注册eventBus
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent event) {
        if (event.isSuccess()) {
            // On success the fix is read back from locationRepo rather than from the event, and
            // city and coordinates are reported with an empty observer; the call below then loads
            // nearby anchors.
            locationState = STATE_SUCCEEDED;
            locationInfo = locationRepo.getLocationInfo();
            String city = locationInfo.getCity();
            double latitude = locationInfo.getLatitude();
            double longitude = locationInfo.getLongitude();
            loginViewModel.checkLocation(city, latitude, longitude)
                    .observe(this, result -> {});
        } else {
            // A failed fix still keeps a fresh stored location, in which case the call below loads
            // nearby anchors with it; otherwise the header switches to the settings prompt.
            ToastUtil.showShort(context, R.string.error);
            locationState = STATE_FAILED;
            locationInfo = locationRepo.getLocationInfo();
            if (locationInfo != null && !isLocationFresh()) {
                locationInfo = null;
            }
            if (adapter.getHeaderLayoutCount() == 0) {
                adapter.addHeaderView(headerView);
            }
            loadingBar.setVisibility(View.GONE);
            tipText.setText(R.string.change_location);
            actionText.setVisibility(View.VISIBLE);
            actionText.setText(R.string.location_settings);
        }
        // Runs for both outcomes, so the list follows the new state.
        updateLocationState(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationPermissionEvent(LocationPermissionEvent event) {
        // Only a grant acts here; moving to the locating state makes updateLocationState start the
        // service.
        if (event.isGranted()) {
            locationState = STATE_LOCATING;
            updateLocationState(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If any permission is denied, the fragment falls back to the no-permission header and the
        // fallback list.
        if (PermissionUtil.allGranted(grantResults)) {
            startLocationService();
        } else {
            locationState = STATE_NO_PERMISSION;
            updateLocationState(true);
        }
    }

    private void updateLocationState(boolean refresh) {
        // A refresh picks its request by state, while a load-more call pages nearby anchors
        // whatever the state.
        if (refresh) {
            switch (locationState) {
                case STATE_SUCCEEDED:
                    loadNearby(true);
                    break;
                case STATE_FAILED:
                    // With no usable fix, the failed state shows the settings prompt and fallback
                    // anchors; with a fresh stored fix it still loads nearby anchors.
                    if (locationInfo == null) {
                        if (adapter.getHeaderLayoutCount() == 0) {
                            adapter.addHeaderView(headerView);
                        }
                        loadingBar.setVisibility(View.GONE);
                        tipText.setText(R.string.change_location);
                        actionText.setVisibility(View.VISIBLE);
                        actionText.setText(R.string.location_settings);
                        // 加载备用数据集
                        loadFallbackAnchors();
                    } else {
                        loadNearby(true);
                    }
                    break;
                case STATE_NO_PERMISSION:
                    if (adapter.getHeaderLayoutCount() == 0) {
                        adapter.addHeaderView(headerView);
                    }
                    loadingBar.setVisibility(View.GONE);
                    tipText.setText(R.string.location_permission_denied);
                    actionText.setVisibility(View.VISIBLE);
                    actionText.setText(R.string.grant_location_permission);
                    // 加载备用数据集
                    loadFallbackAnchors();
                    break;
                case STATE_LOCATING:
                    // The locating state starts the service; the list is updated later by
                    // onLocationEvent.
                    startLocationService();
                    break;
            }
        } else {
            loadNearby(false);
        }
    }

    @Override
    protected void initViews(View root) {
        super.initViews(root);
        recordRefreshTime();
    }

    @Override
    protected void requestAnchors(boolean refresh) {
        // 根据定位状态走不同的网络请求
        updateLocationState(refresh);
    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermission(boolean force) {
        // Both coarse and fine location are required; if both are already held, no prompt is shown
        // and locating starts.
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION};
        if (PermissionUtil.hasPermissions(getContext(), permissions)) {
            startLocationService();
        } else {
            // force is true only for a tap on the action text, which shows the system dialog;
            // checks from lazyLoad never prompt and fall back to the no-permission header.
            if (force) {
                PermissionUtil.requestPermissions(this, permissions, 210);
            } else {
                locationState = STATE_NO_PERMISSION;
                updateLocationState(true);
            }
        }
    }

    @Override
    protected void onItemClick(View view, int position) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        // A missing item ends the click without subscribing or opening playback.
        Anchor anchor = (Anchor) adapter.getItem(position);
        if (anchor == null) {
            return;
        }
        ImClient.subscribeLive(anchor.getUserBase().getUid());
        openLivePlay(position);
        Analytics.getInstance().trackEvent(AnalyticsEvent.ENTRY_ROOM_FOLLOW);
    }

    private void loadNearby(boolean refresh) {
        // Defaults of 0, 0 are sent when no fix is held, e.g. on a load-more after the fallback
        // list was shown.
        double latitude = 0, longitude = 0;
        if (locationInfo != null) {
            latitude = locationInfo.getLatitude();
            longitude = locationInfo.getLongitude();
        }
        anchorViewModel.loadNearbyAnchors(offset, pageSize, latitude, longitude)
                .observe(this, result -> handleNearbyResult(refresh, result));
    }

    private void handleNearbyResult(boolean refresh, ApiResponse<List<NearbyAnchor>> result) {
        // The refresh spinner stops on every response.
        mRefreshSl.setRefreshing(false);
        if (result.isSuccess()) {
            List<NearbyAnchor> anchors = result.getData();
            if (refresh) {
                // An empty refresh keeps the header with a go-live prompt and fills the list with
                // fallback anchors.
                if (anchors == null || anchors.isEmpty()) {
                    if (adapter.getHeaderLayoutCount() == 0) {
                        adapter.addHeaderView(headerView);
                    }
                    loadingBar.setVisibility(View.GONE);
                    tipText.setText(R.string.no_nearby_anchors);
                    actionText.setVisibility(View.VISIBLE);
                    actionText.setText(R.string.go_live_immediately);

                    loadFallbackAnchors();
                } else {
                    // A non-empty refresh removes the status header, so nearby anchors start at
                    // position 0.
                    adapter.removeHeaderView(headerView);
                    adapter.setNewData(anchors);
                    adapter.disableLoadMoreIfNotFullPage();
                }
            } else {
                if (anchors == null || anchors.isEmpty()) {
                    adapter.loadMoreEnd();
                } else {
                    // 确保数据不会重复
                    removeDuplicateAnchors(adapter.getData(), anchors);
                    adapter.addData(anchors);
                    adapter.loadMoreComplete();
                }
            }
        } else {
            // Failures on refresh and on load-more both go to the base class handler.
            handleLoadFailure(refresh);
        }
    }

    /**
     * 加载备用数据集
     */
    private void loadFallbackAnchors() {
        // Always asks for the first 10 recommended anchors and replaces the list with them, not
        // appends.
        anchorViewModel.getRecommendAnchors(0, 10)
                .observe(this, result -> {
                    mRefreshSl.setRefreshing(false);
                    if (result.isSuccess()) {
                        // The header is added back if a nearby refresh removed it, so the fallback
                        // list always sits under a status header.
                        if (adapter.getHeaderLayoutCount() == 0) {
                            adapter.addHeaderView(headerView);
                        }
                        List<Anchor> anchors = result.getData();
                        if (anchors == null || anchors.isEmpty()) {
                            // titleText shows only when fallback anchors exist; an empty or failed
                            // result hides it and clears the list.
                            titleText.setVisibility(View.GONE);
                            adapter.setNewData(null);
                        } else {
                            titleText.setVisibility(View.VISIBLE);
                            adapter.setNewData(anchors);
                            adapter.disableLoadMoreIfNotFullPage();
                        }
                    } else {
                        titleText.setVisibility(View.GONE);
                        adapter.setNewData(null);
                    }
                });
    }

}
