/*
 * Lists billing-library SkuDetails entries, one row each, showing the product description next to
 * its price string as the SkuDetails object supplies it.
 */
package com.lorbevia.mangoshow.ui.me.wallet.adapter;

import androidx.annotation.NonNull;

import com.android.billingclient.api.SkuDetails;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mangoshow.R;

public class SkuDetailsAdapter extends BaseQuickAdapter<SkuDetails, BaseViewHolder> {
	public SkuDetailsAdapter() {
		super(R.layout.sku_details_item);
	}
	
	@Override
	protected void convert(@NonNull BaseViewHolder holder, SkuDetails details) {
		holder.setText(R.id.sku_description_tv, details.getDescription());
		holder.setText(R.id.sku_price_tv, details.getPrice());
	}
}
