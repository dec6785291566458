/*
 * Shows each supported country as a row holding only its name, using the
 * charge_supported_country_item layout.
 */
package com.lorbevia.mangoshow.ui.me.wallet.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.ChargeSupportedCountry;

public class ChargeSupportedCountryAdapter extends BaseQuickAdapter<ChargeSupportedCountry, BaseViewHolder> {
	public ChargeSupportedCountryAdapter() {
		super(R.layout.charge_supported_country_item);
	}
	
	@Override
	protected void convert(@NonNull BaseViewHolder holder, ChargeSupportedCountry item) {
		holder.setText(R.id.country_name_tv, item.getCountryName());
	}
}
