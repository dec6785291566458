/*
 * Draws one filter tile per Filter, with icon and title taken from resource ids. The item's own
 * isSelected flag sets the border and the title's color and weight. The adapter keeps no selection
 * state, so callers change the flags and then notify.
 */
package com.lorbevia.mangoshow.ui.live.adapter;

import android.graphics.Color;
import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.faceunity.entity.Filter;
import com.lorbevia.mangoshow.R;

public class FilterAdapter extends BaseQuickAdapter<Filter, BaseViewHolder> {

    public FilterAdapter() {
        super(R.layout.item_filter);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Filter item) {
        helper.setVisible(R.id.iv_border, item.isSelected());

        helper.setText(R.id.filter_tv_title, item.getDescId());
        AppCompatTextView titleTv = helper.getView(R.id.filter_tv_title);
        // Both branches set color and typeface, so a recycled tile never keeps the selected style.
        if (item.isSelected()) {
            titleTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryText));
            titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            // Unselected titles use a fixed ARGB color parsed from a hex string instead of a color
            // resource.
            titleTv.setTextColor(Color.parseColor("#88FFFFFF"));
            titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // getIconId is a drawable resource id, not a URL, so the icon is set directly.
        helper.setImageResource(R.id.iv_filter, item.getIconId());
    }
}
