/*
 * Binds each live audience user to a small row made up of a circular avatar and an optional VIP
 * badge. The avatar goes through the image loader with placeholder and error drawables, and the
 * badge depends on the user's VIP level.
 */
package com.lorbevia.mangoshow.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.im.payload.live.LiveSimpleUser;
import com.lorbevia.mangoshow.data.model.Vip;
import com.lorbevia.mangoshow.loader.MangoImageLoader;

public class SimpleAudienceAdapter extends BaseQuickAdapter<LiveSimpleUser, BaseViewHolder> {

    public SimpleAudienceAdapter() {
        super(R.layout.item_simple_audience);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiveSimpleUser item) {
        // A new loader builder is made on each bind, so the placeholder, error and circle-crop
        // settings apply to this row's avatar only.
        MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(mContext);
        builder.setPlaceholderId(R.drawable.ic_avatar_placeholder);
        builder.setErrorId(R.drawable.ic_avatar_error_default);
        builder.setCircleCrop(true);
        builder.build()
                .display(item.getAvatar(), (ImageView) helper.getView(R.id.iv_audience_avatar));

        AppCompatImageView ivVip = helper.getView(R.id.iv_audience_vip);
        Vip.Level level = item.getVipLevel();
        // A null level hides the badge, so a recycled row from a VIP user does not keep showing
        // it.
        if (level == null) {
            ivVip.setVisibility(View.GONE);
        } else {
            ivVip.setVisibility(View.VISIBLE);
            // Only vip1 sets a badge drawable here; for any other non-null level the badge is made
            // visible without a new image being set.
            if (level == Vip.Level.vip1) {
                ivVip.setImageResource(R.drawable.ic_vip_1_avatar);
            }
        }
    }
}
