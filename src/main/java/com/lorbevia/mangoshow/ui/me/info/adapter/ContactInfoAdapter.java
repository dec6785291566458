/*
 * Binds each LiveUser into a contact row: a live indicator animation when the user has a Live, id
 * and nickname text, a gender icon, a circular avatar, level and VIP icons, and a follow button
 * whose state comes from the relation. The SVGA parser is created lazily and shared by every row
 * this adapter binds. Decoding the animation is asynchronous, so the icon view's tag records which
 * user the decode was started for, and a result that arrives after the view has been rebound is
 * dropped.
 */
package com.lorbevia.mangoshow.ui.me.info.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.Gender;
import com.lorbevia.mangoshow.data.model.Live;
import com.lorbevia.mangoshow.data.model.LiveUser;
import com.lorbevia.mangoshow.data.model.Relation;
import com.lorbevia.mangoshow.data.model.UserBase;
import com.lorbevia.mangoshow.loader.MangoImageLoader;

public class ContactInfoAdapter extends BaseQuickAdapter<LiveUser, BaseViewHolder> {

    /**
     * Created on the first row whose user has a live session and reused for all later rows; it
     * stays null while no bound user is live.
     */
    private SVGAParser svgaParser;

    public ContactInfoAdapter() {
        super(R.layout.adapter_contact_info);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiveUser liveUser) {
        AppCompatImageView headImg = helper.getView(R.id.head_img);
        AppCompatImageView genderImg = helper.getView(R.id.gender_img);
        AppCompatImageView levelImg = helper.getView(R.id.level_img);
        AppCompatTextView unfollowTv = helper.getView(R.id.unfollow_tv);
        SVGAImageView liveIconImg = helper.getView(R.id.live_icon_img);
        ImageView vipLevelImg = helper.getView(R.id.vip_level_img);
        // Clicks on the avatar container and the follow button go to the base adapter's
        // child-click callback rather than the row's item click.
        helper.addOnClickListener(R.id.head_container, R.id.unfollow_tv);
        Live live = liveUser.getLive();
        // No live session: hide the icon and stop any animation left over from a recycled row.
        // Clearing the tag makes a pending decode for an earlier user fail its identity check.
        if (live == null) {
            liveIconImg.setVisibility(View.GONE);
            liveIconImg.stopAnimation();
            liveIconImg.setTag(R.id.live_icon_img, null);
        } else {
            // The tag must be set before the decode starts, because the completion callback
            // compares it by identity against this user.
            liveIconImg.setTag(R.id.live_icon_img, liveUser);
            if (svgaParser == null) {
                svgaParser = new SVGAParser(mContext);
            }
            // Reuse the already decoded animation; otherwise load it from assets once.
            if (liveIconImg.getDrawable() != null) {
                liveIconImg.setVisibility(View.VISIBLE);
                liveIconImg.startAnimation();
            } else {
                svgaParser.decodeFromAssets("svga/living_icon.svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        // By the time decoding finishes, the view may have been rebound to another
                        // user, or to a non-live user whose tag is null; in either case this
                        // result is ignored.
                        if (liveIconImg.getTag(R.id.live_icon_img) != liveUser) {
                            return;
                        }
                        liveIconImg.setVisibility(View.VISIBLE);
                        liveIconImg.setVideoItem(videoItem);
                        liveIconImg.startAnimation();
                    }
                    // On a failed decode nothing is shown or retried.
                    @Override
                    public void onError() {
                    }
                });
            }
        }
        UserBase user = liveUser.getUser();
        // The id_ string is used as a format pattern with the short id as its only argument.
        helper.setText(R.id.id_tv, String.format(mContext.getString(R.string.id_), user.getShortId()));
        helper.setText(R.id.nickname_tv, user.getName());
        String gender = user.getGender();
        // Gender is matched against the enum constant names; null or any other string hides the
        // icon.
        if (Gender.male.name().equals(gender)) {
            genderImg.setVisibility(View.VISIBLE);
            genderImg.setImageResource(R.drawable.live_gender_male);
        } else if (Gender.female.name().equals(gender)) {
            genderImg.setVisibility(View.VISIBLE);
            genderImg.setImageResource(R.drawable.live_gender_female);
        } else {
            genderImg.setVisibility(View.GONE);
        }
        // The avatar loads with a small default placeholder, a separate error image and a circle
        // crop.
        MangoImageLoader.ImageLoaderBuilder loaderBuilder = new MangoImageLoader.ImageLoaderBuilder(mContext);
        loaderBuilder.setPlaceholderId(R.drawable.ic_default_avatar_small);
        loaderBuilder.setErrorId(R.drawable.default_avatar_bg);
        loaderBuilder.setCircleCrop(true);
        MangoImageLoader loader = loaderBuilder.build();
        loader.display(user.getAvatar(), headImg);
        // A fresh builder with no placeholder, error image or crop options is used for the level
        // icon.
        loaderBuilder = new MangoImageLoader.ImageLoaderBuilder(mContext);
        loader = loaderBuilder.build();
        loader.display(user.getLevelIcon(), levelImg);
        String vipLevelIcon = user.getVipLevelIcon();
        // A null or empty VIP icon URL hides the view instead of starting a load.
        if (TextUtils.isEmpty(vipLevelIcon)) {
            vipLevelImg.setVisibility(View.GONE);
        } else {
            vipLevelImg.setVisibility(View.VISIBLE);
            loaderBuilder = new MangoImageLoader.ImageLoaderBuilder(mContext);
            loader = loaderBuilder.build();
            loader.display(vipLevelIcon, vipLevelImg);
        }

        Relation relation = liveUser.getRelation();
        // A missing relation counts as not followed. Once followed, the button is disabled and
        // shows the followed label.
        boolean follow = relation != null && relation.follow();
        unfollowTv.setEnabled(!follow);
        unfollowTv.setText(follow ? R.string.followed : R.string.follow);
    }
}
