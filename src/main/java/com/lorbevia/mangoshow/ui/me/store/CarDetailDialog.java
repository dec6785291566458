/*
 * Bottom dialog fragment that shows one Car's name, description, icon and a three-column grid of
 * selectable prices, and lets the user buy the car or go to the VIP screen. onCreate runs
 * initData, which reads the arguments set by newInstance, clears every price's selection and
 * builds the price adapter and ShopViewModel. onCreateDialog then inflates and binds the views,
 * sets up the grid and calls bindCarInfo, which preselects the first price. A tap on the action
 * button runs confirmBuy, then a confirmation dialog, then purchase. Depending on the result,
 * purchase dismisses the dialog and posts CarBoughtEvent, shows a success prompt, shows an
 * insufficient-balance dialog, or toasts the server message.
 */
package com.lorbevia.mangoshow.ui.me.store;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.event.CarBoughtEvent;
import com.lorbevia.mangoshow.data.model.Car;
import com.lorbevia.mangoshow.data.model.Price;
import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.ui.base.BaseDialog;
import com.lorbevia.mangoshow.ui.live.dialog.DiamondInsufficientDialog;
import com.lorbevia.mangoshow.ui.me.vip.VipActivity;
import com.lorbevia.mangoshow.ui.me.wallet.activity.WalletActivity;
import com.lorbevia.mangoshow.ui.widget.ConfirmDialog;
import com.lorbevia.mangoshow.ui.widget.GridItemDecoration;
import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.vm.ShopViewModel;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class CarDetailDialog extends BaseDialog {
    AppCompatTextView mActionTv;
    AppCompatTextView mDescTv;
    AppCompatImageView mIconIv;
    AppCompatTextView mNameTv;
    RecyclerView mPriceRv;
    FrameLayout mPriceFl;
    /**
     * Read from the arguments. Its Price objects carry the selected flags shared by the price
     * adapter, bindCarInfo and confirmBuy.
     */
    private Car car;
    private Context context;
    /**
     * Decides what a successful purchase does: dismiss and post CarBoughtEvent, or show the
     * success prompt.
     */
    private boolean mine;
    private CarPriceAdapter priceAdapter;
    private ShopViewModel viewModel;
    /**
     * True when getCodeForVip() is positive; it turns the action button from buying into opening
     * the VIP screen.
     */
    private boolean vip;
    private Unbinder unbinder;

    /**
     * Called from onCreateDialog after initPriceList, so priceAdapter is already attached to
     * mPriceRv when setNewData runs.
     */
    private void bindCarInfo() {
        this.mNameTv.setText(this.car.getName());
        this.mDescTv.setText(this.car.getDesc());
        new MangoImageLoader.ImageLoaderBuilder(this.context).build().display(this.car.getIcon(), this.mIconIv);
        // A VIP car gets the selected style and the car_vip_only label; onActionClick then sends
        // the user to the VIP screen instead of buying.
        if (!this.vip) {
            this.mActionTv.setSelected(false);
            this.mActionTv.setText(R.string.car_buy);
        } else {
            this.mActionTv.setSelected(true);
            this.mActionTv.setText(R.string.car_vip_only);
        }
        List<Price> prices = this.car.getPrices();
        if (prices != null) {
            if (!prices.isEmpty()) {
                this.mPriceFl.setVisibility(View.VISIBLE);
                // Preselects the first price so confirmBuy finds a selection even if the user
                // never taps one; initData cleared every flag beforehand.
                prices.get(0).setSelected(true);
                this.priceAdapter.setNewData(prices);
            } else {
                this.mPriceFl.setVisibility(View.GONE);
            }
        } else {
            this.mPriceFl.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the price to buy. With several prices it takes the first one flagged selected; with a
     * single price it takes that price whatever its flag. If no price is found, or the list is
     * null or empty, nothing is shown.
     */
    private void confirmBuy() {
        Price price = null;
        List<Price> prices = this.car.getPrices();
        if ((prices != null) && (!prices.isEmpty())) {
            if (prices.size() > 1) {
                // the first selected price wins
                for (Price item : prices) {
                    if (item.selected()) {
                        price = item;
                        break;
                    }
                }
            } else {
                price = prices.get(0);
            }
            if (price != null) {
                String name = this.car.getName();
                int jewel = price.getJewel();
                int days = price.getDays();
                // Fills car_buy_confirm with jewel, name and days in that order; for example,
                // jewel 300 and days 7 give the arguments (300, name, 7).
                String message = this.getString(R.string.car_buy_confirm, Integer.valueOf(jewel), name, Integer.valueOf(days));
                ConfirmDialog dialog = ConfirmDialog.newInstance(true);
                dialog.setMessage(message);
                // An effectively final copy for the lambda, needed because price is reassigned
                // above.
                Price selectedPrice = price;
                dialog.setOkListener(view -> {
                    // The confirmation closes before the purchase starts; the analytics event
                    // counts the confirm tap, not a completed purchase.
                    dialog.dismissAllowingStateLoss();
                    Analytics.getInstance().trackEvent(AnalyticsEvent.CAR_BUY);
                    purchase(selectedPrice);
                });
                dialog.setCancelListener(view -> dialog.dismissAllowingStateLoss());
                dialog.show(this.getChildFragmentManager(), "confirmDialog");
            }
        }
    }

    /**
     * initData reads the car and mine back from these argument keys, so the keys here and there
     * must match.
     */
    public static CarDetailDialog newInstance(Car car, boolean mine) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("car", car);
        bundle.putBoolean("mine", mine);
        CarDetailDialog dialog = new CarDetailDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    private void purchase(Price price) {
        // Sends the chosen price's code and multiple. S_OK leads to the success handling,
        // F_BALANCE to the balance dialog, and any other code to a toast of the result's message.
        this.viewModel.exchangeStoreCode(price.getCode(), price.getMultiple()).observe(this, result -> {
            switch (result.getCode()) {
                case S_OK:
                    Analytics.getInstance().trackEvent(AnalyticsEvent.USER_HAVE_CAR);
                    // When mine is true, the dialog closes and announces the purchase on the
                    // default EventBus instead of showing the success prompt.
                    if (mine) {
                        dismissAllowingStateLoss();
                        EventBus.getDefault().post(new CarBoughtEvent(true));
                        break;
                    }
                    showBuySuccess();
                    break;
                case F_BALANCE:
                    showDiamondInsufficient();
                    break;
                default:
                    ToastUtil.showShortText(context, result.getMessage());
                    break;
            }
        });
    }

    /**
     * Both buttons close the prompt and this dialog; OK also starts StoreActivity with
     * createIntent(context, true).
     */
    private void showBuySuccess() {
        ConfirmDialog dialog = ConfirmDialog.newInstance(true);
        dialog.setMessage(this.getString(R.string.car_buy_success));
        dialog.setOkText(this.getString(R.string.car_go_to_my_cars));
        dialog.setCancelListener(view -> {
            dialog.dismissAllowingStateLoss();
            dismissAllowingStateLoss();
        });
        dialog.setOkListener(view -> {
            dialog.dismissAllowingStateLoss();
            dismissAllowingStateLoss();
            startActivity(StoreActivity.createIntent(context, true));
        });
        dialog.show(this.getChildFragmentManager(), "confirmDialog");
    }

    /**
     * Recharge closes only this prompt and starts WalletActivity, leaving the car dialog itself
     * open.
     */
    private void showDiamondInsufficient() {
        DiamondInsufficientDialog dialog = new DiamondInsufficientDialog();
        dialog.setCancelListener(view -> dialog.dismissAllowingStateLoss());
        dialog.setRechargeListener(view -> {
            dialog.dismissAllowingStateLoss();
            startActivity(WalletActivity.createIntent(context, false));
        });
        dialog.show(this.getChildFragmentManager(), "diamondInsufficientDialog");
    }

    private void showStoreAlert() {
        StoreAlertDialog.newInstance().show(this.getChildFragmentManager(), "storeAlertDialog");
    }

    /**
     * Click target for both the action button and the alert view, wired up by
     * CarDetailDialog_ViewBinding.
     */
    void onActionClick(View view) {
        switch (view.getId()) {
            case R.id.car_detail_action_tv:
                if (!this.vip) {
                    this.confirmBuy();
                    break;
                } else {
                    this.dismissAllowingStateLoss();
                    this.startActivity(VipActivity.getStartIntent(this.context));
                    break;
                }
            case R.id.car_detail_alert:
                this.showStoreAlert();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments and the adapter must exist before onCreateDialog, which uses car, vip and
        // priceAdapter.
        this.initData();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(this.getActivity(), R.layout.dialog_car_detail, null);
        this.unbinder = ButterKnife.bind(this, view);
        // context was set in initData. The dialog uses the MangoBottomDialog style and can be
        // closed with back or an outside touch.
        Dialog dialog = new Dialog(this.context, R.style.MangoBottomDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and 80 is Gravity.BOTTOM, so the dialog
        // spans the full width and sits at the bottom of the screen.
        window.setLayout(-1, -2);
        window.setGravity(80);
        // Order matters: the grid needs the views bound by ButterKnife.bind, and bindCarInfo fills
        // the adapter only once it is attached.
        this.initPriceList();
        this.bindCarInfo();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.unbinder != null) {
            // Clears the bound view fields and click listeners; onCreateDialog binds again if the
            // view is recreated.
            this.unbinder.unbind();
        }
    }

    private void initData()
    {
        this.context = this.getContext();
        final Bundle arguments = this.getArguments();
        if(arguments != null)
        {
            this.mine = arguments.getBoolean("mine");
            this.car = (Car)arguments.getParcelable("car");

            // Resets every flag so that bindCarInfo's preselection of the first price is the only
            // selection.
            if(this.car.getPrices() != null)
            {
                for(final Price price : this.car.getPrices())
                {
                    price.setSelected(false);
                }
            }
            this.vip = this.car.getCodeForVip() > 0;
        }
        this.priceAdapter = new CarPriceAdapter();
        // Single selection: tapping a position marks it and clears all the others, so tapping
        // index 2 of three prices leaves only index 2 selected. With one price a tap changes
        // nothing, which fits confirmBuy ignoring the flag in that case.
        this.priceAdapter.setOnItemClickListener((adapter, view, position) -> {
            final List<Price> prices = priceAdapter.getData();
            final int size = prices.size();
            if(size > 1)
            {
                for(int selectedPosition = 0; selectedPosition < size; selectedPosition++)
                {
                    final Price price = prices.get(selectedPosition);
                    price.setSelected(selectedPosition == position);
                }
                this.priceAdapter.notifyDataSetChanged();
            }
        });
        this.viewModel = ViewModelProviders.of(this).get(ShopViewModel.class);
    }

    private void initPriceList() {
        // Three columns with 10 dp spacing between items.
        this.mPriceRv.addItemDecoration(new GridItemDecoration(DensityUtils.dpToPx(10), 3));
        this.mPriceRv.setLayoutManager(new GridLayoutManager(this.context, 3));
        this.priceAdapter.bindToRecyclerView(this.mPriceRv);
    }
}
