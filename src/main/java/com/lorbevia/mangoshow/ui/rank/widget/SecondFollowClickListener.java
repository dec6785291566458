/*
 * Routes debounced clicks on the second follow button into onclick, which follows the second
 * rank's user and disables the button once the request succeeds.
 */
package com.lorbevia.mangoshow.ui.rank.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SecondFollowClickListener extends DebouncingOnClickListener {

    final RankTopHeaderView_ViewBinding binding;

    final RankTopHeaderView header;

    SecondFollowClickListener(RankTopHeaderView_ViewBinding binding, RankTopHeaderView header) {
        this.binding = binding;
        this.header = header;
    }

    @Override
    public void doClick(View view) {
        header.onclick(view);
    }
}
