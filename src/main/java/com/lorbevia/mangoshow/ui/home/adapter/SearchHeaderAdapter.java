/*
 * Binds hosts to the search header's avatar, name and live indicator. The indicator works as in
 * the result list: the item is tagged on the SVGA view, an existing drawable is simply replayed,
 * and otherwise the asset is decoded and handed to SearchHeaderSvgaCallback, which plays it only
 * if the tag still matches. Name and avatar are filled only when user data is present.
 */
package com.lorbevia.mangoshow.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.Anchor;
import com.lorbevia.mangoshow.data.model.Live;
import com.lorbevia.mangoshow.data.model.UserBase;
import com.lorbevia.mangoshow.loader.MangoImageLoader;

public class SearchHeaderAdapter extends BaseQuickAdapter<Anchor, BaseViewHolder> {

    /**
     * Built on the first bind of a live host and reused afterwards.
     */
    private SVGAParser svgaParser;

    public SearchHeaderAdapter() {
        super(R.layout.item_search_header);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Anchor item) {

        SVGAImageView svga = helper.getView(R.id.svga_header_living);

        Live live = item.getLive();
        // Set before any decode starts so the callback can detect rows that were rebound.
        svga.setTag(R.id.svga_header_living, item);

        // Stopping the animation keeps a hidden, recycled view from running.
        if (live == null) {
            svga.setVisibility(View.GONE);
            svga.stopAnimation();
        } else {
            if (svgaParser == null) {
                svgaParser = new SVGAParser(mContext);
            }
            // A drawable left over from an earlier decode is replayed without parsing the asset
            // again.
            if (svga.getDrawable() != null) {
                svga.setVisibility(View.VISIBLE);
                svga.startAnimation();
            } else {
                // load the live indicator animation from assets
                svgaParser.decodeFromAssets("svga/living_icon.svga", new SearchHeaderSvgaCallback(this, svga, item));
            }
        }

        UserBase userBase = item.getUserBase();

        // Without user data the name and avatar keep whatever the recycled row held.
        if (userBase != null) {
            helper.setText(R.id.tv_header_name, userBase.getName());

            MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(mContext);
            builder.setCircleCrop(true);
            builder.setPlaceholderId(R.drawable.ic_avatar_default);
            builder.setErrorId(R.drawable.ic_default_image_error);
            builder.build().display(userBase.getAvatar(), (ImageView) helper.getView(R.id.img_header_avatar));
        }

    }
}
