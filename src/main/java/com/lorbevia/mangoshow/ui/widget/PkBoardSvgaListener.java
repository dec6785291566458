/*
 * Once an SVGA animation is parsed, wraps it in an SVGADrawable, makes the given SVGAImageView
 * visible and starts playback in it.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.view.View;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

class PkBoardSvgaListener implements SVGAParser.ParseCompletion {
    final PkBoardView pkBoard;
    final SVGAImageView svgaView;

    PkBoardSvgaListener(PkBoardView pkBoardView,SVGAImageView siv) {

        this.pkBoard = pkBoardView;
        this.svgaView = siv;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        SVGADrawable drawable = new SVGADrawable(videoItem);
        svgaView.setVisibility(View.VISIBLE);
        svgaView.setImageDrawable(drawable);
        svgaView.startAnimation();
    }

    /**
     * Parse errors are ignored, so the view keeps its earlier visibility and image.
     */
    @Override
    public void onError() {

    }
}
