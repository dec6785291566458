/*
 * Shows each LiveTag as a checkbox row labelled with the tag name and ticked from the model's
 * checked flag.
 */
package com.lorbevia.mangoshow.ui.live.adapter;

import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.LiveTag;

public class SelectTagAdapter extends BaseQuickAdapter<LiveTag, BaseViewHolder> {
    public SelectTagAdapter() {
        super(R.layout.layout_select_tag_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiveTag item) {
        CheckBox checkBox = helper.getView(R.id.tv_tag);
        checkBox.setText(item.getName());
        // The checked state is set on every bind, so a recycled row never keeps the previous tag's
        // tick.
        checkBox.setChecked(item.checked());
    }
}
