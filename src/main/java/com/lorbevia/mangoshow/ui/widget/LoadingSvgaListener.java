/*
 * When the SVGA parse completes, shows and starts the loading animation in LoadingDialog's
 * mLoadingSiv, and does nothing if that view is null by then.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.view.View;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

class LoadingSvgaListener implements SVGAParser.ParseCompletion {
    final LoadingDialog dialog;

    LoadingSvgaListener(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        if (dialog.mLoadingSiv != null) {
            SVGADrawable drawable = new SVGADrawable(videoItem);
            // The view is made visible here, right before its drawable is set.
            dialog.mLoadingSiv.setVisibility(View.VISIBLE);
            dialog.mLoadingSiv.setImageDrawable(drawable);
            dialog.mLoadingSiv.startAnimation();
        }
    }

    /**
     * A failed parse leaves mLoadingSiv as it was.
     */
    @Override
    public void onError() {

    }
}
