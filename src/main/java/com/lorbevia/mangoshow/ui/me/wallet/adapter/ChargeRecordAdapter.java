/*
 * Binds one charge record per list row from the me_charge_record_item layout. It fills the amount,
 * a price formatted with its unit, the time as date plus hours and minutes in the device locale,
 * and a state label whose text and color depend on the record's state string.
 */
package com.lorbevia.mangoshow.ui.me.wallet.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.ChargeRecord;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ChargeRecordAdapter extends BaseQuickAdapter<ChargeRecord, BaseViewHolder> {
	public ChargeRecordAdapter() {
		super(R.layout.me_charge_record_item);
	}
	
	@Override
	protected void convert(@NonNull BaseViewHolder holder, ChargeRecord item) {
		AppCompatTextView amountTv = holder.getView(R.id.amount_tv);
		AppCompatTextView priceTv = holder.getView(R.id.price_tv);
		AppCompatTextView dateTv = holder.getView(R.id.date_tv);
		AppCompatTextView stateTv = holder.getView(R.id.state_tv);
		
		amountTv.setText(String.valueOf(item.getAmount()));
		// The v_price string resource receives the price and then its unit as format arguments.
		priceTv.setText(mContext.getString(R.string.v_price, item.getPrice(), item.getPriceUnit()));
		Locale locale = mContext.getResources().getConfiguration().locale;
		// A new formatter is built for each bound row using the current configuration locale.
		// getTime is passed to Date as epoch milliseconds and shown to the minute.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
		dateTv.setText(dateFormat.format(new Date(item.getTime())));
		
		// States are compared case-insensitively. Both "Waiting" and "Wating" map to processing.
		// Any other state sets neither text nor color, so the row keeps whatever it showed before.
		if ("Failed".equalsIgnoreCase(item.getState())) {
			stateTv.setText(R.string.charge_failed);
			stateTv.setTextColor(mContext.getResources().getColor(R.color.tertiaryText));
		} else if ("Waiting".equalsIgnoreCase(item.getState())
				|| "Wating".equalsIgnoreCase(item.getState())) {
			stateTv.setText(R.string.processing);
			stateTv.setTextColor(mContext.getResources().getColor(R.color.deepWarm));
		} else if ("Success".equalsIgnoreCase(item.getState())) {
			stateTv.setText(R.string.charge_success);
			stateTv.setTextColor(mContext.getResources().getColor(R.color.green));
		}
	}
}
