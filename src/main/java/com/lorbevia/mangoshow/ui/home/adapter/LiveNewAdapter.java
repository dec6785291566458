/*
 * Binds hosts to a simpler live card that shows only the room title and cover image.
 */
package com.lorbevia.mangoshow.ui.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.Anchor;
import com.lorbevia.mangoshow.data.model.Live;
import com.lorbevia.mangoshow.loader.MangoImageLoader;

public class LiveNewAdapter extends BaseQuickAdapter<Anchor, BaseViewHolder> {

    public LiveNewAdapter() {
        super(R.layout.item_live_new);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Anchor item) {

        TextView tvDesc = (AppCompatTextView) helper.getView(R.id.tv_desc);

        Live live = item.getLive();
        // Without a live room nothing is bound, so a recycled row keeps its earlier title and
        // cover.
        if (live != null) {
            tvDesc.setText(live.getTitle());
            MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(mContext);
            builder.setPlaceholderId(R.drawable.ic_default_image);
            builder.setErrorId(R.drawable.ic_default_image);
            builder.setFitCenter(true);
            builder.setCornerRadius(8);
            builder.build().display(live.getCover(), (ImageView) helper.getView(R.id.img_cover));
        }

    }
}
