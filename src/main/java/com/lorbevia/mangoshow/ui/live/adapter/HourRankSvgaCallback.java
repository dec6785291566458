/*
 * Plays a parsed SVGA animation in an hour-rank row, but only if that row still shows the item the
 * parse was started for. The view's tag under R.id.svg_iv_living acts as the shared marker between
 * binding and this callback. A failed parse changes nothing.
 */
package com.lorbevia.mangoshow.ui.live.adapter;

import android.view.View;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.GiftRank;

class HourRankSvgaCallback implements SVGAParser.ParseCompletion {
    final HourRankAdapter adapter;
    final SVGAImageView view;
    /**
     * The item this parse was started for, compared by reference against the view's tag, so an
     * equal but distinct object counts as a different item.
     */
    final GiftRank item;

    HourRankSvgaCallback(HourRankAdapter adapter, SVGAImageView view, GiftRank item) {
        this.adapter = adapter;
        this.view = view;
        this.item = item;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        // The row was rebound to another item meanwhile.
        if (view.getTag(R.id.svg_iv_living) != item) {
            return;
        }
        // The view is made visible only after a matching parse, so a row that never finishes
        // parsing keeps its earlier visibility.
        view.setVisibility(View.VISIBLE);
        view.setVideoItem(videoItem);
        view.startAnimation();
    }

    @Override
    public void onError() {

    }
}
