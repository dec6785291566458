package com.lorbevia.mangoshow.ui.live.adapter;

import android.view.View;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * Makes the given view visible and starts the parsed SVGA animation in it.
 */
class HourRankSvgaCallback implements SVGAParser.ParseCompletion {
    final HourRankAdapter adapter;
    final SVGAImageView view;

    HourRankSvgaCallback(HourRankAdapter adapter, SVGAImageView view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        // The view is shown only after a successful parse; onError leaves it as it was.
        view.setVisibility(View.VISIBLE);
        view.setVideoItem(videoItem);
        view.startAnimation();
    }

    @Override
    public void onError() {

    }
}
