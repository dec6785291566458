/*
 * Binds each Emoji to a grid cell's text view. An entry named "delete" shows only the delete icon
 * drawable. Every other entry shows its unicode text, with the drawables cleared.
 */
package com.lorbevia.mangoshow.ui.widget.emojiview;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.Emoji;

public class EmojiAdapter extends BaseQuickAdapter<Emoji, BaseViewHolder> {

    public EmojiAdapter() {
        super(R.layout.item_emoji);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Emoji item) {
        AppCompatTextView view = helper.getView(R.id.emojiTv);
        // Both branches set the compound drawables. A recycled holder that last showed the delete
        // key would otherwise keep its icon beside an emoji.
        if (item.getName().equals("delete")) {
            view.setText("");
            view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_emoji_delete, 0, 0, 0);
        } else {
            view.setText(item.getUnicode());
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
