/*
 * Receives the decoded live-icon animation for one ranking row and starts it on that row's view,
 * unless the view has since been bound to a different item.
 */
package com.lorbevia.mangoshow.ui.rank.adapter;

import android.view.View;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.GiftRank;

class SvgaLoadCallback implements SVGAParser.ParseCompletion {

    final RankAdapter adapter;
    final SVGAImageView view;
    final GiftRank item;

    /**
     * The item is the one RankAdapter put into the view's R.id.living tag when the decode began.
     */
    SvgaLoadCallback(RankAdapter adapter, SVGAImageView view, GiftRank item) {
        this.adapter = adapter;
        this.view = view;
        this.item = item;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        // The row was rebound to another item meanwhile.
        if (view.getTag(R.id.living) != item) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setVideoItem(videoItem);
        view.startAnimation();
    }

    /**
     * A failed decode leaves the view as it was.
     */
    @Override
    public void onError() {
    }
}
