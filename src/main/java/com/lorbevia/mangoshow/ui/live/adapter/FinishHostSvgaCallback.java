/*
 * Starts playback on a given SVGAImageView once the SVGA parser finishes, for the recommended-host
 * list shown when a live ends. A successful parse shows the view, loads the parsed item and starts
 * the animation; a failed parse leaves the view as it was.
 */
package com.lorbevia.mangoshow.ui.live.adapter;

import android.view.View;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

class FinishHostSvgaCallback implements SVGAParser.ParseCompletion {
    final LiveFinishRecommendHostAdapter adapter;
    final SVGAImageView view;


    FinishHostSvgaCallback(LiveFinishRecommendHostAdapter adapter, SVGAImageView view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        // A null view skips playback, so a row without an animation slot is ignored.
        if(view!=null) {

            view.setVisibility(View.VISIBLE);
            view.setVideoItem(videoItem);
            view.startAnimation();
        }
    }

    @Override
    public void onError() {

    }
}
