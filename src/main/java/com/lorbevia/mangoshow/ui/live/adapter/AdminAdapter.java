/*
 * Fills each admin list row from a UserRelation's user: short id, nickname, gender icon, level
 * icon and a round avatar. The showAdmin flag is fixed when the adapter is built and shows or
 * hides the tv_admin view on every row. Taps on the avatar and on tv_admin are registered as child
 * clicks, so the screen that owns the adapter handles them through its child-click listener.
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
import com.lorbevia.mangoshow.data.model.UserBase;
import com.lorbevia.mangoshow.data.model.UserRelation;
import com.lorbevia.mangoshow.loader.MangoImageLoader;

public class AdminAdapter extends BaseQuickAdapter<UserRelation, BaseViewHolder> {

    /**
     * Set only in the constructor, so showing or hiding tv_admin later needs a new adapter.
     */
    private boolean showAdmin;

    public AdminAdapter(boolean showAdmin) {
        super(R.layout.item_admin_list);
        this.showAdmin = showAdmin;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserRelation item) {
        AppCompatTextView tvAdmin = helper.getView(R.id.tv_admin);
        // Visibility is set on every bind because recycled rows would otherwise keep the previous
        // state.
        tvAdmin.setVisibility(showAdmin ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.admin_iv_avatar, R.id.tv_admin);
        UserBase user = item.getUser();

        // user_short_id is a format string, and the user's short id fills its placeholder.
        helper.setText(R.id.admin_tv_id, String.format(mContext.getString(R.string.user_short_id), user.getShortId()));
        helper.setText(R.id.admin_tv_nick_name, user.getName());

        AppCompatImageView iv_gender = helper.getView(R.id.admin_iv_gender);
        String gender = user.getGender();
        // Comparing the enum name with the string puts a null or unknown gender in the else
        // branch, which hides the icon so a recycled row shows no stale one.
        if (Gender.male.name().equals(gender)) {
            iv_gender.setVisibility(View.VISIBLE);
            iv_gender.setImageResource(R.drawable.home_ic_male);
        } else if (Gender.female.name().equals(gender)) {
            iv_gender.setVisibility(View.VISIBLE);
            iv_gender.setImageResource(R.drawable.home_ic_female);
        } else {
            iv_gender.setVisibility(View.GONE);
        }

        AppCompatImageView levelView = helper.getView(R.id.admin_iv_level);
        // The level icon is loaded with the loader's default settings, with no placeholder or
        // error image.
        new MangoImageLoader.ImageLoaderBuilder(mContext).build().display(user.getLevelIcon(), levelView);

        AppCompatImageView ivAvatar = helper.getView(R.id.admin_iv_avatar);
        MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(mContext);
        builder.setPlaceholderId(R.drawable.icon_user_default);
        builder.setErrorId(R.drawable.icon_user_avatar_error);
        builder.setCircleCrop(true);
        builder.build().display(user.getAvatar(), ivAvatar);
    }
}
