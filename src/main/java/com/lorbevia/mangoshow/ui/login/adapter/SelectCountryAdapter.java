/*
 * Renders a list of Country items through BaseQuickAdapter: each row inflates item_select_country
 * and shows the country's full name and its code.
 */
package com.lorbevia.mangoshow.ui.login.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.Country;

import java.util.List;

/**
 * the adapter to show country
 */
public class SelectCountryAdapter extends BaseQuickAdapter<Country, BaseViewHolder> {

    public SelectCountryAdapter(@Nullable List<Country> data) {
        super(R.layout.item_select_country, data);
    }

    /**
     * Called for each row as it is bound, so a recycled holder has both texts overwritten every
     * time.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, Country item) {
        helper.setText(R.id.country_name_tv, item.getFullName());
        helper.setText(R.id.country_code_tv, item.getCode());
    }
}
