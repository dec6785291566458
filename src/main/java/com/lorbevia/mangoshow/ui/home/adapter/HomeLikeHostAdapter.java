/*
 * Binds each followed host to a row with a round avatar and, when the host is live, an animated
 * live indicator. For live hosts it starts an asynchronous SVGA decode from assets on every bind.
 * Because rows are recycled, the item is stored as a tag on the animation view, and the decode
 * result is handed to HomeLikeHostSvgaCallback only if that tag still points at the same item when
 * decoding finishes.
 */
package com.lorbevia.mangoshow.ui.home.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.Anchor;
import com.lorbevia.mangoshow.loader.MangoImageLoader;

public class HomeLikeHostAdapter extends BaseQuickAdapter<Anchor, BaseViewHolder> {

    /**
     * Made once in the constructor and reused for every row's decode.
     */
    private SVGAParser svgaParser;

    public HomeLikeHostAdapter(Context context) {
        super(R.layout.item_home_like_host);
        svgaParser = new SVGAParser(context);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Anchor item) {

        SVGAImageView svga = helper.getView(R.id.svga_image_view);
        AppCompatImageView imgAvatar = helper.getView(R.id.img_avatar);

        MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(mContext);
        builder.setPlaceholderId(R.drawable.ic_avatar_default);
        builder.setErrorId(R.drawable.ic_default_image_error);
        builder.setFitCenter(true);
        builder.setCircleCrop(true);
        builder.build().display(item.getUserBase().getAvatar(), imgAvatar);
        // Tagged under the view's own id, and the decode callbacks compare against it.
        svga.setTag(R.id.svga_image_view, item);

        // INVISIBLE rather than GONE keeps the row's layout unchanged whether or not the host is
        // live.
        if (item.getLive() == null) {
            svga.setVisibility(View.INVISIBLE);
            svga.stopAnimation();
        } else {
            // load the live indicator animation from assets
            final SVGAParser.ParseCompletion callback = new HomeLikeHostSvgaCallback(this, svga);
            // A new decode is started on every bind of a live row, even if the view already shows
            // the animation.
            svgaParser.decodeFromAssets("svga/living_icon.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                    // Identity check: if the row has since been bound to another item, the stale
                    // result is dropped.
                    if (svga.getTag(R.id.svga_image_view) == item) {
                        callback.onComplete(videoItem);
                    }
                }

                @Override
                public void onError() {
                    if (svga.getTag(R.id.svga_image_view) == item) {
                        callback.onError();
                    }
                }
            });
        }

    }
}
