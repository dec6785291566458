/*
 * Fills each game cell from a Banner, with its title and an image loaded from its URL.
 */
package com.lorbevia.mangoshow.ui.live.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.Banner;
import com.lorbevia.mangoshow.loader.MangoImageLoader;

public class GameAdapter extends BaseQuickAdapter<Banner, BaseViewHolder> {

    public GameAdapter() {
        super(R.layout.item_game_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Banner banner) {
        helper.setText(R.id.tv_name, banner.getTitle());
        AppCompatImageView imageView = helper.getView(R.id.iv_image);
        MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(mContext);
        // The same banner placeholder is used while loading and on failure, so a failed image
        // looks the same as one still loading.
        builder.setPlaceholderId(R.drawable.icon_banner_placeholder);
        builder.setErrorId(R.drawable.icon_banner_placeholder);
        // No crop or corner settings are set, so the loader's defaults decide how the image fits.
        builder.build().display(banner.getImgUrl(), imageView);
    }
}
