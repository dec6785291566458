/*
 * Shows and plays a decoded live indicator animation on one SVGA view; it holds the view and does
 * no checking of its own.
 */
package com.lorbevia.mangoshow.ui.home.adapter;

import android.view.View;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

class HomeLikeHostSvgaCallback implements SVGAParser.ParseCompletion {

  final HomeLikeHostAdapter adapter;

  final SVGAImageView view;

  HomeLikeHostSvgaCallback(HomeLikeHostAdapter adapter, SVGAImageView view) {
    this.adapter = adapter;
    this.view = view;
  }

  @Override
  public void onComplete(SVGAVideoEntity videoItem) {
    // Visibility is set first because convert leaves a non-live row's view INVISIBLE.
    view.setVisibility(View.VISIBLE);
    view.setVideoItem(videoItem);
    view.startAnimation();
  }

  /**
   * A failed decode leaves the view in whatever state convert left it.
   */
  @Override
  public void onError() {
  }
}
