/*
 * Fills each waiting-user row from a UserBase: name, gender icon, round avatar, level icon, VIP
 * level icon and a VIP badge. The showBadge flag is fixed when the adapter is built and shows or
 * hides the expel button on every row. Taps on the avatar and on the expel button go to the host
 * as child clicks. Visibility is set on each bind because rows are recycled.
 */
package com.lorbevia.mangoshow.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.Gender;
import com.lorbevia.mangoshow.data.model.UserBase;
import com.lorbevia.mangoshow.data.model.Vip;
import com.lorbevia.mangoshow.loader.MangoImageLoader;

public class GuestLiveWaitingAdapter extends BaseQuickAdapter<UserBase, BaseViewHolder> {
    /**
     * Controls only whether iv_expel is shown. It is set once in the constructor.
     */
    private boolean showBadge;

    public GuestLiveWaitingAdapter(boolean showBadge) {
        super(R.layout.item_author_waiting);
        this.showBadge = showBadge;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserBase item) {
        AppCompatImageView ivAuthVip = helper.getView(R.id.iv_auth_vip);
        AppCompatImageView ivAvatar = helper.getView(R.id.waiting_iv_avatar);
        ImageView ivExpel = helper.getView(R.id.iv_expel);
        AppCompatImageView ivVipLeve = helper.getView(R.id.iv_vip_level);
        AppCompatImageView ivLevel = helper.getView(R.id.waiting_iv_level);
        AppCompatImageView ivGender = helper.getView(R.id.waiting_iv_gender);
        AppCompatTextView tvName = helper.getView(R.id.waiting_tv_name);
        // The host tells the two taps apart by view id in its child-click listener.
        helper.addOnClickListener(R.id.waiting_iv_avatar, R.id.iv_expel);

        if (showBadge) {
            ivExpel.setVisibility(View.VISIBLE);
        } else {
            ivExpel.setVisibility(View.GONE);
        }

        tvName.setText(item.getName());
        String gender = item.getGender();
        // A null or unknown gender goes to the else branch and hides the icon.
        if (Gender.male.name().equals(gender)) {
            ivGender.setVisibility(View.VISIBLE);
            ivGender.setImageResource(R.drawable.home_ic_male);
        } else if (Gender.female.name().equals(gender)) {
            ivGender.setVisibility(View.VISIBLE);
            ivGender.setImageResource(R.drawable.home_ic_female);
        } else {
            ivGender.setVisibility(View.GONE);
        }

        MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(mContext);
        builder.setPlaceholderId(R.drawable.icon_user_default);
        builder.setErrorId(R.drawable.icon_user_avatar_error);
        builder.setCircleCrop(true);
        builder.build().display(item.getAvatar(), ivAvatar);

        // The level and VIP level icons use the loader's default settings, with no placeholder or
        // error image.
        new MangoImageLoader.ImageLoaderBuilder(mContext)
                .build()
                .display(item.getLevelIcon(), ivLevel);

        new MangoImageLoader.ImageLoaderBuilder(mContext)
                .build()
                .display(item.getVipLevelIcon(), ivVipLeve);

        Vip.Level vipLevel = item.getVipLevel();
        // A user with no VIP level has the badge hidden.
        if (vipLevel == null) {
            ivAuthVip.setVisibility(View.GONE);
        } else {
            ivAuthVip.setVisibility(View.VISIBLE);
            // Only vip1 sets an image here. For any other non-null level the badge is shown with
            // whatever drawable the view already holds, either from the layout or from the item
            // last bound to this row.
            if (vipLevel == Vip.Level.vip1) {
                ivAuthVip.setImageResource(R.drawable.icon_auth_vip);
            }
        }
    }
}
