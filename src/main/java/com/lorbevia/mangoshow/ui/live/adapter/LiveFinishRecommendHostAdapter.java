/*
 * Lists recommended hosts from Anchor items. An anchor with a live gets its title, a rounded
 * fit-center cover and the living SVGA animation. An anchor without one gets a cleared title and a
 * hidden animation. The host's name is set only when getUserBase is not null. One SVGA parser is
 * created on first need and shared by all rows.
 */
package com.lorbevia.mangoshow.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.Anchor;
import com.lorbevia.mangoshow.data.model.Live;
import com.lorbevia.mangoshow.data.model.UserBase;
import com.lorbevia.mangoshow.loader.MangoImageLoader;

public class LiveFinishRecommendHostAdapter extends BaseQuickAdapter<Anchor, BaseViewHolder> {

    /**
     * Lazily created in convert and reused for every later decode.
     */
    private SVGAParser svgaPlayer;

    public LiveFinishRecommendHostAdapter() {
        super(R.layout.item_live_finish_recommend_host);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Anchor item) {
        AppCompatTextView tvLiveTitle = helper.getView(R.id.tv_live_title);
        SVGAImageView svgaLiving = helper.getView(R.id.recommend_svg_iv_living);

        Live live = item.getLive();
        // With no live, the title is cleared so a recycled row shows no old text.
        if (live == null) {
            tvLiveTitle.setText("");
            svgaLiving.setVisibility(View.GONE);
            svgaLiving.startAnimation();
        } else {
            tvLiveTitle.setText(live.getTitle());
            MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(mContext);
            builder.setPlaceholderId(R.drawable.icon_banner_placeholder);
            builder.setErrorId(R.drawable.icon_banner_placeholder);
            builder.setFitCenter(true);
            // Fit-center with corner radius 8 keeps the whole cover visible inside the rounded
            // image.
            builder.setCornerRadius(8);
            builder.build().display(live.getCover(), helper.getView(R.id.ci_cover));

            if (svgaPlayer == null) {
                svgaPlayer = new SVGAParser(mContext);
            }

            // If the view already has a drawable it is shown and restarted. Otherwise the asset is
            // decoded and FinishHostSvgaCallback receives the view.
            if (svgaLiving.getDrawable() != null) {
                svgaLiving.setVisibility(View.VISIBLE);
                svgaLiving.startAnimation();
            } else {
                svgaPlayer.decodeFromAssets("svga/living_icon.svga", new FinishHostSvgaCallback(this, svgaLiving));
            }
        }

        UserBase userBase = item.getUserBase();
        // With no user, the name view is left as it was.
        if (userBase != null) {
            helper.setText(R.id.recommend_tv_name, userBase.getName());
        }
    }
}
