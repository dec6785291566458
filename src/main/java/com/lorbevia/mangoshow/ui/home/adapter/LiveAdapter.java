/*
 * Binds hosts to live-room cards showing cover, title, audience count, first tag, a PK badge and
 * the host's name. Fields from the live room are filled only when the host has one, and the name
 * only when user data is present.
 */
package com.lorbevia.mangoshow.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.Anchor;
import com.lorbevia.mangoshow.data.model.Live;
import com.lorbevia.mangoshow.data.model.UserBase;
import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.util.NumberFormatUtils;

import java.util.List;

public class LiveAdapter extends BaseQuickAdapter<Anchor, BaseViewHolder> {

    public LiveAdapter() {
        super(R.layout.item_live);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Anchor item) {
        TextView tvTab = (AppCompatTextView) helper.getView(R.id.tv_tab);
        ImageView imgPk = (AppCompatImageView) helper.getView(R.id.img_pk);
        TextView tvAudiences = (AppCompatTextView) helper.getView(R.id.tv_audiences);
        TextView tvDesc = (AppCompatTextView) helper.getView(R.id.tv_desc);

        Live live = item.getLive();

        // With no live room only the tag and PK views are hidden; the other views keep whatever
        // the row held before.
        if (live == null) {
            tvTab.setVisibility(View.GONE);
            imgPk.setVisibility(View.GONE);
        } else {
            tvDesc.setText(live.getTitle());
            // The raw count is passed through NumberFormatUtils before display.
            tvAudiences.setText(NumberFormatUtils.formatCount(live.getAudienceCount()));

            MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(mContext);
            builder.setPlaceholderId(R.drawable.ic_default_image);
            builder.setErrorId(R.drawable.ic_default_image);
            builder.setFitCenter(true);
            // Same loader settings as the other cover cards: default image for both placeholder
            // and error, fit-center, radius 8.
            builder.setCornerRadius(8);
            builder.build().display(live.getCover(), (ImageView) helper.getView(R.id.img_cover));

            List<String> tags = live.getTags();
            // Only the first tag is shown, so tags a and b display just a; a null or empty list
            // hides the tab.
            if (tags == null || tags.isEmpty()) {
                tvTab.setVisibility(View.GONE);
            } else {
                tvTab.setVisibility(View.VISIBLE);
                tvTab.setText(tags.get(0));
            }

            // PK badge follows live.inPk() on every bind.
            imgPk.setVisibility((live.inPk() ? View.VISIBLE : View.GONE));
        }

        UserBase userBase = item.getUserBase();
        // The name is set only when user data is present; otherwise the previous text stays.
        if (userBase != null) {
            helper.setText(R.id.tv_name, userBase.getName());
        }

    }
}
