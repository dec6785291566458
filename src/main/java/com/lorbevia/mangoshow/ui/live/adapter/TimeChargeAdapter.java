/*
 * Lists time-charge price options and reports which one is checked. Each row shows the price and
 * marks its text selected when the item is checked. The two lookups scan the adapter's current
 * data in order.
 */
package com.lorbevia.mangoshow.ui.live.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.TimeCharge;

import java.util.List;

public class TimeChargeAdapter extends BaseQuickAdapter<TimeCharge, BaseViewHolder> {

    public TimeChargeAdapter() {
        super(R.layout.item_time_charge);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TimeCharge item) {
        AppCompatTextView tv = helper.getView(R.id.tv_price);
        // Selected state drives the row's checked look through the view's selector, which keeps
        // the display in step with the item's checked flag.
        tv.setSelected(item.checked());
        tv.setText(String.valueOf(item.getPrice()));
    }

    /**
     * Returns false for an empty list, and true as soon as any item is checked.
     */
    public boolean hasCheckedCharge() {
        List<TimeCharge> list = getData();
        for (TimeCharge charge : list) {
            if (charge.checked()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first checked charge in list order, or null when none is checked or the list is
     * empty, so callers must null-check.
     */
    public TimeCharge getCheckedCharge() {
        List<TimeCharge> list = getData();
        for (TimeCharge charge : list) {
            if (charge.checked()) {
                return charge;
            }
        }
        return null;
    }
}
