/*
 * Handles the parse result of an SVGA animation: once parsing succeeds and the dialog's match view
 * is still bound, it wraps the parsed video in a drawable, makes the view visible and starts it
 * playing. Parse errors are ignored.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

class PkMatchSvgaCallback implements SVGAParser.ParseCompletion {
    final PkMatchDialog dialog;

    PkMatchSvgaCallback(PkMatchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        if (dialog.mMatchSiv != null) {
            SVGADrawable drawable = new SVGADrawable(videoItem);
            dialog.mMatchSiv.setVisibility(View.VISIBLE);
            dialog.mMatchSiv.setImageDrawable(drawable);
            dialog.mMatchSiv.startAnimation();
        }
    }

    @Override
    public void onError() {

    }
}
