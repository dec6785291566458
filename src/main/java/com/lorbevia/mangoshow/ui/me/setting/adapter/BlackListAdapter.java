/*
 * Binds each LiveUser row of a user list. The row shows the user's short id, name and
 * circle-cropped avatar, and has a remove button whose taps are reported through the adapter's
 * child-click listener.
 */
package com.lorbevia.mangoshow.ui.me.setting.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.LiveUser;
import com.lorbevia.mangoshow.data.model.UserBase;
import com.lorbevia.mangoshow.loader.MangoImageLoader;

public class BlackListAdapter extends BaseQuickAdapter<LiveUser, BaseViewHolder> {
    public BlackListAdapter() {
        super(R.layout.item_black_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LiveUser liveUser) {
        AppCompatImageView avatarView = (AppCompatImageView) holder.getView(R.id.black_list_avatar);
        // Registering the remove view sends its taps, with the row position, to whatever
        // OnItemChildClickListener the owner sets, rather than handling them here.
        holder.addOnClickListener(R.id.tv_remove_blacklist);
        UserBase user = liveUser.getUser();
        // The user_short_id string is used as a format pattern, so it needs a placeholder that
        // accepts the boxed long short id.
        holder.setText(R.id.black_list_short_id, String.format(mContext.getString(R.string.user_short_id), Long.valueOf(user.getShortId())));
        holder.setText(R.id.black_list_name, user.getName());
        // A new loader is built on every bind: the placeholder shows while the avatar loads, and
        // the error drawable shows if the load fails.
        MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(mContext);
        builder.setPlaceholderId(Integer.valueOf(R.drawable.ic_avatar_placeholder));
        builder.setErrorId(Integer.valueOf(R.drawable.ic_avatar_error_default));
        builder.setCircleCrop(true);
        builder.build().display(user.getAvatar(), avatarView);
    }
}
