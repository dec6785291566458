package com.lorbevia.mangoshow.ui.me.setting.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mangoshow.data.model.LiveUser;
import com.lorbevia.mangoshow.data.model.UserBase;
import com.lorbevia.mangoshow.loader.MangoImageLoader;

/**
 * One row per LiveUser. The row's button reports taps through the adapter's child-click listener,
 * not a listener of its own.
 */
public class BlackListAdapter extends BaseQuickAdapter<LiveUser, BaseViewHolder> {
    public BlackListAdapter() {
        super(2131493083);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LiveUser liveUser) {
        AppCompatImageView avatarView = (AppCompatImageView) holder.getView(2131296766);
        holder.addOnClickListener(2131296765);
        // getUser() must be non-null, because the id, name and avatar are all read from it.
        UserBase user = liveUser.getUser();
        // The short id is boxed as a Long to fill the placeholder in the format string.
        holder.setText(2131296767, String.format(mContext.getString(2131755793), Long.valueOf(user.getShortId())));
        holder.setText(2131296768, user.getName());
        MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(mContext);
        builder.setPlaceholderId(Integer.valueOf(2131230908));
        builder.setErrorId(Integer.valueOf(2131231239));
        // Avatar is circle-cropped. One image shows while loading and another if the load fails.
        builder.setCircleCrop(true);
        builder.build().display(user.getAvatar(), avatarView);
    }
}
