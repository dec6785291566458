/*
 * Binds income records into rows of the shared item_live_time_revenue layout, showing the date,
 * the income in the duration_tv slot, and the remark. Clicks on item_ll and check_detail_tv are
 * registered for each row, and a null date or remark shows as empty text.
 */
package com.lorbevia.mangoshow.ui.me.account.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.LiveIncomeRecord;

public class LiveRevenueAdapter extends BaseQuickAdapter<LiveIncomeRecord, BaseViewHolder> {

    public LiveRevenueAdapter() {
        super(R.layout.item_live_time_revenue);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiveIncomeRecord item) {
        helper.addOnClickListener(R.id.item_ll, R.id.check_detail_tv);
        helper.setText(R.id.date_tv, null != item.getDate() ? item.getDate() : "");
        helper.setText(R.id.duration_tv, item.getIncome() + "");
        helper.setText(R.id.remarks_tv, null != item.getRemark() ? item.getRemark() : "");
    }
}
