/*
 * Fills each PK record row with both users' names, scores and circle-cropped avatars, and marks
 * each side with a win, lose or draw icon. convert settles the outcome from the give-up flags
 * first and only then from the scores. It then hands the icon pair to one of three helpers before
 * loading the avatars.
 */
package com.lorbevia.mangoshow.ui.live.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.PkRecord;
import com.lorbevia.mangoshow.data.model.UserBase;
import com.lorbevia.mangoshow.loader.MangoImageLoader;

public class PkRecordAdapter extends BaseQuickAdapter<PkRecord, BaseViewHolder> {

    public PkRecordAdapter() {
        // BaseQuickAdapter inflates this layout for every row and calls convert to fill it.
        super(R.layout.layout_pk_record_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PkRecord item) {
        // Both users must be non-null, since their names and avatars are read without a check.
        UserBase self = item.getSelf();
        UserBase opponent = item.getOpponent();
        long selfScore = item.getSelfScore();
        long opponentScore = item.getOpponentScore();

        helper.setText(R.id.tv_pk_user_name, self.getName());
        helper.setText(R.id.tv_pk_opponent_name, opponent.getName());
        helper.setText(R.id.tv_pk_user_score, String.valueOf(item.getSelfScore()));
        helper.setText(R.id.tv_pk_opponent_score, String.valueOf(item.getOpponentScore()));

        // PK 胜负状态，依次判断：自己放弃、对方放弃、自己比对方高分、自己比对方低分、平局
        if (item.selfGiveup()) {
            // A give-up outranks the scores: with selfGiveup true and scores of 500 to 100, self
            // still gets the lose icon.
            showOpponentWinIcons(helper);
        } else if (item.opponentGiveup()) {
            showSelfWinIcons(helper);
        } else if (selfScore > opponentScore) {
            showSelfWinIcons(helper);
        } else if (selfScore < opponentScore) {
            showOpponentWinIcons(helper);
        } else {
            // Only equal scores with no give-up reach here, e.g. 200 and 200, and both sides then
            // show the draw icon.
            showDrawIcons(helper);
        }
        loadAvatars(helper, self, opponent);
    }

    /**
     * 显示自己胜利的Icon
     */
    private void showSelfWinIcons(@NonNull BaseViewHolder helper) {
        // Each helper sets both level icons, so a recycled row never keeps an icon from its
        // previous record.
        helper.setImageResource(R.id.iv_pk_user_level, R.drawable.live_pk_win);
        helper.setImageResource(R.id.iv_pk_opponent_level, R.drawable.live_pk_lose);
    }

    /**
     * 显示平手的Icon
     */
    private void showDrawIcons(@NonNull BaseViewHolder helper) {
        helper.setImageResource(R.id.iv_pk_user_level, R.drawable.live_pk_draw);
        helper.setImageResource(R.id.iv_pk_opponent_level, R.drawable.live_pk_draw);
    }

    /**
     * 显示对方胜利的Icon
     */
    private void showOpponentWinIcons(@NonNull BaseViewHolder helper) {
        helper.setImageResource(R.id.iv_pk_user_level, R.drawable.live_pk_lose);
        helper.setImageResource(R.id.iv_pk_opponent_level, R.drawable.live_pk_win);
    }

    /**
     * Each avatar gets a new builder with the same circle crop, placeholder and error drawable;
     * mContext is the context that BaseQuickAdapter keeps for its rows.
     */
    private void loadAvatars(@NonNull BaseViewHolder helper, UserBase self, UserBase opponent) {
        MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(mContext);
        builder.setCircleCrop(true);
        builder.setPlaceholderId(R.drawable.shape_roomlist_anchorpic);
        builder.setErrorId(R.drawable.not_load);
        builder.build().display(self.getAvatar(), (ImageView) helper.getView(R.id.iv_pk_user_avatar));

        builder = new MangoImageLoader.ImageLoaderBuilder(mContext);
        builder.setCircleCrop(true);
        builder.setPlaceholderId(R.drawable.shape_roomlist_anchorpic);
        builder.setErrorId(R.drawable.not_load);
        builder.build().display(opponent.getAvatar(), (ImageView) helper.getView(R.id.iv_pk_opponent_avatar));
    }
}
