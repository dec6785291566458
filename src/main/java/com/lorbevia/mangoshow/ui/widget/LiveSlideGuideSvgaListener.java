/*
 * Receives a parsed SVGA animation and plays it in the given SVGAImageView by wrapping it in an
 * SVGADrawable and starting it. If the view is null, nothing is played.
 */
package com.lorbevia.mangoshow.ui.widget;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

class LiveSlideGuideSvgaListener implements SVGAParser.ParseCompletion {
    final LiveSlideGuide guide;
    final SVGAImageView svgaView;

    LiveSlideGuideSvgaListener(LiveSlideGuide guide, SVGAImageView siv) {
        this.guide = guide;
        this.svgaView = siv;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        if (svgaView != null) {
            SVGADrawable drawable = new SVGADrawable(videoItem);
            svgaView.setImageDrawable(drawable);
            svgaView.startAnimation();
        }
    }

    /**
     * Parse failures are ignored, so the view keeps whatever it showed before.
     */
    @Override
    public void onError() {

    }
}
