/*
 * Fills each PK record row from a PkGrade: the user's name with a gender drawable on the right,
 * battle count, win count, win rate, short id, country and a round avatar. The win rate is a
 * whole-number percent worked out from wins and times. Taps on pk_item go to the host as a child
 * click.
 */
package com.lorbevia.mangoshow.ui.live.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.Gender;
import com.lorbevia.mangoshow.data.model.PkGrade;
import com.lorbevia.mangoshow.data.model.UserBase;
import com.lorbevia.mangoshow.loader.MangoImageLoader;

public class PkAnchorAdapter extends BaseQuickAdapter<PkGrade, BaseViewHolder> {

    public PkAnchorAdapter() {
        super(R.layout.item_pk_grade);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PkGrade item) {
        AppCompatTextView tvName = helper.getView(R.id.pk_tv_name);
        AppCompatTextView tvBatter = helper.getView(R.id.tv_battles);
        AppCompatTextView tvWin = helper.getView(R.id.tv_win);
        AppCompatTextView tvWinRate = helper.getView(R.id.tv_win_rate);
        helper.addOnClickListener(R.id.pk_item);

        UserBase user = item.getUser();
        // Counts are read into local copies so the display can be reset without changing the item.
        long times = item.getTimes();
        long wins = item.getWins();

        int winRate = 0;
        // Zero or negative times show as 0 battles, 0 wins and 0%, which also avoids dividing by
        // zero.
        if (times <= 0) {
            times = 0;
            wins = 0;
        }  else {
            // Multiplying before dividing keeps integer precision. For example, 7 wins in 9 times
            // gives 700 / 9 = 77, while 7 / 9 * 100 would give 0.
            winRate = (int) (wins * 100 / times);
        }

        tvWinRate.setText(winRate + "%");
        tvName.setText(user.getName());
        tvBatter.setText(String.valueOf(times));
        tvWin.setText(String.valueOf(wins));

        String gender = user.getGender();
        if (Gender.male.name().equals(gender)) {
            // The gender icon sits on the name's right. In the else branch all zeros clear it, so
            // a recycled row drops the old icon.
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.home_ic_male, 0);
        } else if (Gender.female.name().equals(gender)) {
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.home_ic_female, 0);
        } else {
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // user_short_id is a format string, and the short id fills its placeholder.
        helper.setText(R.id.tv_short_id, String.format(mContext.getString(R.string.user_short_id), user.getShortId()));
        helper.setText(R.id.tv_country, user.getCountry());

        // avatar
        ImageView ivAvatar = helper.getView(R.id.pk_iv_avatar);
        // A round crop plus user placeholder and error images, the same avatar style as the other
        // user lists.
        MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(mContext);
        builder.setCircleCrop(true);
        builder.setPlaceholderId(R.drawable.icon_user_default);
        builder.setErrorId(R.drawable.icon_user_avatar_error);
        builder.build().display(user.getAvatar(), ivAvatar);
    }
}
