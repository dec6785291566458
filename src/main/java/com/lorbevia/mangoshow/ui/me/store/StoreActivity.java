/*
 * Shows cars in a two-column grid, in one of two modes chosen by the "mine" extra: the store's
 * cars, or the user's own cars. Each load, whether from swipe refresh, a retry view or a
 * CarBoughtEvent, goes through isDialogAttached, which asks ShopViewModel for the matching list
 * and sends the response to onCarsLoaded. onCarsLoaded fills the adapter, or shows the empty view
 * or the network-error view. Row taps open detail or preview dialogs. In own-car mode, a tap can
 * also switch a car on or off through useCar and then reload. initView sets the adapter created in
 * initData, so initData has to run first.
 */
package com.lorbevia.mangoshow.ui.me.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.event.CarBoughtEvent;
import com.lorbevia.mangoshow.data.model.Car;
import com.lorbevia.mangoshow.data.model.CarData;
import com.lorbevia.mangoshow.data.model.Price;
import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.ui.base.BaseActivity;
import com.lorbevia.mangoshow.ui.widget.EmptyView;
import com.lorbevia.mangoshow.ui.widget.GridItemDecoration;
import com.lorbevia.mangoshow.ui.widget.NetErrorView;
import com.lorbevia.mangoshow.vm.ShopViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreActivity extends BaseActivity {

  private int pageSize = 30;
  private ShopViewModel shopViewModel;
  private CarAdapter carAdapter;
  /**
   * Read once from the "mine" extra, false when absent. It picks the data source, the adapter
   * mode, the title and whether the my-car button is shown, and it decides what a tap on action_tv
   * does.
   */
  private boolean isMine;
  private NetErrorView netErrorView;
  private EmptyView emptyView;
  private Unbinder unbinder;

  AppCompatTextView mTitleTv;
  AppCompatTextView mMyCarTv;
  SwipeRefreshLayout mRefreshSl;
  RecyclerView mCarRv;

  /**
   * Builds an intent without the extra, so the activity opens in store mode.
   */
  public static Intent createIntent(Context context) {
    return new Intent(context, StoreActivity.class);
  }

  public static Intent createIntent(Context context, boolean isMine) {
    Intent intent = new Intent(context, StoreActivity.class);
    intent.putExtra("mine", isMine);
    return intent;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.store_activity;
  }

  @Override
  protected void initData(@Nullable Bundle savedInstanceState) {
    // Paired with unregister in onDestroy, so CarBoughtEvent can trigger reloads while the
    // activity lives.
    EventBus.getDefault().register(this);

    isMine = getIntent().getBooleanExtra("mine", false);

    carAdapter = new CarAdapter(isMine);
    carAdapter.setOnItemChildClickListener(
        (adapter, view, position) -> onItemChildClick(view, position));

    shopViewModel = ViewModelProviders.of(this).get(ShopViewModel.class);
  }

  @Override
  protected void initView() {
    // Fills mTitleTv, mMyCarTv, mRefreshSl and mCarRv through StoreActivity_ViewBinding, so it
    // must run before any of those fields is used below.
    unbinder = ButterKnife.bind(this);

    mRefreshSl.setOnRefreshListener(this::isDialogAttached);

    // The decoration's span count of 2 matches the GridLayoutManager, so the 1 dp dividers line up
    // with the two columns.
    mCarRv.addItemDecoration(new GridItemDecoration(DensityUtils.dpToPx(1), 2));
    mCarRv.setLayoutManager(new GridLayoutManager(this, 2));
    mCarRv.setAdapter(carAdapter);

    netErrorView = new NetErrorView(this);
    centerLayout(netErrorView);
    // Both placeholder views retry the same way: they show the spinner and reload.
    netErrorView.setOnRefreshListener(v -> {
      mRefreshSl.setRefreshing(true);
      isDialogAttached();
    });

    emptyView = new EmptyView(this);
    centerLayout(emptyView);
    emptyView.setOnRefreshListener(v -> {
      mRefreshSl.setRefreshing(true);
      isDialogAttached();
    });

    // The my-car button is hidden in own-car mode, so onClick can reach my_car_tv only from the
    // store listing.
    if (isMine) {
      mMyCarTv.setVisibility(View.GONE);
      mTitleTv.setText(R.string.my_car);
    } else {
      mMyCarTv.setVisibility(View.VISIBLE);
      mTitleTv.setText(R.string.store);
    }
  }

  @Override
  protected void loadData() {
    isDialogAttached();
  }

  /**
   * Turns the spinner on, then observes getCars in own-car mode or getCarInfo in store mode. Both
   * deliver to onCarsLoaded, which turns the spinner off again.
   */
  private void isDialogAttached() {
    mRefreshSl.setRefreshing(true);
    if (isMine) {
      shopViewModel.getCars()
          .observe(this, this::onCarsLoaded);
    } else {
      shopViewModel.getCarInfo()
          .observe(this, this::onCarsLoaded);
    }
  }

  private void onCarsLoaded(ApiResponse<CarData> response) {
    mRefreshSl.setRefreshing(false);
    if (response.isSuccess()) {
      // 加载成功
      List<Car> cars = response.getData().getCars();
      // A successful response with a null or empty list sets the empty view. Clearing the data
      // with null is what lets the adapter show it. For example, 0 cars shows emptyView, while a
      // failed request shows netErrorView.
      if (cars == null || cars.isEmpty()) {
        carAdapter.setEmptyView(emptyView);
        carAdapter.setNewData(null);
      } else {
        carAdapter.setNewData(cars);
      }
    } else {
      // 加载失败
      carAdapter.setEmptyView(netErrorView);
      carAdapter.setNewData(null);
    }
  }

  private void onItemChildClick(View view, int position) {
    Car car = carAdapter.getItem(position);
    // getItem yields null for a position with no item, and the tap is then ignored.
    if (car == null) {
      return;
    }
    switch (view.getId()) {
      case R.id.action_tv:
        // In own-car mode, a car that is in use is switched off (false) and any other car is
        // switched on (true). In store mode the same button opens the detail dialog.
        if (isMine) {
          if (car.use()) {
            applyCar(car, false);
          } else {
            applyCar(car, true);
          }
        } else {
          showCarDetail(car);
        }
        break;
      case R.id.car_witte_tv:
        showCarDetail(car);
        break;
      case R.id.play_iv:
        showCarPreview(car);
    }
  }

  /**
   * Shows a loading indicator and sends the code of the car's price with the on or off flag to
   * useCar. On success the indicator is dismissed and the list reloads, so the in-use states shown
   * follow the server.
   */
  private void applyCar(Car car, boolean on) {
    showDefaultLoading();
    Price choose = car.getPrice();
    shopViewModel.useCar(choose.getCode(), on)
        .observe(this, r -> {
          if (r.isSuccess()) {
            dismissLoading();
            isDialogAttached();
          } else {
            // On failure the server's message is shown through showLoading instead of reloading.
            showLoading(r.getMessage(), false);
          }
        });
  }

  private void showCarDetail(Car car) {
    CarDetailDialog.newInstance(car, isMine)
        .show(getSupportFragmentManager(), "carDetailDialog");
  }

  private void showCarPreview(Car car) {
    CarPreviewDialog.newInstance(car.getSvga())
        .show(getSupportFragmentManager(), "carPreviewDialog");
  }

  private void centerLayout(LinearLayoutCompat layout) {
    layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
    layout.setGravity(Gravity.CENTER);
  }

  /**
   * MAIN_ORDERED delivers the event on the main thread through its queue, so reloading the list
   * here is done on the UI thread. Only a successful purchase reloads.
   */
  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  public void onRenewEvent(CarBoughtEvent event) {
    if (event.isSuccess()) {
      isDialogAttached();
    }
  }


  @Override
  protected void onDestroy() {
    // Clears the bound view fields and click listeners. This runs before super.onDestroy, and the
    // EventBus registration is removed after it.
    unbinder.unbind();
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  void onClick(View view) {
    switch (view.getId()) {
      case R.id.back_iv:
        finish();
        break;
      case R.id.my_car_tv:
        // Opens a new instance of this activity in own-car mode on top of the store listing.
        startActivity(StoreActivity.createIntent(this, true));
        break;
    }
  }
}
