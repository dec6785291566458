/*
 * Binds search results to rows showing avatar, name, short id, gender, level and VIP icons, a live
 * indicator and a follow button. The live indicator is decoded from assets once per view and
 * replayed when the view already holds a drawable; the decode result goes to SearchSvgaCallback,
 * which checks the item tag set here before playing. Taps on the row and on the follow button are
 * registered as child clicks so the hosting screen handles them through the base adapter. The
 * follow button depends on the signed-in user from UserManager.
 */
package com.lorbevia.mangoshow.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.Anchor;
import com.lorbevia.mangoshow.data.model.Gender;
import com.lorbevia.mangoshow.data.model.Live;
import com.lorbevia.mangoshow.data.model.Relation;
import com.lorbevia.mangoshow.data.model.User;
import com.lorbevia.mangoshow.data.model.UserBase;
import com.lorbevia.mangoshow.data.model.manager.UserManager;
import com.lorbevia.mangoshow.loader.MangoImageLoader;

public class SearchAdapter extends BaseQuickAdapter<Anchor, BaseViewHolder> {

    /**
     * Created lazily on the first live row and then reused for every decode.
     */
    private SVGAParser svgaParser;

    public SearchAdapter() {
        super(R.layout.item_search);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Anchor item) {
        AppCompatImageView imgAvatar = helper.getView(R.id.img_search_avatar);
        AppCompatImageView imgGender = helper.getView(R.id.img_gender);
        AppCompatImageView imgLevelIcon = helper.getView(R.id.img_level_icon);
        TextView tvFollow = (AppCompatTextView) helper.getView(R.id.tv_follow);
        SVGAImageView svga = helper.getView(R.id.svga_search_living);
        ImageView imgVipLevelIcon = helper.getView(R.id.img_vip_level_icon);

        // Routes taps on the row and follow button to the adapter's child click listener rather
        // than handling them here.
        helper.addOnClickListener(R.id.layout_search_user, R.id.tv_follow);

        Live live = item.getLive();
        // The callback compares this tag to its item to drop results for rows that were rebound.
        svga.setTag(R.id.svga_search_living, item);

        // GONE here, so non-live rows collapse the indicator's space.
        if (live == null) {
            svga.setVisibility(View.GONE);
            svga.stopAnimation();
        } else {
            if (svgaParser == null) {
                svgaParser = new SVGAParser(mContext);
            }
            // A view that already holds a drawable is reshown and restarted without decoding the
            // asset again.
            if (svga.getDrawable() != null) {
                svga.setVisibility(View.VISIBLE);
                svga.startAnimation();
            } else {
                // load the live indicator animation from assets
                svgaParser.decodeFromAssets("svga/living_icon.svga", new SearchSvgaCallback(this, svga, item));
            }
        }

        UserBase userBase = item.getUserBase();
        // Unlike the live room, user data is read without a null check, so each result must carry
        // it; the short id is inserted into the uid string resource.
        helper.setText(R.id.tv_uid, String.format(mContext.getString(R.string.uid), userBase.getShortId()));
        helper.setText(R.id.tv_search_name, userBase.getName());

        String gender = userBase.getGender();
        // Comparing with the constant's name first means a null gender is simply treated as
        // unknown and hides the icon.
        if (Gender.male.name().equals(gender)) {
            imgGender.setVisibility(View.VISIBLE);
            imgGender.setImageResource(R.drawable.ic_male);
        } else if (Gender.female.name().equals(gender)) {
            imgGender.setVisibility(View.VISIBLE);
            imgGender.setImageResource(R.drawable.ic_girl);
        } else {
            imgGender.setVisibility(View.GONE);
        }

        MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(mContext);
        builder.setCircleCrop(true);
        builder.setPlaceholderId(R.drawable.ic_avatar_default);
        builder.setErrorId(R.drawable.ic_default_image_error);
        builder.build().display(userBase.getAvatar(), imgAvatar);

        new MangoImageLoader.ImageLoaderBuilder(mContext)
                .build()
                .display(userBase.getLevelIcon(), imgLevelIcon);

        String vipLevelIcon = userBase.getVipLevelIcon();
        // Null or empty hides the VIP icon; otherwise it is loaded with default settings.
        if (TextUtils.isEmpty(vipLevelIcon)) {
            imgVipLevelIcon.setVisibility(View.GONE);
        } else {
            imgVipLevelIcon.setVisibility(View.VISIBLE);
            new MangoImageLoader.ImageLoaderBuilder(mContext)
                    .build()
                    .display(vipLevelIcon, imgVipLevelIcon);
        }

        User user = UserManager.getInstance().getUser();
        // The button shows for everyone but the signed-in user, including when nobody is signed
        // in, and INVISIBLE keeps the row's layout the same for the user's own entry.
        if (user == null || userBase.getUid() != user.getUid()) {
            tvFollow.setVisibility(View.VISIBLE);
            Relation relation = item.getRelation();
            // A missing relation counts as not followed; once followed the button is disabled so
            // it cannot be tapped again.
            boolean follow = (relation != null && relation.follow());
            tvFollow.setEnabled(!follow);
            tvFollow.setText(follow ? R.string.followed : R.string.follow);
        } else {
            tvFollow.setVisibility(View.INVISIBLE);
        }
    }
}
