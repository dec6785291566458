package com.lorbevia.mangoshow.ui.home.adapter;

import android.view.View;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * Shows and plays the parsed indicator once parsing succeeds. onError is empty, so a failed parse
 * leaves the view unchanged.
 */
class SearchSvgaCallback implements SVGAParser.ParseCompletion {

  final SearchAdapter adapter;

  final SVGAImageView view;

  SearchSvgaCallback(SearchAdapter adapter, SVGAImageView view) {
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
