package com.lorbevia.mangoshow.ui.rank.adapter;

import android.view.View;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * Puts the parsed animation on the view it was created for. onError does nothing, so on failure
 * the view keeps its current state.
 */
class SvgaLoadCallback implements SVGAParser.ParseCompletion {

    final RankAdapter adapter;
    final SVGAImageView view;

    SvgaLoadCallback(RankAdapter adapter, SVGAImageView view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        view.setVisibility(View.VISIBLE);
        view.setVideoItem(videoItem);
        view.startAnimation();
    }

    @Override
    public void onError() {
    }
}
