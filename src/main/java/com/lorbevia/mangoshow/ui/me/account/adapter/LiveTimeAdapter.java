/*
 * Binds time records into the same row layout as the revenue list. Duration and unit are joined
 * with no space, so 90 and "min" give "90min" and a null unit gives "90". validDate shows as "0"
 * when it is zero or negative, and as "+5" when it is 5.
 */
package com.lorbevia.mangoshow.ui.me.account.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.LiveTimeRecord;

public class LiveTimeAdapter extends BaseQuickAdapter<LiveTimeRecord, BaseViewHolder> {

    public LiveTimeAdapter() {
        super(R.layout.item_live_time_revenue);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiveTimeRecord item) {
        helper.addOnClickListener(R.id.item_ll, R.id.check_detail_tv);
        helper.setText(R.id.date_tv, null != item.getDate() ? item.getDate() : "");
        helper.setText(R.id.duration_tv, item.getDuration() + (null != item.getTimeUnit() ?
                item.getTimeUnit() : ""));
        helper.setText(R.id.remarks_tv, item.getValidDate() <= 0 ? "0" : "+" + item.getValidDate());
    }
}
