/*
 * Binds each GiftRank row of a ranking list: rank number, name, round avatar, a diamond figure, a
 * live-status animation and a follow button. The showCount flag picks one of two row styles. The
 * full-standing style gives the first three rows crowns and row one a highlighted background. The
 * chase style shows how far the user lags behind, with an up arrow. A single SVGAParser is made on
 * first need and shared by all rows, and SvgaLoadCallback applies each decode result only if the
 * view's tag still holds the same item.
 */
package com.lorbevia.mangoshow.ui.rank.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorbevia.mangoshow.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.lorbevia.mangoshow.data.model.GiftRank;
import com.lorbevia.mangoshow.data.model.Relation;
import com.lorbevia.mangoshow.data.model.User;
import com.lorbevia.mangoshow.data.model.UserBase;
import com.lorbevia.mangoshow.data.model.manager.UserManager;
import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.ui.live.activity.LivePushActivity;
import com.lorbevia.mangoshow.util.NumberFormatUtils;

public class RankAdapter extends BaseQuickAdapter<GiftRank, BaseViewHolder> {

    /**
     * Created on the first row that needs the live animation, then reused for every later row.
     */
    private SVGAParser svgaParser;
    /**
     * Read only in the chase style, where it swaps the small diamond icon for the chase icon.
     */
    private boolean useAltIcon;
    /**
     * True selects the full-standing style; false selects the chase style with the lag-behind
     * figure.
     */
    private boolean showCount;

    public RankAdapter(boolean useAltIcon, boolean showCount) {
        super(R.layout.rank_range_item);
        this.useAltIcon = useAltIcon;
        this.showCount = showCount;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GiftRank item) {
        RelativeLayout bg = helper.getView(R.id.bg);
        TextView rankTv = helper.getView(R.id.rank);
        TextView nameTv = helper.getView(R.id.name);
        AppCompatImageView crownIv = helper.getView(R.id.crown);
        AppCompatImageView avatarIv = helper.getView(R.id.avatar);
        SVGAImageView liveSv = helper.getView(R.id.living);
        TextView followTv = helper.getView(R.id.follow);
        AppCompatTextView countTv = helper.getView(R.id.count);
        AppCompatTextView tagTv = helper.getView(R.id.tag);

        // Clicks on the whole row and on the follow button both reach the adapter's child-click
        // listener, which tells them apart by view id.
        helper.addOnClickListener(R.id.item_rank_root_view, R.id.follow);

        int position;
        if (showCount) {
            tagTv.setVisibility(View.GONE);
            countTv.setText(NumberFormatUtils.format(item.getCount()));
            countTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_diamond_small, 0, 0, 0);
            // Layout positions start at 0, so the first row shows rank 1. Both branches reset
            // background, text colors and crown, because a recycled holder may still carry another
            // row's styling.
            position = helper.getLayoutPosition() + 1;
            if (position == 1) {
                bg.setBackgroundResource(R.drawable.background_rank_top);
                nameTv.setTextColor(mContext.getResources().getColor(R.color.white));
                rankTv.setTextColor(mContext.getResources().getColor(R.color.white));
                countTv.setTextColor(mContext.getResources().getColor(R.color.white));
                crownIv.setVisibility(View.VISIBLE);
                crownIv.setImageResource(R.drawable.ic_top3_crown_gold);
            } else {
                bg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                nameTv.setTextColor(mContext.getResources().getColor(R.color.black));
                rankTv.setTextColor(mContext.getResources().getColor(R.color.black));
                countTv.setTextColor(mContext.getResources().getColor(R.color.black));
                if (position == 2) {
                    crownIv.setVisibility(View.VISIBLE);
                    crownIv.setImageResource(R.drawable.ic_top3_crown_silver);
                } else if (position == 3) {
                    crownIv.setVisibility(View.VISIBLE);
                    crownIv.setImageResource(R.drawable.ic_top3_crown_bronze);
                } else {
                    crownIv.setVisibility(View.GONE);
                }
            }
        } else {
            tagTv.setVisibility(View.VISIBLE);
            countTv.setText(NumberFormatUtils.format(item.getLagBehind()));
            countTv.setCompoundDrawablesWithIntrinsicBounds(useAltIcon ? R.drawable.ic_chase_diamond : R.drawable.ic_diamond_small, 0, R.drawable.ic_up, 0);
            // In the chase style the shown rank is offset by 3, so layout position 0 shows 3 and
            // position 4 shows 7.
            position = helper.getLayoutPosition() + 3;
        }
        rankTv.setText(String.valueOf(position));
        UserBase user = item.getUser();
        nameTv.setText(user.getName());

        MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(mContext);
        builder.setPlaceholderId(R.drawable.mine_avatar_default);
        builder.setErrorId(R.drawable.ic_avatar_default);
        builder.setCircleCrop(true);
        builder.build().display(user.getAvatar(), avatarIv);

        // SvgaLoadCallback compares this tag when decoding ends, so a row recycled to another item
        // in the meantime ignores the late result.
        liveSv.setTag(R.id.living, item);
        // The icon shows only when the item has live data and LivePushActivity.liveStarted is
        // false. Otherwise the icon is hidden and its animation stopped, so a recycled row does
        // not keep playing.
        if (!LivePushActivity.liveStarted && item.getLive() != null) {
            if (svgaParser == null) {
                svgaParser = new SVGAParser(mContext);
            }

            // A recycled view that already holds a decoded animation is restarted directly, which
            // skips decoding the asset again.
            Drawable drawable = liveSv.getDrawable();
            if (drawable != null) {
                liveSv.setVisibility(View.VISIBLE);
                liveSv.startAnimation();
            } else {
                String name = "svga/living_icon.svga";
                svgaParser.decodeFromAssets(name, new SvgaLoadCallback(this, liveSv, item));
            }
        } else {
            liveSv.setVisibility(View.GONE);
            liveSv.stopAnimation();
        }

        // With no signed-in user the button always shows. INVISIBLE rather than GONE keeps the row
        // layout the same on the user's own entry.
        User currentUser = UserManager.getInstance().getUser();
        if (currentUser != null && user.getUid() == currentUser.getUid()) {
            followTv.setVisibility(View.INVISIBLE);
        } else {
            followTv.setVisibility(View.VISIBLE);
            Relation relation = item.getRelation();
            // A null relation counts as not followed. Once followed, the button is disabled and
            // shows the followed text.
            boolean follow = relation != null && relation.follow();
            followTv.setEnabled(!follow);
            followTv.setText(follow ? R.string.follow_status_followed : R.string.follow_status_not_follow);
        }
    }
}
