/*
 * Fills each audience row from a UserRelation: short id, nickname, gender icon, level icon, round
 * avatar and a follow button. The follow button depends on two inputs, the logged-in user from
 * UserManager and the row's Relation. The user's own row hides the button, and other rows show it
 * as followed or not. Taps on the avatar and on the follow button go to the host as child clicks.
 */
package com.lorbevia.mangoshow.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.Gender;
import com.lorbevia.mangoshow.data.model.Relation;
import com.lorbevia.mangoshow.data.model.User;
import com.lorbevia.mangoshow.data.model.UserBase;
import com.lorbevia.mangoshow.data.model.UserRelation;
import com.lorbevia.mangoshow.data.model.manager.UserManager;
import com.lorbevia.mangoshow.loader.MangoImageLoader;

public class AudienceAdapter extends BaseQuickAdapter<UserRelation, BaseViewHolder> {

    public AudienceAdapter() {
        super(R.layout.item_audience_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserRelation userRelation) {
        AppCompatImageView genderView = helper.getView(R.id.iv_gender);
        AppCompatImageView levelView = helper.getView(R.id.iv_level);
        AppCompatImageView ivAvatar = helper.getView(R.id.iv_avatar);
        AppCompatTextView followTv = helper.getView(R.id.tv_follow);
        // Both views report through the adapter's child-click listener, so the host decides what a
        // follow tap does.
        helper.addOnClickListener(R.id.iv_avatar, R.id.tv_follow);

        UserBase user = userRelation.getUser();

        helper.setText(R.id.tv_id, String.format(mContext.getString(R.string.user_short_id), user.getShortId()));
        helper.setText(R.id.tv_nick_name, user.getName());

        String gender = user.getGender();
        // A null or unknown gender string goes to the else branch and hides the icon, so a
        // recycled row does not keep the last user's icon.
        if (Gender.male.name().equals(gender)) {
            genderView.setVisibility(View.VISIBLE);
            genderView.setImageResource(R.drawable.home_ic_male);
        } else if (Gender.female.name().equals(gender)) {
            genderView.setVisibility(View.VISIBLE);
            genderView.setImageResource(R.drawable.home_ic_female);
        } else {
            genderView.setVisibility(View.GONE);
        }

        new MangoImageLoader.ImageLoaderBuilder(mContext).build().display(user.getLevelIcon(), levelView);

        MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(mContext);
        builder.setPlaceholderId(R.drawable.icon_user_default);
        builder.setErrorId(R.drawable.icon_user_avatar_error);
        builder.setCircleCrop(true);
        builder.build().display(user.getAvatar(), ivAvatar);

        // Expects UserManager to already hold a logged-in user, because its uid is read for every
        // row.
        User loginUser = UserManager.getInstance().getUser();
        // The logged-in user's own row uses INVISIBLE rather than GONE, so the button keeps its
        // space and the row layout matches the others.
        if (user.getUid() == loginUser.getUid()) {
            followTv.setVisibility(View.INVISIBLE);
        } else {
            followTv.setVisibility(View.VISIBLE);
            Relation relation = userRelation.getRelation();
            // A missing relation counts as not followed. With a null relation the button is
            // enabled and shows the follow text. When relation.follow() is true the button is
            // disabled and shows the followed text, so it cannot be tapped again.
            boolean follow = relation != null && relation.follow();
            followTv.setEnabled(!follow);
            followTv.setText(follow ? R.string.followed : R.string.follow);
        }
    }
}
