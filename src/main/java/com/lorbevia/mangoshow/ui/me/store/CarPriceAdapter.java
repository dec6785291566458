/*
 * Binds each Price to a store_item_car_price row: the container shows whether the price is
 * selected, and the text views show the jewel cost, a formatted day count and, when there is one,
 * a discount.
 */
package com.lorbevia.mangoshow.ui.me.store;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.Price;

public class CarPriceAdapter extends BaseQuickAdapter<Price, BaseViewHolder> {
  public CarPriceAdapter() {
    super(R.layout.store_item_car_price);
  }

  @Override
  protected void convert(@NonNull BaseViewHolder helper, Price item) {
    LinearLayoutCompat priceLl = helper.getView(R.id.car_price_ll);
    AppCompatTextView dayTv = helper.getView(R.id.car_days_tv);
    AppCompatTextView jewelTv = helper.getView(R.id.car_jewel_tv);
    AppCompatTextView discountTv = helper.getView(R.id.car_discount_tv);

    // This is set on every bind, so a recycled row never keeps the highlight of the price it
    // showed before.
    priceLl.setSelected(item.selected());

    jewelTv.setText(String.valueOf(item.getJewel()));
    dayTv.setText(mContext.getString(R.string.days, item.getDays()));
    // Only a positive discount shows the label. A discount of 0 or less hides it with GONE, so it
    // takes no space. Both branches set visibility because rows are reused.
    if (item.getDiscount() > 0) {
      discountTv.setVisibility(View.VISIBLE);
      discountTv.setText(mContext.getString(R.string.discount_splice, item.getDiscount()));
    } else {
      discountTv.setVisibility(View.GONE);
    }
  }
}
