/*
 * Binds each Car as a row with its name, icon, a VIP badge and two buttons: action_tv and
 * car_witte_tv. Both buttons and the play icon report taps through the adapter's child-click
 * listener. The constructor flag mine picks the path for every row. When it is false,
 * bindVipStatus hides the expiry and renew views. When it is true, bindOwnedCar shows the expiry
 * date and then calls bindPurchaseOption or bindCarActions, depending on car.use(). A car counts
 * as VIP when getCodeForVip() is positive.
 */
package com.lorbevia.mangoshow.ui.me.store;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.Car;
import com.lorbevia.mangoshow.data.model.manager.UserManager;
import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.util.TimeUtils;

public class CarAdapter extends BaseQuickAdapter<Car, BaseViewHolder> {
    /**
     * Fixed for the adapter's lifetime; selects which of the two binding paths each row takes.
     */
    private boolean mine;

    public CarAdapter(boolean mine) {
        super(R.layout.item_car);
        this.mine = mine;
    }

    /**
     * Used when use() is false. If the car is unexpired, the action button reads "use" and
     * enabled; renew shows renew or renew_vip, or a disabled sold_out when the price is invalid.
     * If the car is expired and the price is valid, the action is disabled as car_expired and
     * renew is still offered. If it is expired and the price is invalid, the action reads sold_out
     * and renew is hidden.
     */
    private void bindCarActions(boolean vip, AppCompatTextView actionTv, AppCompatTextView renewTv, boolean expired, boolean priceValid) {
        actionTv.setVisibility(View.VISIBLE);
        if (!expired) {
            actionTv.setEnabled(true);
            actionTv.setSelected(false);
            actionTv.setText(R.string.use);
            renewTv.setVisibility(View.VISIBLE);
            if (priceValid) {
                renewTv.setEnabled(true);
                renewTv.setSelected(false);
                if (!vip) {
                    renewTv.setText(R.string.renew);
                } else {
                    renewTv.setText(R.string.renew_vip);
                }
            } else {
                renewTv.setEnabled(false);
                renewTv.setText(R.string.sold_out);
            }
        } else {
            // The selected state marks the expired styling; the unexpired branch resets it to
            // false so recycled rows do not keep it.
            actionTv.setSelected(true);
            if (priceValid) {
                actionTv.setText(R.string.car_expired);
                actionTv.setEnabled(false);
                renewTv.setVisibility(View.VISIBLE);
                renewTv.setEnabled(true);
                renewTv.setSelected(false);
                if (!vip) {
                    renewTv.setText(R.string.renew);
                } else {
                    renewTv.setText(R.string.renew_vip);
                }
            } else {
                actionTv.setText(R.string.sold_out);
                actionTv.setEnabled(false);
                renewTv.setVisibility(View.GONE);
            }
        }
    }

    private void bindExpireDate(AppCompatTextView expireTv, long expireTime) {
        expireTv.setVisibility(View.VISIBLE);
        expireTv.setText(this.mContext.getString(R.string.car_expire_date, TimeUtils.formatTime(expireTime, "yyyy.MM.dd")));
    }

    private void bindOwnedCar(Car car, AppCompatTextView expireTv, AppCompatTextView actionTv, AppCompatTextView renewTv) {
        long expireTime = car.getExpireTime();
        // The expiry instant itself counts as expired: an expireTime equal to now gives 0, and 0
        // is treated as expired.
        boolean expired = expireTime - System.currentTimeMillis() <= 0L;
        boolean priceValid = car.getPrice().valid();
        bindExpireDate(expireTv, expireTime);
        boolean vip = false;
        if (car.getCodeForVip() > 0) {
            vip = true;
        }
        // When use() is false, expiry decides the buttons. When it is true, expiry is ignored and
        // the action always reads car_details.
        if (!car.use()) {
            bindCarActions(vip, actionTv, renewTv, expired, priceValid);
        } else {
            bindPurchaseOption(vip, actionTv, renewTv, priceValid);
        }
    }

    /**
     * Ignores expiry entirely: the action stays enabled and selected, and renew depends only on
     * whether the price is valid.
     */
    private void bindPurchaseOption(boolean vip, AppCompatTextView actionTv, AppCompatTextView renewTv, boolean priceValid) {
        actionTv.setVisibility(View.VISIBLE);
        renewTv.setVisibility(View.VISIBLE);
        actionTv.setEnabled(true);
        actionTv.setSelected(true);
        actionTv.setText(R.string.car_details);
        renewTv.setSelected(false);
        if (priceValid) {
            renewTv.setEnabled(true);
            if (!vip) {
                renewTv.setText(R.string.renew);
            } else {
                renewTv.setText(R.string.renew_vip);
            }
        } else {
            renewTv.setEnabled(false);
            renewTv.setText(R.string.sold_out);
        }
    }

    /**
     * Apart from vip, this ignores the car's own data; the label also depends on the current
     * user's VIP level from UserManager.
     */
    private void bindVipStatus(boolean vip, AppCompatTextView expireTv, AppCompatTextView actionTv, AppCompatTextView renewTv) {
        expireTv.setVisibility(View.GONE);
        renewTv.setVisibility(View.GONE);
        actionTv.setVisibility(View.VISIBLE);
        actionTv.setEnabled(true);
        actionTv.setSelected(false);
        // Shows renew_vip only when the user has a VIP level and the car is VIP; otherwise the
        // label is car_buy. For example, a non-VIP car always reads car_buy.
        if ((UserManager.getInstance().getUser().getVipLevelEnum() == null) || (!vip)) {
            actionTv.setText(R.string.car_buy);
        } else {
            actionTv.setText(R.string.renew_vip);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Car car) {
        // These three views report taps, with the row position, through the owner's
        // OnItemChildClickListener; their labels come from whichever binding branch runs below.
        holder.addOnClickListener(R.id.play_iv, R.id.action_tv, R.id.car_witte_tv);
        TextView nameTv = (AppCompatTextView) holder.getView(R.id.car_name_tv);
        AppCompatTextView expireTv = (AppCompatTextView) holder.getView(R.id.car_expire_tv);
        AppCompatTextView actionTv = (AppCompatTextView) holder.getView(R.id.action_tv);
        AppCompatTextView renewTv = (AppCompatTextView) holder.getView(R.id.car_witte_tv);
        AppCompatImageView vipIv = (AppCompatImageView) holder.getView(R.id.car_vip_iv);
        AppCompatImageView iconIv = (AppCompatImageView) holder.getView(R.id.car_icon_iv);
        nameTv.setText(car.getName());
        MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(this.mContext);
        builder.setPlaceholderId(Integer.valueOf(R.drawable.ic_cover_placeholder));
        builder.setErrorId(Integer.valueOf(R.drawable.ic_cover_placeholder));
        builder.build().display(car.getIcon(), iconIv);
        boolean vip;
        if (car.getCodeForVip() <= 0) {
            vip = false;
        } else {
            vip = true;
        }
        if (!vip) {
            // Resource 0 clears the badge, so a recycled row for a non-VIP car does not keep an
            // earlier car's badge.
            vipIv.setImageResource(0);
        } else {
            vipIv.setImageResource(R.drawable.ic_car_vip);
        }
        if (!this.mine) {
            bindVipStatus(vip, expireTv, actionTv, renewTv);
        } else {
            bindOwnedCar(car, expireTv, actionTv, renewTv);
        }
    }
}
