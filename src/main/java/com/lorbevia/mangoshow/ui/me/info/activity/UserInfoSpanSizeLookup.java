/*
 * Makes gift items of view type 1 fill a whole grid row and every other item take one column. With
 * a span count of 3, a type 1 item takes all 3.
 */
package com.lorbevia.mangoshow.ui.me.info.activity;

import androidx.recyclerview.widget.GridLayoutManager;

class UserInfoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final UserInfoActivity activity;

    UserInfoSpanSizeLookup(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        return activity.giftAdapter.getItemViewType(position) == 1 ? activity.layoutManager.getSpanCount() : 1;
    }

}
