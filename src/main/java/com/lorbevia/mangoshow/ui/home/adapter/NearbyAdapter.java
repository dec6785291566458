/*
 * Binds a mixed list of hosts using two layouts chosen by each item's getItemType. Type 0 draws
 * the standard live card with cover, title, audience count, first tag, PK badge and name; type 1
 * draws a nearby card with distance, cover and name. The base multi-item adapter picks the layout
 * per item from the types registered in the constructor, and convert repeats the same type test to
 * choose which views to fill.
 */
package com.lorbevia.mangoshow.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.Anchor;
import com.lorbevia.mangoshow.data.model.Live;
import com.lorbevia.mangoshow.data.model.UserBase;
import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.util.NumberFormatUtils;

import java.util.List;

public class NearbyAdapter extends BaseMultiItemQuickAdapter<Anchor, BaseViewHolder> {

    /**
     * The list is handed to the base adapter, which then owns it as its data.
     */
    public NearbyAdapter(List<Anchor> data) {
        super(data);
        // Each type must be registered here, and an item reporting any other type has no layout.
        addItemType(0, R.layout.item_live);
        addItemType(1, R.layout.item_nearby_live);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Anchor item) {
        // The type test must match the registrations, since each branch reads views found only in
        // its own layout.
        if (item.getItemType() == 0) {
            TextView tvTab = (AppCompatTextView) helper.getView(R.id.tv_tab);
            ImageView imgPk = (AppCompatImageView) helper.getView(R.id.img_pk);
            TextView tvAudiences = (AppCompatTextView) helper.getView(R.id.tv_audiences);
            TextView tvDesc = (AppCompatTextView) helper.getView(R.id.tv_desc);

            Live live = item.getLive();

            // Only the tag and PK views are hidden when there is no live room; the rest keep
            // earlier values.
            if (live == null) {
                tvTab.setVisibility(View.GONE);
                imgPk.setVisibility(View.GONE);
            } else {
                tvDesc.setText(live.getTitle());
                tvAudiences.setText(NumberFormatUtils.formatCount(live.getAudienceCount()));

                MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(mContext);
                builder.setPlaceholderId(R.drawable.ic_default_image);
                builder.setErrorId(R.drawable.ic_default_image);
                builder.setFitCenter(true);
                builder.setCornerRadius(8);
                builder.build().display(live.getCover(), (ImageView) helper.getView(R.id.img_cover));

                List<String> tags = live.getTags();
                // The first tag is displayed; a null or empty list hides the tab.
                if (tags == null || tags.isEmpty()) {
                    tvTab.setVisibility(View.GONE);
                } else {
                    tvTab.setVisibility(View.VISIBLE);
                    tvTab.setText(tags.get(0));
                }

                imgPk.setVisibility((live.inPk() ? View.VISIBLE : View.GONE));
            }

            UserBase userBase = item.getUserBase();
            if (userBase != null) {
                helper.setText(R.id.tv_name, userBase.getName());
            }
        } else if (item.getItemType() == 1) {
            Live live = item.getLive();

            if (live != null) {
                // Distance is set as text straight from the live room, with no formatting applied
                // here.
                helper.setText(R.id.tv_distance, live.getDistance());

                MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(mContext);
                builder.setPlaceholderId(R.drawable.ic_default_image);
                builder.setErrorId(R.drawable.ic_default_image);
                builder.setFitCenter(true);
                builder.setCornerRadius(8);
                builder.build().display(live.getCover(), (ImageView) helper.getView(R.id.img_cover));
            }

            UserBase userBase = item.getUserBase();
            if (userBase != null) {
                helper.setText(R.id.tv_name, userBase.getName());
            }
        }
    }
}
