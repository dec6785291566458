/*
 * Draws an hourly gift ranking in which the row's layout position gives the 1-based rank. The top
 * row shows the first label with an up arrow. Each later row shows the parity label and the gap
 * between its count and the count of the row above. A living SVGA animation is shown for users who
 * have a live, but only while LivePushActivity.liveStarted is false. The parser is created on
 * first need and reused, and decoded results go to HourRankSvgaCallback.
 */
package com.lorbevia.mangoshow.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.GiftRank;
import com.lorbevia.mangoshow.data.model.UserBase;
import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.ui.live.activity.LivePushActivity;
import com.lorbevia.mangoshow.util.NumberFormatUtils;

public class HourRankAdapter extends BaseQuickAdapter<GiftRank, BaseViewHolder> {
    /**
     * Created on first need and shared by all rows, so the asset is parsed through one instance.
     */
    private SVGAParser svgaPlayer;

    public HourRankAdapter() {
        super(R.layout.item_hour_rank);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GiftRank item) {
        AppCompatTextView tvRanking = helper.getView(R.id.tv_ranking);
        AppCompatTextView tvName = helper.getView(R.id.hour_rank_tv_name);
        AppCompatTextView tvRankingDiff = helper.getView(R.id.tv_ranking_diff);
        AppCompatTextView tvCostDiff = helper.getView(R.id.tv_cost_diff);
        AppCompatImageView ivAvatar = helper.getView(R.id.hour_rank_iv_avatar);
        SVGAImageView svgaLiving = helper.getView(R.id.svg_iv_living);
        helper.addOnClickListener(R.id.hour_rank_item);
        // The rank shown is layout position plus 1, so the data must already be sorted by rank.
        int pos = helper.getLayoutPosition();
        tvRanking.setText(String.valueOf(pos + 1));
        if (pos == 0) {
            tvRankingDiff.setText(R.string.first);
            tvRankingDiff.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_up, 0, 0, 0);
            tvCostDiff.setVisibility(View.GONE);
        } else {
            // Reads the row above from the data using pos - 1, which expects layout position and
            // data index to match.
            GiftRank previousData = getData().get(pos - 1);
            tvRankingDiff.setText(R.string.parity);
            tvRankingDiff.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            // For example, if the row above has 1500 and this row 1200, the gap is 300. Descending
            // order keeps it non-negative.
            long costDiff = previousData.getCount() - item.getCount();
            tvCostDiff.setVisibility(View.VISIBLE);
            tvCostDiff.setText(NumberFormatUtils.formatNumber(costDiff));
        }

        UserBase user = item.getUser();
        tvName.setText(user.getName());

        MangoImageLoader.ImageLoaderBuilder avatarBuilder = new MangoImageLoader.ImageLoaderBuilder(mContext);
        avatarBuilder.setPlaceholderId(R.drawable.icon_user_default);
        avatarBuilder.setErrorId(R.drawable.icon_user_avatar_error);
        avatarBuilder.setCircleCrop(true);
        avatarBuilder.build().display(user.getAvatar(), ivAvatar);

        // Stores this bind's item on the view, keyed by the view's id, before any async decode
        // starts.
        svgaLiving.setTag(R.id.svg_iv_living, item);
        // liveStarted is a static flag. While it is true no row shows the animation, whatever its
        // item holds.
        if (!LivePushActivity.liveStarted && item.getLive() != null) {
            if (svgaPlayer == null) {
                svgaPlayer = new SVGAParser(mContext);
            }

            // If the view already has a drawable it is shown and restarted without decoding again.
            // Otherwise the asset is decoded and the callback receives the view and item.
            if (svgaLiving.getDrawable() != null) {
                svgaLiving.setVisibility(View.VISIBLE);
                svgaLiving.startAnimation();
            } else {
                svgaPlayer.decodeFromAssets("svga/living_icon.svga", new HourRankSvgaCallback(this, svgaLiving, item));
            }
        } else {
            // The animation is stopped as well as hidden, so a recycled row does not keep running
            // it.
            svgaLiving.setVisibility(View.GONE);
            svgaLiving.stopAnimation();
        }
    }
}
