package com.lorbevia.mangoshow.ui.home.adapter;

import android.view.View;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * After a successful parse, the header's view becomes visible and plays the result. A failed parse
 * changes nothing on the view.
 */
class SearchHeaderSvgaCallback implements SVGAParser.ParseCompletion {

  final SearchHeaderAdapter adapter;

  final SVGAImageView view;

  SearchHeaderSvgaCallback(SearchHeaderAdapter adapter, SVGAImageView view) {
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
